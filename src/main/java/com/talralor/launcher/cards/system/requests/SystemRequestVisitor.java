/*
 * Double-dispatch target for requests: each SystemRequest subclass's visit calls exactly one
 * method here with itself, so a handler gets the concrete type without casts, and a new request
 * type needs a new method.
 */
package com.talralor.launcher.cards.system.requests;

public interface SystemRequestVisitor {
    void visitServerInaccessible(ServerInaccessibleRequest request);

    void visitDefaultLauncher(DefaultLauncherRequest request);

    void visitNetworkAccess(NetworkAccessRequest request);

    void visitSpotifyBroadcast(SpotifyBroadcastRequest request);

    void visitPlayServicesAvailability(PlayServicesAvailabilityRequest request);

    void visitClockSetup(ClockSetupRequest request);

    void visitLocationAccess(LocationAccessRequest request);

    void visitNotificationAccess(NotificationAccessRequest request);

    void visitLogin(LoginRequest request);

    void visitUpdate(UpdateRequest request);
}
