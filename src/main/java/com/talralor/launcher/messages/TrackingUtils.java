/*
 * Static factories that turn launcher happenings into schema records and wrap each one in a
 * TrackingEvent through newTrackingEvent, which stamps the current time. The happenings covered
 * are metrics, log lines, device state, detected activity, saved locations, onboarding and
 * tutorial steps, space edits, app launches, notifications, feedback and card events. All card
 * events pass through newCardAction, which places the specific record in a CardAction's source
 * before wrapping it. The login, locations, spaces and generic onboarding factories pass through
 * newNuxAction. Two private helpers map Android types to schema types: toActivityType handles Play
 * services activity codes and toAppComponentName handles ComponentName. The class holds no state
 * and cannot be instantiated.
 */
package com.talralor.launcher.messages;

import android.content.ComponentName;
import android.content.Intent;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.PredicateEvalResult;
import com.talralor.schemas.generic.AndroidNotificationMetadata;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.schemas.generic.DeviceBuild;
import com.talralor.schemas.messages.tracking.AndroidUserActivityEvent;
import com.talralor.schemas.messages.tracking.AndroidUserActivityEventType;
import com.talralor.schemas.messages.tracking.CarBluetoothAction;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.CardDismissalByUser;
import com.talralor.schemas.messages.tracking.CardInteraction;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.talralor.schemas.messages.tracking.CardInvalidationByPredicate;
import com.talralor.schemas.messages.tracking.CardItemAction;
import com.talralor.schemas.messages.tracking.CardRefreshByPredicate;
import com.talralor.schemas.messages.tracking.CardRemovalByDeckSize;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;
import com.talralor.schemas.messages.tracking.DeviceStateEvent;
import com.talralor.schemas.messages.tracking.DeviceStateEventType;
import com.talralor.schemas.messages.tracking.FeedbackAction;
import com.talralor.schemas.messages.tracking.FeedbackActionType;
import com.talralor.schemas.messages.tracking.HeadphonesAction;
import com.talralor.schemas.messages.tracking.LocalAppAction;
import com.talralor.schemas.messages.tracking.LocalAppOpen;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;
import com.talralor.schemas.messages.tracking.LoggingEvent;
import com.talralor.schemas.messages.tracking.MetricEvent;
import com.talralor.schemas.messages.tracking.NotificationAction;
import com.talralor.schemas.messages.tracking.NotificationActionType;
import com.talralor.schemas.messages.tracking.NuxAction;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.NuxLocationsAction;
import com.talralor.schemas.messages.tracking.NuxLoginAction;
import com.talralor.schemas.messages.tracking.NuxScreen;
import com.talralor.schemas.messages.tracking.NuxSpacesAction;
import com.talralor.schemas.messages.tracking.NuxSpacesActionType;
import com.talralor.schemas.messages.tracking.SavedLocationAction;
import com.talralor.schemas.messages.tracking.SavedLocationActionType;
import com.talralor.schemas.messages.tracking.SpaceAction;
import com.talralor.schemas.messages.tracking.SpaceActionType;
import com.talralor.schemas.messages.tracking.SpaceAppAction;
import com.talralor.schemas.messages.tracking.SpaceAppLocation;
import com.talralor.schemas.messages.tracking.SpaceItemType;
import com.talralor.schemas.messages.tracking.SystemCardInteraction;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.talralor.schemas.messages.tracking.TutorialAction;
import com.talralor.schemas.messages.tracking.TutorialProgress;
import com.google.android.gms.location.DetectedActivity;

import java.util.List;
import java.util.Map;

/**
 * Builds the TrackingEvents sent to the backend. The time of the event is the TrackingEvent's
 * clientTime; the specific event holds only what happened, so that two equal events compare
 * equal and ClientMessageService can drop repeats.
 */
public final class TrackingUtils {

    /**
     * The private constructor leaves only the static factories usable.
     */
    private TrackingUtils() {
    }

