package com.talralor.launcher.location;

import android.app.Application;

import com.talralor.launcher.data.api.external.GooglePlayApiAvailabilityHandler;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.ScreenEvent;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Location services: activity recognition, the device location with its geofences, and
 * geocoding. complete=false: Application, the tracking subject, the screen events and the saved
 * locations are bound in other modules.
 */
@Module(
    complete = false,
    library = true
)
public class LocationModule {

  /**
   * Arrays.asList is fixed-size, so add or remove on the result throws.
   */
  public static Collection<Class> getSingletonServiceClasses() {
    // Names exactly the three types of the @Singleton providers below. Keep the two in step when a
    // service is added or removed.
    return Arrays.asList(new Class[] {
        BentoActivityRecognitionService.class, BentoLocationService.class, GeocodingService.class});
  }

  // The constructor is package-private, so the service is built here rather than by injection.
  @Provides @Singleton
  BentoActivityRecognitionService provideBentoActivityRecognitionService(Application application,
      @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
      Observable<ScreenEvent> screenOnOffObservable,
      GooglePlayApiAvailabilityHandler playApiAvailabilityHandler) {
    return new BentoActivityRecognitionService(application, trackingSubject, screenOnOffObservable,
        playApiAvailabilityHandler);
  }

  @Provides @Singleton
  BentoLocationService provideBentoLocationService(Application application,
      @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
      BentoStateLocationService bentoStateLocationService) {
    return new BentoLocationService(application, trackingSubject, bentoStateLocationService);
  }

  /**
   * Depends only on Application, so this is the one location binding that needs no tracking
   * subject.
   */
  @Provides @Singleton
  GeocodingService provideGeocodingService(Application application) {
    return new GeocodingService(application);
  }
}
