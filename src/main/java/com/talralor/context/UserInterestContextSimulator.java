/*
 * Turns a stream of phone tracking events (location fixes, geofence crossings, activity guesses,
 * car and headphone Bluetooth, music starts, app opens and notification clicks) into a ranked list
 * of active interest contexts such as home, work, out, commuting, driving, music, games and food.
 * updateCurrent is the single entry point. It dispatches each event to a handler that adds,
 * extends or removes entries in activeContexts, then drops expired entries and rebuilds
 * currentRanked. The location handlers share a base home/work/out state, driven by accumulated
 * distance weights and by a short history of recent fixes and activity events.
 * getCurrentRankedContextsForDisplay reads the ranking and filters out contexts that a
 * higher-ranked one excludes.
 */
package com.talralor.context;

import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.bentostate.BentoLocationType;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.generic.Location;
import com.talralor.schemas.messages.tracking.AndroidUserActivityEvent;
import com.talralor.schemas.messages.tracking.CarBluetoothAction;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;
import com.talralor.schemas.messages.tracking.DeviceStateEvent;
import com.talralor.schemas.messages.tracking.HeadphonesAction;
import com.talralor.schemas.messages.tracking.LauncherAction;
import com.talralor.schemas.messages.tracking.LocalAppAction;
import com.talralor.schemas.messages.tracking.LocalAppOpen;
import com.talralor.schemas.messages.tracking.LocationEvent;
import com.talralor.schemas.messages.tracking.LocationGeofenceEvent;
import com.talralor.schemas.messages.tracking.LocationGeofenceEventType;
import com.talralor.schemas.messages.tracking.MusicAction;
import com.talralor.schemas.messages.tracking.MusicActionType;
import com.talralor.schemas.messages.tracking.NotificationAction;
import com.talralor.schemas.messages.tracking.NotificationActionType;
import com.talralor.util.CollectionUtil;
import com.talralor.util.LocationUtils;
import com.talralor.util.StringUtil;
import com.talralor.util.UserTimeUtils;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.javatuples.Pair;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserInterestContextSimulator {
    private static final Logger log = LoggerFactory.getLogger(UserInterestContextSimulator.class);

    /**
     * Static, so every simulator instance reads and writes the same client time of the last
     * location fix or location replay.
     */
    public static long LAST_LOCATION_REFRESH_TIME = 0;

    /**
     * Set from the saved locations found as home and work; when null, the distance to that place
     * is treated as Double.MAX_VALUE.
     */
    private Location homeLocation;
    /**
     * Records whether home or work was entered more recently; the commute checks depend on it, so
     * it stays null until one of them is first entered.
     */
    private BentoLocationType lastHomeWorkVisited;
    private Location workLocation;
    /**
     * Measured in meters; a fix farther than this from every saved and mined location counts as
     * out of town.
     */
    private final int OUT_OF_TOWN_DIST_THRESHOLD = 25000; // 25 KMs

    /**
     * Accuracy limits in meters: speed is computed from fixes within the high limit first, then
     * the medium one, and fixes at or above the low limit are ignored entirely.
     */
    private final int HIGH_LOCATION_ACCURACY_THREASHOLD = 120;
    private final int MEDIUM_LOCATION_ACCURACY_THREASHOLD = 300;
    private final int LOW_LOCATION_ACCURACY_THREASHOLD = 1000;

    private final List<BentoLocation> savedLocations = Lists.newArrayList();
    /**
     * Mined places are used only for the out-of-town test, together with the saved places.
     */
    private final Multimap<BentoLocationType, Location> minedLocations = ArrayListMultimap.create();
    /**
     * Context types in descending order of their UserInterestContext ordering. It is rebuilt after
     * every event and guarded by its own lock.
     */
    private final List<BentoContextType> currentRanked = Lists.newArrayList();

    /**
     * Package names that raise the FOOD context when opened, but only if the package also has an
     * entry in installedAppWithCategories.
     */
    Set<String> foodApps = Sets.newHashSet("com.yelp.android",
            "com.urbanspoon", "com.application.zomato",
            "com.grubhub.android", "com.eat24.app");

    /**
     * Share of recent activity weight classified as moving, from 0 to 1. It is kept between events
     * and lowers the distance needed to leave home or work from 250 to 150 meters.
     */
    private double lastMovingTendency = 0.0;
    /**
     * The current base place. It is null until the first location fix or geofence event decides
     * it, and is reset to null by initLocations.
     */
    private BentoContextType currentBaseLocationContext = null;
    /**
     * Running scores per base place, updated on each location fix. A switch between places happens
     * only once a score passes a threshold, so a single noisy fix does not flip the state.
     */
    private Map<BentoContextType, Double> baseLocationContextWeights = Maps.newHashMap();
    /**
     * Used to turn client times into local hours and weekdays until a DeviceInfoEvent supplies the
     * device's zone.
     */
    private String currentTimeZone = "America/Los_Angeles";
    /**
     * Live contexts keyed by type, with at most one entry per type; a put for an existing type
     * replaces the previous entry.
     */
    private final Map<BentoContextType, UserInterestContext> activeContexts = Maps.newConcurrentMap();

    private final int NUM_RECENT_LOCATIONS = 10;
    enum MusicContextAction {
        MUSIC_PLAY, APP_OPEN,
        HEADPHONE_CONNECTED, HEADPHONE_DISCONNECTED
    };

    /**
     * Newest fix at the end; holds at most NUM_RECENT_LOCATIONS entries, with the oldest polled
     * off the front.
     */
    private LinkedList<Pair<LocationEvent, DateTime>> recentLocationEvents = new LinkedList<Pair<LocationEvent, DateTime>>();
    private final int NUM_RECENT_USERACTIVITY = 10;
    private LinkedList<Pair<AndroidUserActivityEvent, DateTime>> recentUserActivityEvents =
            new LinkedList<Pair<AndroidUserActivityEvent, DateTime>>();

    /**
     * Set and cleared only by car Bluetooth events; while set, every out-context evaluation keeps
     * OUT_DRIVING active.
     */
    private boolean carBluetoothOn = false;

    /**
     * Maps installed package names to category text; the text is matched case-insensitively for
     * "game" and "music".
     */
    private final Map<String,String> installedAppWithCategories;

    /**
     * installedAppWithCategories is stored as given and must not be null, because app-open
     * handling calls get on it.
     */
    public UserInterestContextSimulator(List<BentoLocation> savedLocations,
                                        Multimap<BentoLocationType, Location> minedLocations, Map<String,String> installedAppWithCategories) {
        this.installedAppWithCategories = installedAppWithCategories;
        initLocations(savedLocations, minedLocations);
    }

    /**
     * Replaces the stored location lists and derives home and work from the first saved entry
     * matching each. If no match is found, the previous home or work point is kept. Scores are
     * zeroed and the base place cleared, so the next location fix or geofence event decides it
     * again.
     */
    public void initLocations(List<BentoLocation> savedLocations, Multimap<BentoLocationType, Location> minedLocations) {
        this.savedLocations.clear();
        this.savedLocations.addAll(savedLocations);
        this.minedLocations.clear();
        this.minedLocations.putAll(minedLocations);

        BentoLocation hl = getNamedLocations(savedLocations, BentoLocationType.HOME, "Home");
        if (hl != null) {
            this.homeLocation = hl.getPoint();
        }
        BentoLocation wl = getNamedLocations(savedLocations, BentoLocationType.WORK, "Work");
        if (wl != null) {
            this.workLocation = wl.getPoint();
        }

        this.baseLocationContextWeights.put(BentoContextType.HOME,0.0);
        this.baseLocationContextWeights.put(BentoContextType.WORK,0.0);
        this.baseLocationContextWeights.put(BentoContextType.OUT,0.0);
        this.currentBaseLocationContext = null;
    }

    /**
     * Walks the ranking from highest to lowest and skips any type excluded by a context already
     * kept. For example, with ranking [OUT_DRIVING, OUT, MUSIC], if OUT_DRIVING excluded OUT the
     * result would be [OUT_DRIVING, MUSIC]. A type excluded only by a skipped context still
     * appears.
     */
    public List<BentoContextType> getCurrentRankedContextsForDisplay() {
        final List<BentoContextType> finalList  = Lists.newArrayList();
        final Set<BentoContextType> exclusionSet = Sets.newHashSet();
        synchronized (currentRanked) {
            for (final BentoContextType type : currentRanked) {
                if (!exclusionSet.contains(type)) {
                    finalList.add(type);
                    exclusionSet.addAll(UserInterestContext.getContextsExcludedBy(type));
                }
            }
        }
        return finalList;
    }

    /**
     * Synchronized so that events are applied one at a time; the ranking is rebuilt after every
     * event, including ignored ones, so expirations take effect promptly.
     */
    public synchronized void updateCurrent(final Object trackingEvent, final long clientTime) {
        if (trackingEvent instanceof LocationEvent) {
            // Set before the staleness check below, so a location event never triggers a replay of
            // the previous fix.
            LAST_LOCATION_REFRESH_TIME = clientTime;
        }

        // When more than five minutes pass without a location fix, the newest stored fix is
        // re-evaluated at the current time. Time-of-day contexts such as night, wake-up and
        // commute can then change while the phone is stationary. The refresh flag keeps the
        // replayed fix from being stored a second time.
        if ((clientTime - LAST_LOCATION_REFRESH_TIME > 5*60*1000) && !recentLocationEvents.isEmpty()) {
            handleTrackingEvent(recentLocationEvents.getLast().getValue0(), clientTime, true);
            LAST_LOCATION_REFRESH_TIME = clientTime;
        }

        handleTrackingEvent(trackingEvent, clientTime, false);
        updateCurrentContextInternal(clientTime);
    }

    private void handleTrackingEvent(Object trackingEvent, long clientTime,
                                     final boolean onlyRefresh) {
        // The local time is built before a DeviceInfoEvent updates the zone, so that event's own
        // timestamp still uses the previous zone.
        final DateTime dt = new DateTime(clientTime, DateTimeZone.forID(currentTimeZone));
        if (trackingEvent instanceof DeviceInfoEvent) {
            this.currentTimeZone = ((DeviceInfoEvent)trackingEvent).getTimeZone();
        }
        else if (trackingEvent instanceof LocationGeofenceEvent) {
            handleGeofenceEvent((LocationGeofenceEvent)trackingEvent, clientTime, dt);
        }
        else if (trackingEvent instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) trackingEvent;
            // skip locations that are less accurate than the low accuracy threshold
            if (LocationUtils
                    .getLocationEventAccuracy(locationEvent) < LOW_LOCATION_ACCURACY_THREASHOLD) {
                if (!onlyRefresh) {
                    // The fix must be stored before handleLocationEvent runs, because that method
                    // returns early on an empty history and computeSpeed reads the history for the
                    // speed.
                    recentLocationEvents.add(Pair.with(locationEvent, dt));
                    if (recentLocationEvents.size() > NUM_RECENT_LOCATIONS) {
                        recentLocationEvents.poll();
                    }
                }
                final LocationEvent localLocation = (LocationEvent) trackingEvent;
                handleLocationEvent(localLocation, dt);
            }
        }
        else if (trackingEvent instanceof CarBluetoothAction) {
            handleCarBluetoothAction((CarBluetoothAction)trackingEvent, clientTime);
        }
        else if (trackingEvent instanceof AndroidUserActivityEvent) {
            AndroidUserActivityEvent userActivity = (AndroidUserActivityEvent)trackingEvent;
            // Activity events are kept in arrival order, capped at NUM_RECENT_USERACTIVITY;
            // handleUserActivityEvent then weighs only the newest ones.
            recentUserActivityEvents.add(Pair.with(userActivity, dt));
            if (recentUserActivityEvents.size() > NUM_RECENT_USERACTIVITY) {
                recentUserActivityEvents.poll();
            }
            handleUserActivityEvent(dt);
        }
        else if (trackingEvent instanceof HeadphonesAction) {
            handleHeadphonesAction((HeadphonesAction) trackingEvent, clientTime);
        }
        else if (trackingEvent instanceof MusicAction) {
            handleMusicAction((MusicAction) trackingEvent, clientTime);
        }
        else if (trackingEvent instanceof DeviceStateEvent
                || trackingEvent instanceof LauncherAction) {
            //Ignore these two actions
        }
        else if (trackingEvent instanceof NotificationAction) {
            handleNotificationAction((NotificationAction)trackingEvent, clientTime);
        }
        else if (trackingEvent instanceof LocalAppAction) {
            handleLocalAppAction((LocalAppAction)trackingEvent, clientTime);
        }

    }

    /**
     * Iterates over a copy of the entries so that removing matching entries does not disturb the
     * loop; the same pattern is used by the other two removal methods.
     */
    private void removeHomeContexts() {
        synchronized (activeContexts) {
            final ArrayList<Map.Entry<BentoContextType, UserInterestContext>> activeTypes = Lists
                    .newArrayList(activeContexts.entrySet());

            for (final Map.Entry<BentoContextType, UserInterestContext> type : activeTypes) {
                if (UserInterestContext.isHomeContext(type.getValue().getType())) {
                    activeContexts.remove(type.getKey());
                }
            }
        }
    }

    private void removeWorkContexts() {
        synchronized (activeContexts) {
            final ArrayList<Map.Entry<BentoContextType, UserInterestContext>> activeTypes = Lists
                    .newArrayList(activeContexts.entrySet());

            for (final Map.Entry<BentoContextType, UserInterestContext> type : activeTypes) {
                if (UserInterestContext.isWorkContext(type.getValue().getType())) {
                    activeContexts.remove(type.getKey());
                }
            }
        }
    }

    private void removeOutContexts() {
        synchronized (activeContexts) {
            final ArrayList<Map.Entry<BentoContextType, UserInterestContext>> activeTypes = Lists
                    .newArrayList(activeContexts.entrySet());

            for (final Map.Entry<BentoContextType, UserInterestContext> type : activeTypes) {
                if (UserInterestContext.isOutContext(type.getValue().getType())) {
                    activeContexts.remove(type.getKey());
                }
            }
        }
    }

    /**
     * Expired contexts are removed first, so they neither rank nor appear in the display list.
     */
    private void updateCurrentContextInternal(final Long clientTime) {
        synchronized (activeContexts) {
            final List<BentoContextType> activeTypes = Lists.newArrayList(activeContexts.keySet());
            for (final BentoContextType type : activeTypes) {
                if (activeContexts.get(type).isExpired(clientTime)) {
                    activeContexts.remove(type);
                }
            }
        }

        final List<UserInterestContext> contexts = Lists.newArrayList(activeContexts.values());
        // Sorting by the natural order of UserInterestContext and then reversing gives the
        // greatest context first.
        Collections.sort(contexts);
        Collections.reverse(contexts);

        synchronized (currentRanked) {
            currentRanked.clear();
            for (final UserInterestContext context : contexts) {
                currentRanked.add(context.getType());
            }
        }
    }

    private void handleLocalAppAction(LocalAppAction trackingEvent, long clientTime) {
        if (trackingEvent.getAction() instanceof LocalAppOpen) {
            handleAppOpenAction(clientTime, trackingEvent.getPackageName());
        }
    }

    private void handleNotificationAction(NotificationAction trackingEvent, long clientTime) {
        if (NotificationActionType.CLICK.equals(trackingEvent.getAction())) {
            handleAppOpenAction(clientTime, trackingEvent.getMetadata().getPackageName());
        }
    }

    /**
     * Apps with no category entry produce no context at all, including those in foodApps. A
     * category such as "Music & Games" would raise both GAMES and the music context. GAMES and
     * FOOD are replaced with a fresh five-minute entry on every open.
     */
    private void handleAppOpenAction(long clientTime, String packageName) {
        String category = installedAppWithCategories.get(packageName);
        if (category != null) {
            if (category.toLowerCase().contains("game")) {
                activeContexts.put(BentoContextType.GAMES,
                        new UserInterestContext(BentoContextType.GAMES, clientTime + 5*60*1000,
                                clientTime));
            }
            if (category.toLowerCase().contains("music")) {
                updateMusicContext(MusicContextAction.APP_OPEN, clientTime);
            }
            if (foodApps.contains(packageName)) {
                activeContexts.put(BentoContextType.FOOD,
                        new UserInterestContext(BentoContextType.FOOD, clientTime + 5*60*1000,
                                clientTime));
            }
        }
    }

    /**
     * A geofence crossing sets the base place directly instead of waiting for the distance scores.
     */
    private void handleGeofenceEvent(LocationGeofenceEvent geofenceEvent,
                                     long clientTime,
                                     final DateTime dt) {
        BentoLocationType bentoLocationType = geofenceEvent.getLocation().getType();
        // A place of type OTHER whose name is "home" or "work", in any case, is treated as that
        // type.
        if (BentoLocationType.OTHER.equals(bentoLocationType)) {
            if (StringUtil.equalsIgnoreCase(geofenceEvent.getLocation().getName(), "home")) {
                bentoLocationType = BentoLocationType.HOME;
            } else if (StringUtil.equalsIgnoreCase(geofenceEvent.getLocation().getName(), "work")) {
                bentoLocationType = BentoLocationType.WORK;
            }
        }
        if (bentoLocationType != null) {
            switch (bentoLocationType) {

                case HOME:
                    if (geofenceEvent.getType().equals(LocationGeofenceEventType.ENTER)) {
                        this.currentBaseLocationContext = BentoContextType.HOME;
                        // 201 puts the entered place's score just above the 200 and 175 thresholds
                        // that handleLocationEvent compares against, while the other scores
                        // restart from zero.
                        this.baseLocationContextWeights.put(BentoContextType.HOME, 201.0);
                        this.baseLocationContextWeights.put(BentoContextType.OUT, 0.0);
                        this.baseLocationContextWeights.put(BentoContextType.WORK, 0.0);
                    } else if (geofenceEvent.getType().equals(LocationGeofenceEventType.EXIT)) {
                        // Leaving either home or work makes the user out, with all scores cleared
                        // so that location fixes rebuild them.
                        this.currentBaseLocationContext = BentoContextType.OUT;
                        this.baseLocationContextWeights.put(BentoContextType.HOME, 0.0);
                        this.baseLocationContextWeights.put(BentoContextType.OUT, 0.0);
                        this.baseLocationContextWeights.put(BentoContextType.WORK, 0.0);
                    }
                    break;
                case WORK:
                    if (geofenceEvent.getType().equals(LocationGeofenceEventType.ENTER)) {
                        this.currentBaseLocationContext = BentoContextType.WORK;
                        this.baseLocationContextWeights.put(BentoContextType.WORK, 201.0);
                        this.baseLocationContextWeights.put(BentoContextType.OUT, 0.0);
                        this.baseLocationContextWeights.put(BentoContextType.HOME, 0.0);
                    } else if (geofenceEvent.getType().equals(LocationGeofenceEventType.EXIT)) {
                        this.currentBaseLocationContext = BentoContextType.OUT;
                        this.baseLocationContextWeights.put(BentoContextType.WORK, 0.0);
                        this.baseLocationContextWeights.put(BentoContextType.OUT, 0.0);
                        this.baseLocationContextWeights.put(BentoContextType.HOME, 0.0);
                    }
                    break;
                default:
                    break;
            }

            // This runs for any geofence type, so a crossing of an unrelated place re-applies
            // whatever base place is already current.
            if (this.currentBaseLocationContext != null) {
                switch (currentBaseLocationContext) {
                    case HOME:
                        switchToHomeContext(clientTime, dt);
                        break;
                    case WORK:
                        switchToWorkContext(clientTime);
                        break;
                    case OUT:
                        switchToOutContext(
                                (!this.recentLocationEvents.isEmpty()) ? this.recentLocationEvents.getLast().getValue0() : null,
                                clientTime, dt);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The history is not empty on any call made from handleTrackingEvent, since the fix is stored
     * or the history is checked before this runs.
     */
    private void handleLocationEvent(LocationEvent mostRecentLocation, final DateTime dt) {
        if (recentLocationEvents.isEmpty()) {
            log.error("Why is it here?");
            return;
        }

        final long clientTime = dt.getMillis();

        // Each distance is reduced by the fix's accuracy radius and floored at zero, so a fix
        // whose uncertainty circle reaches home counts as 0 meters. For example, a fix 180 meters
        // from home with 100 meters accuracy gives 80.
        double homeDist = Double.MAX_VALUE;
        if (this.homeLocation != null) {
            homeDist = LocationUtils.calcDistanceInMeters(mostRecentLocation
                    .getLatitude(), mostRecentLocation.getLongitude(),
                    this.homeLocation.getLatitude(), this.homeLocation
                            .getLongitude())
                    - LocationUtils
                    .getLocationEventAccuracy(mostRecentLocation);
            homeDist = Math.max(homeDist, 0);
        }
        double workDist = Double.MAX_VALUE;
        if (this.workLocation != null) {
            workDist = LocationUtils.calcDistanceInMeters(mostRecentLocation
                    .getLatitude(), mostRecentLocation.getLongitude(),
                    this.workLocation.getLatitude(), this.workLocation
                            .getLongitude())
                    - LocationUtils
                    .getLocationEventAccuracy(mostRecentLocation);
            workDist = Math.max(workDist, 0);
        }

        // The first fix picks the nearer known place if it is under 100 meters away and otherwise
        // picks OUT; equal distances, including both places unknown, give OUT.
        if (this.currentBaseLocationContext == null) {
            if (homeDist < workDist && homeDist < 100) {
                this.currentBaseLocationContext = BentoContextType.HOME;
            } else if (workDist < homeDist && workDist < 100) {
                this.currentBaseLocationContext = BentoContextType.WORK;
            } else {
                this.currentBaseLocationContext = BentoContextType.OUT;
            }
        }

        // While the user is clearly at the current place, the rival scores are reset so that stray
        // earlier fixes cannot carry over into a switch.
        switch (currentBaseLocationContext) {
            case HOME:
                if (homeDist < workDist && homeDist < 100) {
                    this.baseLocationContextWeights.put(BentoContextType.WORK, 0.0);
                    this.baseLocationContextWeights.put(BentoContextType.OUT, 0.0);
                }
                break;
            case WORK:
                if (workDist < homeDist && workDist < 100) {
                    this.baseLocationContextWeights.put(BentoContextType.HOME, 0.0);
                    this.baseLocationContextWeights.put(BentoContextType.OUT, 0.0);
                }
                break;
            case OUT:
                if (homeDist > 250 && workDist > 250) {
                    this.baseLocationContextWeights.put(BentoContextType.HOME, 0.0);
                    this.baseLocationContextWeights.put(BentoContextType.WORK, 0.0);
                }
                break;
            default: break;
        }

        // Each fix adds 200 minus the distance to the home and work scores and adds the nearer
        // distance to the OUT score, with all three floored at zero. At 50 meters from home, HOME
        // gains 150 per fix. At 300 meters from the nearer place, OUT gains 300, so two such fixes
        // pass 500. With neither place known, OUT gains Double.MAX_VALUE.
        this.baseLocationContextWeights.put(BentoContextType.HOME,
                Math.max(0, this.baseLocationContextWeights.get(BentoContextType.HOME) + 200 - homeDist));
        this.baseLocationContextWeights.put(BentoContextType.WORK,
                Math.max(0, this.baseLocationContextWeights.get(BentoContextType.WORK) + 200 - workDist));
        this.baseLocationContextWeights.put(BentoContextType.OUT,
                Math.max(0, this.baseLocationContextWeights.get(BentoContextType.OUT) +
                        (homeDist<workDist ? homeDist: workDist)));

        // Switching needs both an accumulated score and a current distance. From HOME, a fix 300
        // meters out with OUT above 500 switches to OUT, and while moving tendency is above 0.5
        // the distance needed is only 150. From OUT, one fix 20 meters from home gives HOME 180,
        // which is over 175, so it switches at once.
        switch (currentBaseLocationContext) {
            case HOME:
                if (baseLocationContextWeights.get(BentoContextType.WORK) > 200 && workDist < homeDist) {
                    this.currentBaseLocationContext = BentoContextType.WORK;
                } else if (baseLocationContextWeights.get(BentoContextType.OUT) > 500
                        && homeDist > (lastMovingTendency>0.5 ? 150 : 250)) {
                    this.currentBaseLocationContext = BentoContextType.OUT;
                }
                break;
            case WORK:
                if (baseLocationContextWeights.get(BentoContextType.HOME) > 200 && homeDist < workDist) {
                    this.currentBaseLocationContext = BentoContextType.HOME;
                } else if (baseLocationContextWeights.get(BentoContextType.OUT) > 500
                        && workDist > (lastMovingTendency>0.5 ? 150 : 250)) {
                    this.currentBaseLocationContext = BentoContextType.OUT;
                }
                break;
            case OUT:
                if (baseLocationContextWeights.get(BentoContextType.HOME) > 175 && homeDist < 100) {
                    this.currentBaseLocationContext = BentoContextType.HOME;
                } else if (baseLocationContextWeights.get(BentoContextType.WORK) > 175 && workDist < 100) {
                    this.currentBaseLocationContext = BentoContextType.WORK;
                }

                break;
            default: break;
        }

        // The contexts for the resulting place are re-applied on every fix, even without a switch,
        // so the time-based sub-contexts follow the clock.
        switch (currentBaseLocationContext) {
            case HOME:
                switchToHomeContext(clientTime, dt);
                break;
            case WORK:
                switchToWorkContext(clientTime);
                break;
            case OUT:
                switchToOutContext(mostRecentLocation, clientTime, dt);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds all out-related contexts for one fix. The OUT entry is replaced each time, while
     * OUT_OF_TOWN and FOOD are created only if they are absent, so an existing entry is kept. The
     * commute and driving entries expire 15 minutes after the last fix that raised them.
     */
    private void switchToOutContext(LocationEvent mostRecentLocation, long clientTime, final DateTime dt) {
        removeHomeContexts();
        removeWorkContexts();
        this.activeContexts.put(BentoContextType.OUT,
                new UserInterestContext(BentoContextType.OUT, clientTime));

        // The out-of-town test is skipped, and gives false, unless both saved and mined locations
        // exist, so a user with no known places is never marked out of town.
        final boolean isOutOfTown = (!CollectionUtil.isNullOrEmpty(savedLocations)
                && !minedLocations.isEmpty()
                && mostRecentLocation != null
                && !isUserInTown(mostRecentLocation));

        if (isOutOfTown) {
            if(!this.activeContexts.containsKey(BentoContextType.OUT_OF_TOWN)) {
                this.activeContexts.put(BentoContextType.OUT_OF_TOWN,
                        new UserInterestContext(BentoContextType.OUT_OF_TOWN, clientTime));
            }
        } else {
            this.activeContexts.remove(BentoContextType.OUT_OF_TOWN);
        }

        // Night covers local hours 19 to 3, and weekend uses Joda day-of-week 6 and 7, Saturday
        // and Sunday. Night is checked first, so a Saturday night counts only as OUT_NIGHT. On
        // weekday daytime, the night and weekend entries are cleared.
        if ((dt.getHourOfDay() > 18) || (dt.getHourOfDay() < 4)) {
            this.activeContexts.remove(BentoContextType.OUT_COMMUTE_HOME);
            this.activeContexts.remove(BentoContextType.OUT_COMMUTE_WORK);
            this.activeContexts.remove(BentoContextType.OUT_WEEKEND);
            this.activeContexts.put(BentoContextType.OUT_NIGHT,
                    new UserInterestContext(BentoContextType.OUT_NIGHT, clientTime));
        } else if (dt.getDayOfWeek() > 5) {
            this.activeContexts.remove(BentoContextType.OUT_COMMUTE_HOME);
            this.activeContexts.remove(BentoContextType.OUT_COMMUTE_WORK);
            this.activeContexts.remove(BentoContextType.OUT_NIGHT);
            this.activeContexts.put(BentoContextType.OUT_WEEKEND,
                    new UserInterestContext(BentoContextType.OUT_WEEKEND, clientTime));
        } else {
            this.activeContexts.remove(BentoContextType.OUT_WEEKEND);
            this.activeContexts.remove(BentoContextType.OUT_NIGHT);
        }

        // Speed is in meters per millisecond, from high-accuracy fixes if possible and otherwise
        // medium ones. When neither gives a value, it counts as 0, which clears the driving
        // context. Then 0.0005555 is about 2 km/h, 0.00005555 about 0.2 km/h and 0.008 about 29
        // km/h.
        Double speed = computeSpeed(recentLocationEvents,
                HIGH_LOCATION_ACCURACY_THREASHOLD);
        if (speed == null) {
            // re-try once more this time with medium accuracy location
            speed = computeSpeed(recentLocationEvents,
                    MEDIUM_LOCATION_ACCURACY_THREASHOLD);
        }
        if (speed == null) {
            speed = 0.0;
        }

        // RESOLVE COMMUTE TO WORK
        if (!isOutOfTown && speed > 0.0005555 && isTimeToCommuteToWork(dt)) {
            //Triggering at exceptionally slow commutes
            this.activeContexts.put(BentoContextType.OUT_COMMUTE_WORK,
                    new UserInterestContext(BentoContextType.OUT_COMMUTE_WORK,
                            clientTime + 15 * 60 * 1000,
                            clientTime));
        } else if (speed < 0.00005555 || !isTimeToCommuteToWork(dt)){
            this.activeContexts.remove(BentoContextType.OUT_COMMUTE_WORK);
        }

        // RESOLVE COMMUTE HOME
        if (!isOutOfTown && speed > 0.0005555 && isTimeToCommuteToHome(dt)) {
            //Triggering at exceptionally slow commutes
            this.activeContexts.put(BentoContextType.OUT_COMMUTE_HOME,
                    new UserInterestContext(BentoContextType.OUT_COMMUTE_HOME,
                            clientTime + 15 * 60 * 1000,
                            clientTime));
        } else if (speed < 0.00005555 || !isTimeToCommuteToHome(dt)){
            this.activeContexts.remove(BentoContextType.OUT_COMMUTE_HOME);
        }

        // While carBluetoothOn is set, this put replaces the open-ended OUT_DRIVING entry from
        // handleCarBluetoothAction with one that ends 15 minutes later.
        if (carBluetoothOn || speed > 0.008) {
            this.activeContexts.put(BentoContextType.OUT_DRIVING,
                    new UserInterestContext(BentoContextType.OUT_DRIVING,
                            clientTime + 15 * 60 * 1000,
                            clientTime));
        } else if (speed < 0.00005555) {
            this.activeContexts.remove(BentoContextType.OUT_DRIVING);
        }

        //FOOD DEFAULT
        if (speed > 0.0005555
                && (((dt.getHourOfDay() > 11) && (dt.getHourOfDay() < 13))
                || ((dt.getHourOfDay() > 18) && (dt.getHourOfDay() < 20))) ) {
            if(!this.activeContexts.containsKey(BentoContextType.FOOD)) {
                this.activeContexts.put(BentoContextType.FOOD, new UserInterestContext(
                        BentoContextType.FOOD, clientTime));
            }
        } else {
            this.activeContexts.remove(BentoContextType.FOOD);
        }
    }

    /**
     * Returns true as soon as any saved or mined place is within 25 km; with both lists empty it
     * returns false.
     */
    private boolean isUserInTown(LocationEvent mostRecentLocation) {
        for (final BentoLocation bentoLocation : savedLocations) {
            final double distFrom = LocationUtils.calcDistanceInMeters(
                    mostRecentLocation.getLatitude(),
                    mostRecentLocation.getLongitude(),
                    bentoLocation.getPoint().getLatitude(),
                    bentoLocation.getPoint().getLongitude());
            if (distFrom < OUT_OF_TOWN_DIST_THRESHOLD) {
                return true;
            }
        }
        for (final Location location : minedLocations.values()) {
            final double distFrom = LocationUtils.calcDistanceInMeters(
                    mostRecentLocation.getLatitude(),
                    mostRecentLocation.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude());
            if (distFrom < OUT_OF_TOWN_DIST_THRESHOLD) {
                return true;
            }
        }
        return false;
    }

    // Only a commute to work when the last visited base location was home
    private boolean isTimeToCommuteToWork(final DateTime dt) {
        return UserTimeUtils.isTimeToCommuteToWork(dt) && BentoLocationType.HOME.equals(lastHomeWorkVisited);
    }

    // Only a commute home when the last visited base location was work
    private boolean isTimeToCommuteToHome(final DateTime dt) {
        return UserTimeUtils.isTimeToCommuteToHome(dt) && BentoLocationType.WORK.equals(lastHomeWorkVisited);
    }

    /**
     * Clears home and out contexts before adding WORK, and records work as the last base place,
     * which enables the commute-home check.
     */
    private void switchToWorkContext(long clientTime) {
        removeHomeContexts();
        removeOutContexts();
        this.activeContexts.put(BentoContextType.WORK,
                new UserInterestContext(BentoContextType.WORK, clientTime));
        this.lastHomeWorkVisited = BentoLocationType.WORK;
    }

    /**
     * Wake-up covers local hours 6 to 9 and evening covers hours 19 to 22, on any day.
     * HOME_WEEKEND is raised on Saturday or Sunday only outside those hours, and on weekday
     * daytime all three sub-contexts are cleared.
     */
    private void switchToHomeContext(long clientTime, final DateTime dt) {
        removeWorkContexts();
        removeOutContexts();
        // HOME DEFAULT
        this.activeContexts.put(BentoContextType.HOME,
                new UserInterestContext(BentoContextType.HOME, clientTime));
        this.lastHomeWorkVisited = BentoLocationType.HOME;
        if ((dt.getHourOfDay() > 5) && (dt.getHourOfDay() < 10)) {
            this.activeContexts.remove(BentoContextType.HOME_WEEKEND);
            this.activeContexts.remove(BentoContextType.HOME_EVENING);
            this.activeContexts.put(BentoContextType.HOME_WAKEUP,
                    new UserInterestContext(BentoContextType.HOME_WAKEUP, clientTime));
        } else if ((dt.getHourOfDay() > 18) && (dt.getHourOfDay() < 23)) {
            this.activeContexts.remove(BentoContextType.HOME_WAKEUP);
            this.activeContexts.remove(BentoContextType.HOME_WEEKEND);
            this.activeContexts.put(BentoContextType.HOME_EVENING,
                    new UserInterestContext(BentoContextType.HOME_EVENING, clientTime));
        } else if (dt.getDayOfWeek() > 5) {
            this.activeContexts.remove(BentoContextType.HOME_WAKEUP);
            this.activeContexts.remove(BentoContextType.HOME_EVENING);
            this.activeContexts.put(BentoContextType.HOME_WEEKEND,
                    new UserInterestContext(BentoContextType.HOME_WEEKEND, clientTime));
        } else {
            this.activeContexts.remove(BentoContextType.HOME_WAKEUP);
            this.activeContexts.remove(BentoContextType.HOME_EVENING);
            this.activeContexts.remove(BentoContextType.HOME_WEEKEND);
        }
    }

    /**
     * Returns the larger of two straight-line speeds in meters per millisecond, measured back from
     * the newest fix within the accuracy threshold, or null if no qualifying pair is at least a
     * minute apart.
     */
    private Double computeSpeed(
            final LinkedList<Pair<LocationEvent, DateTime>> recentLocationEvents,
            final int accuracyThreshold) {
        Double min1Speed = null;
        Double min5Speed = null;

        // find most recent with given accuracy threashold
        Pair<LocationEvent, DateTime> mostRecentLocation = null;
        // Scans backward from the newest entry. mostRecentIndex ends one past the chosen entry's
        // offset from the end, so the loop below starts at the next older entry. For example, in a
        // list of 10 whose newest fix qualifies, it picks index 9 and starts the loop at 8.
        int mostRecentIndex = 1;
        while ((mostRecentLocation == null || LocationUtils
                .getLocationEventAccuracy(mostRecentLocation.getValue0()) > accuracyThreshold)
                && mostRecentIndex <= recentLocationEvents.size()) {

            // If no fix qualifies, this ends holding the oldest entry with mostRecentIndex beyond
            // the size, so the loop below starts at -1, runs zero times and the method returns
            // null.
            mostRecentLocation = recentLocationEvents
                    .get(recentLocationEvents.size() - mostRecentIndex);
            mostRecentIndex++;

        }

        if (mostRecentLocation != null) {
            // Walking from newer to older, the first qualifying fix more than one minute older
            // sets min1Speed and the first more than five minutes older sets min5Speed. For
            // example, a fix 300 meters away and 2 minutes older gives 300 / 120000 = 0.0025.
            for (int i = recentLocationEvents.size() - mostRecentIndex; i >= 0; i--) {
                final Pair<LocationEvent, DateTime> locationTime = recentLocationEvents
                        .get(i);
                if (LocationUtils.getLocationEventAccuracy(locationTime
                        .getValue0()) > accuracyThreshold) {
                    continue;
                }
                final double distance = LocationUtils.calcDistanceInMeters(
                        locationTime.getValue0().getLatitude(), locationTime
                                .getValue0().getLongitude(), mostRecentLocation
                                .getValue0().getLatitude(), mostRecentLocation
                                .getValue0().getLongitude());
                final double time = mostRecentLocation.getValue1().getMillis()
                        - (locationTime.getValue1().getMillis());

                if (min1Speed == null && time > 1 * 60 * 1000) {
                    min1Speed = (distance / time);
                }
                if (min5Speed == null && time > 5 * 60 * 1000) {
                    min5Speed = (distance / time);
                }
            }
        }

        if (min1Speed != null) {
            min1Speed = min5Speed != null ? Math.max(min1Speed, min5Speed)
                    : min1Speed;
        } else {
            min1Speed = null;
        }

        return min1Speed;
    }

    /**
     * Weighs the newest activity events into moving and in-car shares, stores the moving share for
     * the location logic, and, only while the base place is OUT, raises or clears the commute and
     * driving contexts.
     */
    private void handleUserActivityEvent(final DateTime dt) {
        final long clientTime = dt.getMillis();

        double inCar = 0;
        double moving = 0;
        double totalCounted = 0;
        int validEvents = 0;

        // Find first 3 events which are under 15 minutes age
        for (int i = recentUserActivityEvents.size() - 1; i >= 0; i--) {
            final Pair<AndroidUserActivityEvent, DateTime> activityEvent =
                    recentUserActivityEvents.get(i);
            final long howLongAgo = clientTime - activityEvent.getValue1().getMillis();
            if (howLongAgo > (15 * 60 * 1000)) {
                continue;
            }

            // Each event's weight is 1 for 0 to 5 minutes old, 1/2 for 5 to 10 and 1/3 for 10 to
            // 15, scaled by its confidence percentage. For example, an event 7 minutes old with
            // confidence 80 weighs 0.5 times 0.8, which is 0.4.
            double frac = 1.0 / ((int) (howLongAgo / (5 * 60 * 1000)) + 1);

            frac *= (activityEvent.getValue0().getConfidence() / 100.0);

            switch (activityEvent.getValue0().getType()) {
                // IN_VEHICLE falls through on purpose, so a vehicle event counts toward both the
                // in-car and the moving totals.
                case IN_VEHICLE:
                    inCar += frac;
                case ON_BICYCLE:
                case ON_FOOT:
                    moving += frac;
                    totalCounted += frac;
                    validEvents++;
                    break;
                case STILL:
                    totalCounted += frac;
                    validEvents++;
                    break;
                default:
                    break;
            }
            if (validEvents == 3) {
                break;
            }
        }

        // If no event qualifies, both sums are zero and the ratio is NaN. Every later comparison
        // against it is then false, so no commute or driving entry changes, and location switches
        // use the 250 meter distance.
        this.lastMovingTendency = moving / totalCounted;

        if ((this.currentBaseLocationContext == null) ||
                (!this.currentBaseLocationContext.equals(BentoContextType.OUT))) { return; }


        // RESOLVE COMMUTE TO WORK
        if (!this.activeContexts.containsKey(BentoContextType.OUT_OF_TOWN)
                && lastMovingTendency > 0.5 && isTimeToCommuteToWork(dt)) {
            activeContexts.put(BentoContextType.OUT_COMMUTE_WORK,
                    new UserInterestContext(BentoContextType.OUT_COMMUTE_WORK,
                            clientTime + 15 * 60 * 1000,
                            clientTime));
        } else if (activeContexts.containsKey(BentoContextType.OUT_OF_TOWN)
                || lastMovingTendency < 0.1 || !isTimeToCommuteToWork(dt)) {
            activeContexts.remove(BentoContextType.OUT_COMMUTE_WORK);
        }

        // RESOLVE COMMUTE HOME
        if (!this.activeContexts.containsKey(BentoContextType.OUT_OF_TOWN)
                && lastMovingTendency > 0.5 && isTimeToCommuteToHome(dt)) {
            activeContexts.put(BentoContextType.OUT_COMMUTE_HOME,
                    new UserInterestContext(BentoContextType.OUT_COMMUTE_HOME,
                            clientTime + 15 * 60 * 1000,
                            clientTime));
        } else if (activeContexts.containsKey(BentoContextType.OUT_OF_TOWN)
                || lastMovingTendency < 0.1 || !isTimeToCommuteToHome(dt)) {
            activeContexts.remove(BentoContextType.OUT_COMMUTE_HOME);
        }


        // RESOLVE DRIVING CONTEXT
        final double carTendency = inCar / totalCounted;
        if (carTendency > 0.5) {
            activeContexts.put(
                    BentoContextType.OUT_DRIVING,
                    new UserInterestContext(BentoContextType.OUT_DRIVING,
                            clientTime + 15 * 60 * 1000,
                            clientTime));
        } else if (carTendency < 0.1) {
            activeContexts.remove(BentoContextType.OUT_DRIVING);
        }
    }

    /**
     * Connecting creates OUT_DRIVING if it is absent and makes it open-ended, so it does not
     * expire. Disconnecting clears the flag and removes the entry, whatever created it.
     */
    private void handleCarBluetoothAction(final CarBluetoothAction carBluetoothAction,
                                          final Long clientTime) {
        if (carBluetoothAction.getConnected()) {
            this.carBluetoothOn = true;
            if (!activeContexts.containsKey(BentoContextType.OUT_DRIVING)) {
                activeContexts.put(BentoContextType.OUT_DRIVING,
                        new UserInterestContext(BentoContextType.OUT_DRIVING, clientTime));
            }
            activeContexts.get(BentoContextType.OUT_DRIVING).extendForever();
            activeContexts.get(BentoContextType.OUT_DRIVING).setLastUpdateTime(clientTime);
        } else {
            this.carBluetoothOn = false;
            activeContexts.remove(BentoContextType.OUT_DRIVING);
        }
    }

    /**
     * Locked on activeContexts so that the lookup and the later put or extend act on the same
     * entry. App opens and music starts keep music alive for 5 minutes, a headphone connect keeps
     * it for 60 minutes, and a headphone disconnect ends it at once.
     */
    private void updateMusicContext(MusicContextAction musicContextAction, long clientTime) {
        synchronized (activeContexts) {
            final UserInterestContext musicContext =
                    this.activeContexts.get(BentoContextType.MUSIC);
            switch (musicContextAction) {
                case APP_OPEN:
                case MUSIC_PLAY:
                    if (musicContext == null) {
                        activeContexts.put(BentoContextType.MUSIC,
                                new UserInterestContext(BentoContextType.MUSIC,
                                        5 * 60 * 1000 + clientTime, clientTime));
                    } else {
                        extendContextIfNeeded(musicContext, clientTime + 5 * 60 * 1000, clientTime);
                    }
                    break;
                case HEADPHONE_CONNECTED:
                    if (musicContext == null) {
                        activeContexts.put(BentoContextType.MUSIC,
                                new UserInterestContext(BentoContextType.MUSIC,
                                        60 * 60 * 1000 + clientTime, clientTime));
                    } else {
                        extendContextIfNeeded(musicContext, clientTime + 60 * 60 * 1000, clientTime);
                    }
                    break;
                case HEADPHONE_DISCONNECTED:
                    activeContexts.remove(BentoContextType.MUSIC);
                    break;
            }
        }
    }

    /**
     * Only lengthens. An open-ended context, or one already valid past the new end, is left
     * untouched, and its last-update time is not changed either.
     */
    private void extendContextIfNeeded(UserInterestContext musicContext,
                                       long newValidUntil,
                                       long clientTime) {
        if (!musicContext.isForever() && musicContext.getValidUntil() < newValidUntil) {
            musicContext.extendUpto(newValidUntil);
            musicContext.setLastUpdateTime(clientTime);
        }
    }

    private void handleMusicAction(final MusicAction musicAction,
                                   final long clientTime) {
        // Only START actions count; other music action types and a null action are ignored.
        if (musicAction != null && MusicActionType.START.equals(musicAction.getAction())) {
            updateMusicContext(MusicContextAction.MUSIC_PLAY, clientTime);
        }
    }

    private void handleHeadphonesAction(final HeadphonesAction headphonesAction,
                                        final Long clientTime) {
        if (headphonesAction.getConnected()) {
            updateMusicContext(MusicContextAction.HEADPHONE_CONNECTED, clientTime);
        } else {
            updateMusicContext(MusicContextAction.HEADPHONE_DISCONNECTED, clientTime);
        }
    }

    /**
     * Returns the first saved location whose type matches or whose name equals the given name in
     * any case, so list order decides between several matches; a null list gives null.
     */
    private BentoLocation getNamedLocations(
            final List<BentoLocation> savedLocations,
            final BentoLocationType type,
            final String name) {
        if (savedLocations != null) {
            for (final BentoLocation location : savedLocations) {
                if ((type != null && type.equals(location.getType()))
                        || StringUtil.equalsIgnoreCase(location.getName(), name)) {
                    return location;
                }
            }
        }
        return null;
    }
}