    /**
     * Wraps one of the records of TrackingEvent's specificEvent union, stamped with the current
     * time.
     */
    public static TrackingEvent newTrackingEvent(Object specificEvent) {
        // clientTime is wall-clock milliseconds since the epoch, taken at the moment the event is
        // built. specificEvent is typed Object because it fills a union, so the schema builder
        // decides which record types it accepts.
        return TrackingEvent.newBuilder()
                .setClientTime(System.currentTimeMillis())
                .setSpecificEvent(specificEvent)
                .build();
    }

    /**
     * The map carries named float values under one metric name.
     */
    public static TrackingEvent newMetricEvent(String name, Map<String, Float> values) {
        return newTrackingEvent(MetricEvent.newBuilder().setName(name).setValues(values).build());
    }

    public static TrackingEvent newLoggingEvent(String message) {
        return newTrackingEvent(LoggingEvent.newBuilder().setMessage(message).build());
    }

    /**
     * Unlike the other public factories, this one returns the bare DeviceInfoEvent with no
     * TrackingEvent wrapper and no client time. Wrapping it is left to the caller.
     */
    public static DeviceInfoEvent newDeviceInfoEvent(String owner, String phone, String gcmRegId,
                                                     String country, String language,
                                                     String timeZone, DeviceBuild deviceBuild,
                                                     String clientVersion) {
        return DeviceInfoEvent.newBuilder()
                .setOwner(owner)
                .setPhone(phone)
                .setGcmRegId(gcmRegId)
                .setCountry(country)
                .setLanguage(language)
                .setTimeZone(timeZone)
                .setDeviceBuild(deviceBuild)
                .setClientVersion(clientVersion)
                .build();
    }

    public static TrackingEvent newDeviceStateEvent(DeviceStateEventType type) {
        // Delegates with a null value for state changes that carry no number.
        return newDeviceStateEvent(type, null);
    }

    /**
     * value is a boxed Integer, so null passes through to the record unchanged.
     */
    public static TrackingEvent newDeviceStateEvent(DeviceStateEventType type, Integer value) {
        return newTrackingEvent(DeviceStateEvent.newBuilder().setType(type).setValue(value).build());
    }

    public static TrackingEvent newHeadphonesAction(boolean connected) {
        return newTrackingEvent(HeadphonesAction.newBuilder().setConnected(connected).build());
    }

    public static TrackingEvent newCarBluetoothAction(boolean connected) {
        return newTrackingEvent(CarBluetoothAction.newBuilder().setConnected(connected).build());
    }

    public static TrackingEvent newUserActivityEvent(DetectedActivity activity) {
        // The Play services activity code is translated by toActivityType. The confidence is
        // copied as getConfidence reports it, on its 0 to 100 scale.
        return newTrackingEvent(AndroidUserActivityEvent.newBuilder()
                .setType(toActivityType(activity.getType()))
                .setConfidence(activity.getConfidence())
                .build());
    }

    private static AndroidUserActivityEventType toActivityType(int detectedActivityType) {
        // Each listed Play services constant maps to the schema value of the same name. Any other
        // code, including DetectedActivity.UNKNOWN, falls to default and becomes
        // AndroidUserActivityEventType.UNKNOWN.
        switch (detectedActivityType) {
            case DetectedActivity.IN_VEHICLE:
                return AndroidUserActivityEventType.IN_VEHICLE;
            case DetectedActivity.ON_BICYCLE:
                return AndroidUserActivityEventType.ON_BICYCLE;
            case DetectedActivity.ON_FOOT:
                return AndroidUserActivityEventType.ON_FOOT;
            case DetectedActivity.STILL:
                return AndroidUserActivityEventType.STILL;
            case DetectedActivity.TILTING:
                return AndroidUserActivityEventType.TILTING;
            case DetectedActivity.WALKING:
                return AndroidUserActivityEventType.WALKING;
            case DetectedActivity.RUNNING:
                return AndroidUserActivityEventType.RUNNING;
            default:
                return AndroidUserActivityEventType.UNKNOWN;
        }
    }

    public static TrackingEvent newSavedLocationAction(SavedLocationActionType type,
                                                       BentoLocation location,
                                                       BentoLocation previousLocation) {
        // Both the location and the previous location are recorded, so the event carries the saved
        // location before and after the action.
        return newTrackingEvent(SavedLocationAction.newBuilder()
                .setType(type)
                .setLocation(location)
                .setPreviousLocation(previousLocation)
                .build());
    }

