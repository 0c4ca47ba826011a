/*
 * Builds BentoServiceContainer objects for the Dagger 1 object graph and fills their injected
 * fields. The constructor registers the binding keys, attach looks up one dependency binding for
 * each injected field through the Linker, getDependencies reports those bindings to the graph, and
 * get or injectMembers copies one value from each binding into the matching container field.
 * attach must run before get or injectMembers, because both read the binding fields that attach
 * sets. The adapter writes the container's protected fields directly, which works only because
 * both classes are in the same package.
 */
package com.talralor.launcher;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.calendar.CalendarService;
import com.talralor.launcher.cards.core.StreamService;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.context.BentoContextService;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.api.external.GooglePlacesApiFacade;
import com.talralor.launcher.location.BentoActivityRecognitionService;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.messages.DeviceStateTrackingService;
import com.talralor.launcher.music.MusicServiceProxy;
import com.talralor.launcher.search.LocalAppsSearchService;
import com.talralor.launcher.search.OfflineTopkAppsService;
import com.talralor.launcher.search.PastQuerySuggestionsService;
import com.talralor.launcher.sms.LocalSmsService;
import com.talralor.launcher.state.BentoAlarmManager;
import com.talralor.launcher.state.LauncherImportService;
import com.talralor.launcher.state.LocalStateService;
import com.talralor.launcher.state.MessageBusController;
import com.talralor.launcher.state.SyncAdapterManager;
import com.talralor.launcher.ui.wallpaper.WallpaperService;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

/**
 * A binding representing a fields injection. This binding injects all {@code @Inject} annotated
 * fields of {@link BentoServiceContainer}.
 */
public final class BentoServiceContainer$$InjectAdapter extends Binding<BentoServiceContainer> implements MembersInjector<BentoServiceContainer>, Provider<BentoServiceContainer> {
  private Binding<LocalContactsService> mLocalContactService;
  private Binding<LocalSmsService> mLocalSmsService;
  private Binding<LocalAppsSearchService> mLocalAppsSearchService;
  private Binding<OfflineTopkAppsService> mOfflineTopkAppsService;
  private Binding<PastQuerySuggestionsService> mPastQuerySuggestionsService;
  private Binding<LauncherImportService> launcherImportService;
  private Binding<CalendarService> calendarService;
  private Binding<BentoAlarmManager> bentoAlarmManager;
  private Binding<DeviceStateTrackingService> mDeviceStateTrackingService;
  private Binding<MessageBusController> messageBusController;
  private Binding<LocalStateService> localStateService;
  private Binding<StreamService> streamService;
  private Binding<BentoConfiguration> bentoConfiguration;
  private Binding<BentoContextService> bentoContextService;
  private Binding<BentoStateService> bentoStateService;
  private Binding<BentoLocationService> mBentoLocationService;
  private Binding<BentoActivityRecognitionService> mBentoActivityRecognitionService;
  private Binding<SyncAdapterManager> syncAdapterManager;
  private Binding<MusicServiceProxy> musicServiceProxy;
  private Binding<GooglePlacesApiFacade> googlePlacesApiFacade;
  private Binding<Picasso> picasso;
  private Binding<WallpaperService> wallpaperService;
  private Binding<List<Class>> singleInstanceClasses;
  private Binding<PublishSubject<TrackingEvent>> trackingSubject;

