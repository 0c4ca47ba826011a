/*
 * Carries out the action for each kind of SystemRequest when its card is tapped. Every visit first
 * records a click through track. All but the server-inaccessible visit then open a system or store
 * screen, move to the login screen, or show a Play services dialog. Most screens go through
 * launchIntent, which logs instead of throwing when no activity handles the intent. The
 * clock-setup and network visits also push new values onto shared Rx subjects. They then schedule
 * a delayed background task that publishes a tag on syncRequestSubject.
 */
package com.talralor.launcher.cards.system;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.system.requests.ClockSetupRequest;
import com.talralor.launcher.cards.system.requests.DefaultLauncherRequest;
import com.talralor.launcher.cards.system.requests.LocationAccessRequest;
import com.talralor.launcher.cards.system.requests.LoginRequest;
import com.talralor.launcher.cards.system.requests.NetworkAccessRequest;
import com.talralor.launcher.cards.system.requests.NotificationAccessRequest;
import com.talralor.launcher.cards.system.requests.PlayServicesAvailabilityRequest;
import com.talralor.launcher.cards.system.requests.ServerInaccessibleRequest;
import com.talralor.launcher.cards.system.requests.SpotifyBroadcastRequest;
import com.talralor.launcher.cards.system.requests.SystemRequest;
import com.talralor.launcher.cards.system.requests.SystemRequestVisitor;
import com.talralor.launcher.cards.system.requests.UpdateRequest;
import com.talralor.launcher.state.CardTrackingService;
import com.talralor.launcher.state.MessageBusController;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.nux.home.HomeUtils;
import com.talralor.launcher.ui.nux.login.LoginScreen;
import com.talralor.launcher.util.Threads;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.google.android.gms.common.GoogleApiAvailability;

import flow.Flow;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class RequestActionVisitor implements SystemRequestVisitor {
  private final ActivityOwner activityOwner;
  private final Flow flow;
  private final CardTrackingService cardTrackingService;
  private final BehaviorSubject<Boolean> isClockSetupRequested;
  private final BehaviorSubject<MessageBusController.SyncResult> syncResultSubject;
  private final PublishSubject<String> syncRequestSubject;

  public RequestActionVisitor(ActivityOwner activityOwner, Flow flow, CardTrackingService cardTrackingService,
      BehaviorSubject<Boolean> isClockSetupRequested, BehaviorSubject<MessageBusController.SyncResult> syncResultSubject,
      PublishSubject<String> syncRequestSubject) {
    this.activityOwner = activityOwner;
    this.flow = flow;
    this.cardTrackingService = cardTrackingService;
    this.isClockSetupRequested = isClockSetupRequested;
    this.syncResultSubject = syncResultSubject;
    this.syncRequestSubject = syncRequestSubject;
  }

  @Override
  public void visitDefaultLauncher(DefaultLauncherRequest request) {
    track(request);
    // The HOME intent goes through startActivity directly, so an ActivityNotFoundException here is
    // not caught the way launchIntent catches it.
    HomeUtils.resetHome(activityOwner.getActivity());
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    activityOwner.getActivity().startActivity(intent);
  }

  @Override
  public void visitLocationAccess(LocationAccessRequest request) {
    track(request);
    launchIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }

  @Override
  public void visitLogin(LoginRequest request) {
    track(request);
    flow.goTo(new LoginScreen());
  }

  @Override
  public void visitNotificationAccess(NotificationAccessRequest request) {
    track(request);
    launchIntent(NotificationAccessRequest.INTENT);
  }

  @Override
  public void visitSpotifyBroadcast(SpotifyBroadcastRequest request) {
    track(request);
    try {
      // getLaunchIntentForPackage returns null when the package is not installed or has no
      // launcher entry. Throwing NameNotFoundException sends that case to the same log-only catch
      // block as a lookup failure.
      Intent i = activityOwner.getActivity().getPackageManager()
          .getLaunchIntentForPackage("com.spotify.music");
      if (i == null) {
        throw new PackageManager.NameNotFoundException();
      }
      i.addCategory(Intent.CATEGORY_LAUNCHER);
      launchIntent(i);
    } catch (PackageManager.NameNotFoundException e) {
      Timber.e(e, "Trying to enable Spotify Broadcast but Spotify not installed");
    }
  }

  @Override public void visitUpdate(UpdateRequest request) {
    track(request);
    // If no app can handle this ACTION_VIEW link, launchIntent only logs and the tap has no
    // visible effect.
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=com.talralor.launcher"));
    launchIntent(intent);
  }

  @Override
  public void visitClockSetup(ClockSetupRequest request) {
    track(request);
    launchIntent(ClockSetupRequest.INTENT);
    // Because this is a BehaviorSubject, false replaces its latest value. Current and later
    // subscribers therefore see that clock setup is no longer requested.
    isClockSetupRequested.onNext(false);

    // The delay is 30 * 1000 in the units Threads.submitBackgroundTask takes. The "clockSetup" tag
    // is published from that background task, not on the caller's thread.
    Threads.submitBackgroundTask(new Runnable() {
      @Override public void run() {
        syncRequestSubject.onNext("clockSetup");
      }
    }, 30 * 1000);
  }

  @Override
  public void visitServerInaccessible(ServerInaccessibleRequest request) {
    // Only the click is recorded; this request has no follow-up action.
    track(request);
  }

  @Override
  public void visitNetworkAccess(NetworkAccessRequest request) {
    track(request);
    launchIntent(NetworkAccessRequest.INTENT);
    // The last sync result is replaced with UNKNOWN, which BehaviorSubject subscribers receive
    // immediately.
    syncResultSubject.onNext(MessageBusController.SyncResult.UNKNOWN);

    // Same delayed pattern as clock setup, but it publishes the "networkSetup" tag.
    Threads.submitBackgroundTask(new Runnable() {
      @Override public void run() {
        syncRequestSubject.onNext("networkSetup");
      }
    }, 30 * 1000);

  }

  @Override
  public void visitPlayServicesAvailability(PlayServicesAvailabilityRequest request) {
    track(request);
    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
    // Errors the user can fix, such as Play services being missing or out of date, get the
    // library's error dialog with request code 100. Any other error only shows a short toast.
    boolean isUserResolvableError = availability.isUserResolvableError(request.getConnectionResult());
    if (isUserResolvableError) {
      availability.showErrorDialogFragment(activityOwner.getActivity(),
                   request.getConnectionResult(),
                   100);
    } else {
      Toast.makeText(activityOwner.getActivity(),
                     R.string.error_play_services_unavailable,
                     Toast.LENGTH_SHORT).show();
    }
  }

  private void launchIntent(Intent intent) {
    try {
      // Every intent here is started for a result with request code 0. A missing handler, such as
      // a device without the requested settings screen, is logged rather than thrown.
      activityOwner.getActivity().startActivityForResult(intent, 0);
    } catch (ActivityNotFoundException e) {
      Timber.e(e, "Activity not found when trying to launch system card");
    }
  }

  private void track(SystemRequest request) {
    // Each tap is reported with the request's key, the fixed SYSTEM_CARD_CLICK type and null as
    // the third argument.
    cardTrackingService.trackSystemCardInteraction(request.getKey(), CardInteractionType.SYSTEM_CARD_CLICK, null);
  }
}