    public static TrackingEvent newGenericNuxAction(NuxGenericActionType type, NuxScreen screen) {
        // A generic onboarding step has no specific action, so null goes into specificAction.
        return newNuxAction(type, screen, null);
    }

    public static TrackingEvent newLoginNuxAction(NuxLoginAction action) {
        // Screen-specific factories always use type SPECIFIC and fix the screen, leaving the
        // caller to supply only the action record.
        return newNuxAction(NuxGenericActionType.SPECIFIC, NuxScreen.LOGIN, action);
    }

    public static TrackingEvent newSpotsNuxAction(NuxLocationsAction action) {
        return newNuxAction(NuxGenericActionType.SPECIFIC, NuxScreen.LOCATIONS, action);
    }

    public static TrackingEvent newSpacesNuxAction(String spaceName, NuxSpacesActionType type) {
        // The spaces step builds its NuxSpacesAction here from the space name and action type.
        return newNuxAction(NuxGenericActionType.SPECIFIC, NuxScreen.SPACES,
                NuxSpacesAction.newBuilder().setSpaceName(spaceName).setActionType(type).build());
    }

    /**
     * This is the shared builder for every onboarding factory above. The screen and type are set
     * alongside the union member in specificAction.
     */
    private static TrackingEvent newNuxAction(NuxGenericActionType type, NuxScreen screen,
                                              Object specificAction) {
        return newTrackingEvent(NuxAction.newBuilder()
                .setType(type)
                .setScreen(screen)
                .setSpecificAction(specificAction)
                .build());
    }

    public static TrackingEvent newTutorialEvent(NuxGenericActionType type, TutorialProgress progress) {
        // The tutorial step records its generic action type and the progress reached.
        return newTrackingEvent(TutorialAction.newBuilder().setType(type).setProgress(progress).build());
    }

    /**
     * A space without a title yet is tracked with an empty name.
     */
    public static TrackingEvent newSpaceAction(SpaceActionType type, CharSequence spaceName,
                                               int position, String oldName) {
        // A null spaceName becomes "", and any other CharSequence is flattened with toString.
        // oldName is passed through as given.
        return newTrackingEvent(SpaceAction.newBuilder()
                .setType(type)
                .setSpaceName(spaceName == null ? "" : spaceName.toString())
                .setPosition(position)
                .setOldName(oldName)
                .build());
    }

    /**
     * An item moved from source to target; apps carry their component, shortcuts the package
     * their intent names, if any.
     */
    public static TrackingEvent newSpaceAppAction(HasIntent item, SpaceAppLocation target,
                                                  SpaceAppLocation source, SpaceItemType itemType) {
        Intent intent = item.getIntent();
        // A null intent leaves both the component and the package name null.
        ComponentName component = intent == null ? null : intent.getComponent();
        // The component's package wins when there is a component. Otherwise the intent's own
        // package is used, which is null for an intent that names none. For example, an intent
        // with component a.b/.C gives package "a.b", while an intent with no component and package
        // "x.y" gives "x.y".
        String packageName = component != null ? component.getPackageName()
                : intent == null ? null : intent.getPackage();
        // componentName is filled only when the intent names a component, and it is null
        // otherwise.
        return newTrackingEvent(SpaceAppAction.newBuilder()
                .setComponentName(component == null ? null : toAppComponentName(component))
                .setPackageName(packageName)
                .setItemType(itemType)
                .setSource(source)
                .setTarget(target)
                .build());
    }

    public static TrackingEvent newLocalAppOpenAction(ComponentName componentName, LocalAppOpenType source) {
        // componentName must not be null, because its package and class names are read directly.
        // The launch source is wrapped in a LocalAppOpen record placed in action.
        return newTrackingEvent(LocalAppAction.newBuilder()
                .setPackageName(componentName.getPackageName())
                .setClassName(componentName.getClassName())
                .setAction(LocalAppOpen.newBuilder().setSource(source).build())
                .build());
    }

