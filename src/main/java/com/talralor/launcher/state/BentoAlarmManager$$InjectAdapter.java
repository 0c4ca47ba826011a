/*
 * Lets the Dagger graph build BentoAlarmManager by constructor injection with three bindings: the
 * Application and two Observable<Boolean> streams told apart only by their qualifier annotations.
 * attach resolves them, getDependencies reports them as constructor dependencies, and get passes
 * their values to the constructor in that order. The true flag in the constructor marks the
 * binding as a singleton.
 */
package com.talralor.launcher.state;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Observable;

/**
 * A {@code Binding<BentoAlarmManager>} implementation which satisfies Dagger's injection requirements.
 */
public final class BentoAlarmManager$$InjectAdapter extends Binding<BentoAlarmManager> implements Provider<BentoAlarmManager> {
  private Binding<Application> context;
  private Binding<Observable<Boolean>> isDeviceFidelityLow;
  private Binding<Observable<Boolean>> userSleepSubject;

  public BentoAlarmManager$$InjectAdapter() {
    super("com.talralor.launcher.state.BentoAlarmManager", "members/com.talralor.launcher.state.BentoAlarmManager", true, BentoAlarmManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", BentoAlarmManager.class, getClass().getClassLoader());
    // Both keys share the type Observable<Boolean>; only the qualifier prefix picks the stream, so
    // swapping the two keys would hand each constructor parameter the other stream.
    isDeviceFidelityLow = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.data.annotations.IsDeviceFidelityLow()/rx.Observable<java.lang.Boolean>", BentoAlarmManager.class, getClass().getClassLoader());
    userSleepSubject = (Binding<Observable<Boolean>>) linker.requestBinding("@com.talralor.launcher.state.UserSleepObservable()/rx.Observable<java.lang.Boolean>", BentoAlarmManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(isDeviceFidelityLow);
    getBindings.add(userSleepSubject);
  }

  @Override
  public BentoAlarmManager get() {
    BentoAlarmManager result = new BentoAlarmManager(context.get(), isDeviceFidelityLow.get(), userSleepSubject.get());
    return result;
  }

}
