/*
 * Lets the Dagger graph build LocalSmsService by constructor injection: attach looks up the
 * Application and LocalContactsService bindings, getDependencies reports them as constructor
 * dependencies, and get calls the constructor with their current values. attach must run before
 * get, since both binding fields stay null until it does.
 */
package com.talralor.launcher.sms;

import android.app.Application;

import com.talralor.launcher.contacts.LocalContactsService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LocalSmsService>} implementation which satisfies Dagger's injection requirements.
 */
public final class LocalSmsService$$InjectAdapter extends Binding<LocalSmsService> implements Provider<LocalSmsService> {
  private Binding<Application> application;
  private Binding<LocalContactsService> localContactsService;

  public LocalSmsService$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton on the service.
    super("com.talralor.launcher.sms.LocalSmsService", "members/com.talralor.launcher.sms.LocalSmsService", true, LocalSmsService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", LocalSmsService.class, getClass().getClassLoader());
    localContactsService = (Binding<LocalContactsService>) linker.requestBinding("com.talralor.launcher.contacts.LocalContactsService", LocalSmsService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(localContactsService);
  }

  @Override
  public LocalSmsService get() {
    LocalSmsService result = new LocalSmsService(application.get(), localContactsService.get());
    return result;
  }

}