    public static TrackingEvent newNotificationAction(AndroidNotificationMetadata metadata,
                                                      NotificationActionType action, int position) {
        // position is the notification's index as given by the caller.
        return newTrackingEvent(NotificationAction.newBuilder()
                .setMetadata(metadata)
                .setAction(action)
                .setPosition(position)
                .build());
    }

    public static TrackingEvent newFeedbackTrackingEvent(List<FeedbackActionType> actions) {
        // All feedback actions chosen together go into one event.
        return newTrackingEvent(FeedbackAction.newBuilder().setActions(actions).build());
    }

    /**
     * The prototype names the card (id, provider, position...); the event adds what was done.
     */
    public static TrackingEvent newCardInteraction(CardAction cardActionPrototype,
                                                   CardInteractionType interactionType,
                                                   ItemId categoryId, Action action) {
        // A builder is started from the prototype's fields, so the card identity comes from the
        // prototype. The CardInteraction record then goes into source.
        return newCardAction(CardAction.newBuilder(cardActionPrototype), CardInteraction.newBuilder()
                .setInteractionType(interactionType)
                .setCategoryId(categoryId)
                .setAction(action)
                .build());
    }

    /**
     * actionType is one of the CardItemActionType enums.
     */
    public static TrackingEvent newCardItemAction(CardAction cardActionPrototype, ItemId itemId,
                                                  Integer itemPosition, Object actionType,
                                                  Action action) {
        // itemPosition is a boxed Integer and may be null. actionType is stored as an Object union
        // value.
        return newCardAction(CardAction.newBuilder(cardActionPrototype), CardItemAction.newBuilder()
                .setItemId(itemId)
                .setItemPosition(itemPosition)
                .setActionType(actionType)
                .setAction(action)
                .build());
    }

    public static TrackingEvent newSystemCardInteraction(String cardKey,
                                                         CardInteractionType interactionType,
                                                         Action action) {
        // A system card starts from an empty CardAction builder. It is identified only by the
        // cardKey inside its SystemCardInteraction.
        return newCardAction(CardAction.newBuilder(), SystemCardInteraction.newBuilder()
                .setCardKey(cardKey)
                .setInteractionType(interactionType)
                .setAction(action)
                .build());
    }

    public static TrackingEvent newCardDismissalByUser(String cardId, int cardPosition) {
        // Events that the deck raises for a card set only cardId on the CardAction. The reason for
        // the event lives in the source record.
        return newCardAction(CardAction.newBuilder().setCardId(cardId),
                CardDismissalByUser.newBuilder().setCardPosition(cardPosition).build());
    }

    public static TrackingEvent newCardRemovalByDeckSize(String cardId) {
        // A removal caused by the deck size carries no data beyond its record type.
        return newCardAction(CardAction.newBuilder().setCardId(cardId),
                CardRemovalByDeckSize.newBuilder().build());
    }

    public static TrackingEvent newCardRefreshByPredicate(String cardId, PredicateEvalResult evalResult) {
        // The predicate's evaluation result is kept with the refresh event.
        return newCardAction(CardAction.newBuilder().setCardId(cardId),
                CardRefreshByPredicate.newBuilder().setEvalResult(evalResult).build());
    }

    public static TrackingEvent newCardInvalidationByPredicate(String cardId, boolean partial,
                                                               PredicateEvalResult evalResult) {
        // partial distinguishes a partial invalidation from a full one. Both cases keep the
        // predicate's evaluation result.
        return newCardAction(CardAction.newBuilder().setCardId(cardId),
                CardInvalidationByPredicate.newBuilder()
                        .setEvalResult(evalResult)
                        .setPartial(partial)
                        .build());
    }

    /**
     * Sets the specific record as the CardAction's source, builds the CardAction, then wraps it
     * with the current time.
     */
    private static TrackingEvent newCardAction(CardAction.Builder cardAction, Object source) {
        return newTrackingEvent(cardAction.setSource(source).build());
    }

    private static AppComponentName toAppComponentName(ComponentName component) {
        // Copies the package and class names of an Android ComponentName into the schema's
        // AppComponentName record.
        return AppComponentName.newBuilder()
                .setPackageName(component.getPackageName())
                .setClassName(component.getClassName())
                .build();
    }
}
