/*
 * Lets the Dagger graph create and field-inject AlarmIntentService. attach resolves four bindings,
 * including the PublishSubject qualified by HeartbeatObservable, and getDependencies reports them
 * as members-injection dependencies because the service receives them through fields, not through
 * its constructor. get calls the no-argument constructor and then injectMembers, which copies each
 * binding's current value into the matching protected field. attach must run before get or
 * injectMembers, since the binding fields are null until then.
 */
package com.talralor.launcher.state;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.data.HistoricalAppUsageService;
import com.talralor.launcher.messages.DeviceStateTrackingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

/**
 * A {@code Binding<AlarmIntentService>} implementation which satisfies Dagger's injection requirements.
 */
public final class AlarmIntentService$$InjectAdapter extends Binding<AlarmIntentService> implements MembersInjector<AlarmIntentService>, Provider<AlarmIntentService> {
  private Binding<StatefulCardService> statefulCardService;
  private Binding<DeviceStateTrackingService> deviceStateTrackingService;
  private Binding<HistoricalAppUsageService> historicalAppUsageService;
  private Binding<PublishSubject<String>> heartbeatSubject;

  public AlarmIntentService$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, unlike the @Singleton services here,
    // so each get builds a new instance.
    super("com.talralor.launcher.state.AlarmIntentService", "members/com.talralor.launcher.state.AlarmIntentService", false, AlarmIntentService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    statefulCardService = (Binding<StatefulCardService>) linker.requestBinding("com.talralor.launcher.cards.core.StatefulCardService", AlarmIntentService.class, getClass().getClassLoader());
    deviceStateTrackingService = (Binding<DeviceStateTrackingService>) linker.requestBinding("com.talralor.launcher.messages.DeviceStateTrackingService", AlarmIntentService.class, getClass().getClassLoader());
    historicalAppUsageService = (Binding<HistoricalAppUsageService>) linker.requestBinding("com.talralor.launcher.data.HistoricalAppUsageService", AlarmIntentService.class, getClass().getClassLoader());
    // The key puts the qualifier annotation before the type, so only the PublishSubject<String>
    // bound with HeartbeatObservable matches, not any other subject of that type.
    heartbeatSubject = (Binding<PublishSubject<String>>) linker.requestBinding("@com.talralor.launcher.state.HeartbeatObservable()/rx.subjects.PublishSubject<java.lang.String>", AlarmIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(statefulCardService);
    injectMembersBindings.add(deviceStateTrackingService);
    injectMembersBindings.add(historicalAppUsageService);
    injectMembersBindings.add(heartbeatSubject);
  }

  @Override
  public AlarmIntentService get() {
    AlarmIntentService result = new AlarmIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmIntentService object) {
    // The protected fields are assigned directly, which works because the adapter is in the same
    // package as the service.
    object.statefulCardService = statefulCardService.get();
    object.deviceStateTrackingService = deviceStateTrackingService.get();
    object.historicalAppUsageService = historicalAppUsageService.get();
    object.heartbeatSubject = heartbeatSubject.get();
  }

}
