/*
 * Dagger binding that builds GooglePlayApiAvailabilityHandler through its @Inject constructor:
 * attach requests the Application and the PlayServicesAvailability-qualified Subject from the
 * Linker, getDependencies reports both, and get passes their current values to the constructor.
 */
package com.talralor.launcher.data.api.external;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.Subject;

public final class GooglePlayApiAvailabilityHandler$$InjectAdapter extends Binding<GooglePlayApiAvailabilityHandler> implements Provider<GooglePlayApiAvailabilityHandler> {
  private Binding<Application> context;
  private Binding<Subject<Integer, Integer>> playAvailabilitysubject;

  public GooglePlayApiAvailabilityHandler$$InjectAdapter() {
    // Registered under the handler's type key and a members key; the true flag makes it a
    // singleton, matching @Singleton on the class.
    super("com.talralor.launcher.data.api.external.GooglePlayApiAvailabilityHandler", "members/com.talralor.launcher.data.api.external.GooglePlayApiAvailabilityHandler", true, GooglePlayApiAvailabilityHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", GooglePlayApiAvailabilityHandler.class, getClass().getClassLoader());
    // The qualifier annotation is part of the key, so only a Subject of Integer to Integer bound
    // with PlayServicesAvailability matches.
    playAvailabilitysubject = (Binding<Subject<Integer, Integer>>) linker.requestBinding("@com.talralor.launcher.data.annotations.PlayServicesAvailability()/rx.subjects.Subject<java.lang.Integer, java.lang.Integer>", GooglePlayApiAvailabilityHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(playAvailabilitysubject);
  }

  @Override
  public GooglePlayApiAvailabilityHandler get() {
    GooglePlayApiAvailabilityHandler result = new GooglePlayApiAvailabilityHandler(context.get(), playAvailabilitysubject.get());
    return result;
  }

}
