/*
 * Supplies ClientMessageDatabase instances to a Dagger graph. attach resolves the Application
 * binding, getDependencies reports it, and get builds a database from the resolved Application.
 */
package com.talralor.launcher.messages;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ClientMessageDatabase$$InjectAdapter extends Binding<ClientMessageDatabase> implements Provider<ClientMessageDatabase> {
  private Binding<Application> context;

  public ClientMessageDatabase$$InjectAdapter() {
    super("com.talralor.launcher.messages.ClientMessageDatabase", "members/com.talralor.launcher.messages.ClientMessageDatabase", true, ClientMessageDatabase.class);
  }

  @Override
  public void attach(Linker linker) {
    // attach must run before get, or context is still null when get dereferences it.
    context = (Binding<Application>) linker.requestBinding("android.app.Application", ClientMessageDatabase.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public ClientMessageDatabase get() {
    // The database constructor queries SQLite, so get is best called off the main thread.
    ClientMessageDatabase result = new ClientMessageDatabase(context.get());
    return result;
  }
}