  public BentoServiceContainer$$InjectAdapter() {
    // The first key is the plain class name that other classes use to request the container; the
    // members/ key is used when fields are injected into an object that already exists. The third
    // argument marks the binding as singleton, to match @Singleton on the container, and the last
    // names the class the binding belongs to.
    super("com.talralor.launcher.BentoServiceContainer", "members/com.talralor.launcher.BentoServiceContainer", true, BentoServiceContainer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each lookup uses the dependency's fully qualified class name as its key, names the container
    // as the requester, and finds classes through this class's loader. Renaming or moving a
    // service class means the matching key string here must change too.
    mLocalContactService = (Binding<LocalContactsService>) linker.requestBinding("com.talralor.launcher.contacts.LocalContactsService", BentoServiceContainer.class, getClass().getClassLoader());
    mLocalSmsService = (Binding<LocalSmsService>) linker.requestBinding("com.talralor.launcher.sms.LocalSmsService", BentoServiceContainer.class, getClass().getClassLoader());
    mLocalAppsSearchService = (Binding<LocalAppsSearchService>) linker.requestBinding("com.talralor.launcher.search.LocalAppsSearchService", BentoServiceContainer.class, getClass().getClassLoader());
    mOfflineTopkAppsService = (Binding<OfflineTopkAppsService>) linker.requestBinding("com.talralor.launcher.search.OfflineTopkAppsService", BentoServiceContainer.class, getClass().getClassLoader());
    mPastQuerySuggestionsService = (Binding<PastQuerySuggestionsService>) linker.requestBinding("com.talralor.launcher.search.PastQuerySuggestionsService", BentoServiceContainer.class, getClass().getClassLoader());
    launcherImportService = (Binding<LauncherImportService>) linker.requestBinding("com.talralor.launcher.state.LauncherImportService", BentoServiceContainer.class, getClass().getClassLoader());
    calendarService = (Binding<CalendarService>) linker.requestBinding("com.talralor.launcher.calendar.CalendarService", BentoServiceContainer.class, getClass().getClassLoader());
    bentoAlarmManager = (Binding<BentoAlarmManager>) linker.requestBinding("com.talralor.launcher.state.BentoAlarmManager", BentoServiceContainer.class, getClass().getClassLoader());
    mDeviceStateTrackingService = (Binding<DeviceStateTrackingService>) linker.requestBinding("com.talralor.launcher.messages.DeviceStateTrackingService", BentoServiceContainer.class, getClass().getClassLoader());
    messageBusController = (Binding<MessageBusController>) linker.requestBinding("com.talralor.launcher.state.MessageBusController", BentoServiceContainer.class, getClass().getClassLoader());
    localStateService = (Binding<LocalStateService>) linker.requestBinding("com.talralor.launcher.state.LocalStateService", BentoServiceContainer.class, getClass().getClassLoader());
    streamService = (Binding<StreamService>) linker.requestBinding("com.talralor.launcher.cards.core.StreamService", BentoServiceContainer.class, getClass().getClassLoader());
    bentoConfiguration = (Binding<BentoConfiguration>) linker.requestBinding("com.talralor.launcher.data.BentoConfiguration", BentoServiceContainer.class, getClass().getClassLoader());
    bentoContextService = (Binding<BentoContextService>) linker.requestBinding("com.talralor.launcher.context.BentoContextService", BentoServiceContainer.class, getClass().getClassLoader());
    bentoStateService = (Binding<BentoStateService>) linker.requestBinding("com.talralor.bentostate.sync.BentoStateService", BentoServiceContainer.class, getClass().getClassLoader());
    mBentoLocationService = (Binding<BentoLocationService>) linker.requestBinding("com.talralor.launcher.location.BentoLocationService", BentoServiceContainer.class, getClass().getClassLoader());
    mBentoActivityRecognitionService = (Binding<BentoActivityRecognitionService>) linker.requestBinding("com.talralor.launcher.location.BentoActivityRecognitionService", BentoServiceContainer.class, getClass().getClassLoader());
    syncAdapterManager = (Binding<SyncAdapterManager>) linker.requestBinding("com.talralor.launcher.state.SyncAdapterManager", BentoServiceContainer.class, getClass().getClassLoader());
    musicServiceProxy = (Binding<MusicServiceProxy>) linker.requestBinding("com.talralor.launcher.music.MusicServiceProxy", BentoServiceContainer.class, getClass().getClassLoader());
    googlePlacesApiFacade = (Binding<GooglePlacesApiFacade>) linker.requestBinding("com.talralor.launcher.data.api.external.GooglePlacesApiFacade", BentoServiceContainer.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BentoServiceContainer.class, getClass().getClassLoader());
    wallpaperService = (Binding<WallpaperService>) linker.requestBinding("com.talralor.launcher.ui.wallpaper.WallpaperService", BentoServiceContainer.class, getClass().getClassLoader());
    // A qualified key is the annotation text, a slash, then the generic type; the string must
    // match the key the providing module registers exactly, or the List cannot be found.
    singleInstanceClasses = (Binding<List<Class>>) linker.requestBinding("@javax.inject.Named(value=SingletonClasses)/java.util.List<java.lang.Class>", BentoServiceContainer.class, getClass().getClassLoader());
    // Same format for the @TrackingObservable qualifier; the empty parentheses show the annotation
    // has no values.
    trackingSubject = (Binding<PublishSubject<TrackingEvent>>) linker.requestBinding("@com.talralor.launcher.state.TrackingObservable()/rx.subjects.PublishSubject<com.talralor.schemas.messages.tracking.TrackingEvent>", BentoServiceContainer.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect and inject dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings. The container is
    // built with its no-argument constructor and receives all 24 dependencies through fields, so
    // the graph learns about them only from this set.
    injectMembersBindings.add(mLocalContactService);
    injectMembersBindings.add(mLocalSmsService);
    injectMembersBindings.add(mLocalAppsSearchService);
    injectMembersBindings.add(mOfflineTopkAppsService);
    injectMembersBindings.add(mPastQuerySuggestionsService);
    injectMembersBindings.add(launcherImportService);
    injectMembersBindings.add(calendarService);
    injectMembersBindings.add(bentoAlarmManager);
    injectMembersBindings.add(mDeviceStateTrackingService);
    injectMembersBindings.add(messageBusController);
    injectMembersBindings.add(localStateService);
    injectMembersBindings.add(streamService);
    injectMembersBindings.add(bentoConfiguration);
    injectMembersBindings.add(bentoContextService);
    injectMembersBindings.add(bentoStateService);
    injectMembersBindings.add(mBentoLocationService);
    injectMembersBindings.add(mBentoActivityRecognitionService);
    injectMembersBindings.add(syncAdapterManager);
    injectMembersBindings.add(musicServiceProxy);
    injectMembersBindings.add(googlePlacesApiFacade);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(wallpaperService);
    injectMembersBindings.add(singleInstanceClasses);
    injectMembersBindings.add(trackingSubject);
  }

  @Override
  public BentoServiceContainer get() {
    // The no-argument constructor sets the container's static instanceCreated flag, so building a
    // second container in one process makes it log an error; the fields are filled right after
    // construction, before get returns the object.
    BentoServiceContainer result = new BentoServiceContainer();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BentoServiceContainer object) {
    // Each get() asks the matching binding for its value, in field order; if one dependency fails
    // to build, the exception stops the method and the fields after it stay null.
    object.mLocalContactService = mLocalContactService.get();
    object.mLocalSmsService = mLocalSmsService.get();
    object.mLocalAppsSearchService = mLocalAppsSearchService.get();
    object.mOfflineTopkAppsService = mOfflineTopkAppsService.get();
    object.mPastQuerySuggestionsService = mPastQuerySuggestionsService.get();
    object.launcherImportService = launcherImportService.get();
    object.calendarService = calendarService.get();
    object.bentoAlarmManager = bentoAlarmManager.get();
    object.mDeviceStateTrackingService = mDeviceStateTrackingService.get();
    object.messageBusController = messageBusController.get();
    object.localStateService = localStateService.get();
    object.streamService = streamService.get();
    object.bentoConfiguration = bentoConfiguration.get();
    object.bentoContextService = bentoContextService.get();
    object.bentoStateService = bentoStateService.get();
    object.mBentoLocationService = mBentoLocationService.get();
    object.mBentoActivityRecognitionService = mBentoActivityRecognitionService.get();
    object.syncAdapterManager = syncAdapterManager.get();
    object.musicServiceProxy = musicServiceProxy.get();
    object.googlePlacesApiFacade = googlePlacesApiFacade.get();
    object.picasso = picasso.get();
    object.wallpaperService = wallpaperService.get();
    object.singleInstanceClasses = singleInstanceClasses.get();
    // The tracking subject comes last, matching its place in the field order used by attach and
    // getDependencies.
    object.trackingSubject = trackingSubject.get();
  }
}
