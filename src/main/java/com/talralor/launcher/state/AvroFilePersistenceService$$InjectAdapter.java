/*
 * Lets the Dagger graph build AvroFilePersistenceService by constructor injection with the
 * Application binding. attach looks that binding up, getDependencies reports it as a constructor
 * dependency, and get passes its value to the constructor, so attach must come first.
 */
package com.talralor.launcher.state;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AvroFilePersistenceService>} implementation which satisfies Dagger's injection requirements.
 */
public final class AvroFilePersistenceService$$InjectAdapter extends Binding<AvroFilePersistenceService> implements Provider<AvroFilePersistenceService> {
  private Binding<Application> application;

  public AvroFilePersistenceService$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the service's @Singleton.
    super("com.talralor.launcher.state.AvroFilePersistenceService", "members/com.talralor.launcher.state.AvroFilePersistenceService", true, AvroFilePersistenceService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", AvroFilePersistenceService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  @Override
  public AvroFilePersistenceService get() {
    AvroFilePersistenceService result = new AvroFilePersistenceService(application.get());
    return result;
  }

}
