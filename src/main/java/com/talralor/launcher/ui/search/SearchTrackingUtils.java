/*
 * Builds tracking events for search activity: each public method wraps a SearchAction that pairs
 * the query text with one action message, then hands it to TrackingUtils.newTrackingEvent. Query
 * and end events build their action inline. Result events for local apps, Play Store, contacts,
 * calendar, SMS and suggestions go through a private builder per result type that fills a
 * SearchResultAction with the card type, VIEW or CLICK, the card and item positions, and a payload
 * for that type. Each public view and click pair differs only in the SearchActionType it passes,
 * while card-level events use a separate SearchCardAction.
 */
package com.talralor.launcher.ui.search;

import android.content.ComponentName;

import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.schemas.messages.tracking.CalendarSearchAction;
import com.talralor.schemas.messages.tracking.CalendarSearchActionType;
import com.talralor.schemas.messages.tracking.ContactSearchAction;
import com.talralor.schemas.messages.tracking.ContactSearchActionType;
import com.talralor.schemas.messages.tracking.LocalAppSearchAction;
import com.talralor.schemas.messages.tracking.PlaystoreSearchAction;
import com.talralor.schemas.messages.tracking.PlaystoreSearchActionType;
import com.talralor.schemas.messages.tracking.SearchAction;
import com.talralor.schemas.messages.tracking.SearchActionType;
import com.talralor.schemas.messages.tracking.SearchCardAction;
import com.talralor.schemas.messages.tracking.SearchCardActionType;
import com.talralor.schemas.messages.tracking.SearchEndAction;
import com.talralor.schemas.messages.tracking.SearchQueryAction;
import com.talralor.schemas.messages.tracking.SearchResultAction;
import com.talralor.schemas.messages.tracking.SearchResultCardType;
import com.talralor.schemas.messages.tracking.SearchSuggestionAction;
import com.talralor.schemas.messages.tracking.SearchSuggestionType;
import com.talralor.schemas.messages.tracking.SmsSearchAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;

/**
 * Holds only static factories and no state, so calls in any order produce independent events.
 */
public class SearchTrackingUtils {

  /**
   * The two newSearchAction overloads are chosen by the static type of the action argument: the
   * per-type result builders reach the SearchResultAction overload, and newSearchCardAction
   * reaches this one.
   */
  private static TrackingEvent newSearchAction(String query, SearchCardAction action) {
    return TrackingUtils.newTrackingEvent(
        SearchAction.newBuilder()
            .setQuery(query)
            .setAction(action)
            .build());
  }

  private static TrackingEvent newSearchAction(String query, SearchResultAction action) {
    return TrackingUtils.newTrackingEvent(
        SearchAction.newBuilder()
            .setQuery(query)
            .setAction(action)
            .build());
  }

  /**
   * The query is stored on the outer SearchAction, while SearchQueryAction carries only the
   * afterDelay flag, recorded as given.
   */
  public static TrackingEvent newSearchQueryAction(String query, boolean afterDelay) {
    return TrackingUtils.newTrackingEvent(
        SearchAction.newBuilder()
            .setQuery(query)
            .setAction(SearchQueryAction.newBuilder().setAfterDelay(afterDelay).build())
            .build()
    );
  }

  /**
   * The end action has no fields of its own, so the event holds just the query and the kind of
   * action.
   */
  public static TrackingEvent newSearchEndAction(String query) {
    return TrackingUtils.newTrackingEvent(
        SearchAction.newBuilder()
            .setQuery(query)
            .setAction(SearchEndAction.newBuilder().build())
            .build()
    );
  }

  /**
   * cardPos and itemPos are copied unchanged, so card 2, item 0 is recorded as exactly those two
   * numbers with no offset applied.
   */
  private static TrackingEvent newSearchLocalAppAction(
      SearchActionType actionType,
      String query,
      int cardPos,
      int itemPos,
      AppComponentName app) {
    return newSearchAction(
        query,
        SearchResultAction.newBuilder()
            .setResultType(SearchResultCardType.LOCAL_APP)
            .setActionType(actionType)
            .setResultCardPosition(cardPos)
            .setResultItemPosition(itemPos)
            .setResultAction(LocalAppSearchAction.newBuilder().setComponentName(app).build())
            .build()
    );
  }

  public static TrackingEvent newSearchLocalAppViewAction(
      String query,
      int cardPos,
      int itemPos,
      ComponentName component) {
    // Splits the ComponentName into package and class name strings because the schema holds
    // AppComponentName; a null component throws before any event is built.
    return newSearchLocalAppAction(
        SearchActionType.VIEW,
        query,
        cardPos,
        itemPos,
        AppComponentName.newBuilder().setPackageName(component.getPackageName())
            .setClassName(component.getClassName()).build()
    );
  }

  public static TrackingEvent newSearchLocalAppClickAction(
      String query, int cardPos, int itemPos, ComponentName component) {
    // Performs the same conversion as the view variant, and only the CLICK action type differs.
    return newSearchLocalAppAction(
        SearchActionType.CLICK,
        query,
        cardPos,
        itemPos,
        AppComponentName.newBuilder().setPackageName(component.getPackageName())
            .setClassName(component.getClassName()).build()
    );
  }

  private static TrackingEvent newSearchPlaystoreAction(
      SearchActionType actionType,
      PlaystoreSearchActionType playstoreSearchActionType,
      String query,
      int cardPos,
      int itemPos,
      String appId) {
    // The Play Store payload carries the app id and its own sub-type, which is separate from the
    // outer VIEW or CLICK type.
    return newSearchAction(
        query,
        SearchResultAction.newBuilder()
            .setResultType(SearchResultCardType.PLAY_STORE)
            .setActionType(actionType)
            .setResultCardPosition(cardPos)
            .setResultItemPosition(itemPos)
            .setResultAction(
                PlaystoreSearchAction.newBuilder()
                    .setAppId(appId)
                    .setType(playstoreSearchActionType)
                    .build()
            )
            .build()
    );
  }

  /**
   * Here actionType is the Play Store sub-type; the outer SearchActionType is fixed by which of
   * the two public methods is called.
   */
  public static TrackingEvent newSearchPlaystoreViewAction(
      PlaystoreSearchActionType actionType,
      String query,
      int cardPos,
      int itemPos,
      String appId) {
    return newSearchPlaystoreAction(
        SearchActionType.VIEW, actionType, query, cardPos, itemPos, appId);
  }

  public static TrackingEvent newSearchPlaystoreClickAction(
      PlaystoreSearchActionType actionType,
      String query,
      int cardPos,
      int itemPos,
      String appId) {
    return newSearchPlaystoreAction(
        SearchActionType.CLICK, actionType, query, cardPos, itemPos, appId);
  }

  /**
   * Takes contactId as an int, and the public wrappers narrow their Long argument to it.
   */
  private static TrackingEvent newSearchContactAction(SearchActionType actionType,
      ContactSearchActionType contactSearchActionType, String query, int cardPos, int itemPos,
      int contactId) {
    return newSearchAction(
        query,
        SearchResultAction.newBuilder()
            .setResultType(SearchResultCardType.CONTACT)
            .setActionType(actionType)
            .setResultCardPosition(cardPos)
            .setResultItemPosition(itemPos)
            .setResultAction(
                ContactSearchAction.newBuilder()
                    .setType(contactSearchActionType)
                    .setContactId(contactId)
                    .build()
            )
            .build()
    );
  }

  public static TrackingEvent newSearchContactViewAction(
      ContactSearchActionType contactSearchActionType,
      String query,
      int cardPos,
      int itemPos,
      Long contactId
  ) {
    // intValue unboxes the Long and keeps only its low 32 bits, so an id of 4294967297 is recorded
    // as 1; a null contactId throws NullPointerException.
    return newSearchContactAction(
        SearchActionType.VIEW,
        contactSearchActionType,
        query,
        cardPos,
        itemPos,
        contactId.intValue()
    );
  }

  public static TrackingEvent newSearchContactClickAction(
      ContactSearchActionType contactSearchActionType,
      String query,
      int cardPos,
      int itemPos,
      Long contactId
  ) {
    // Uses the same narrowing and null behaviour as the view variant, with CLICK as the only
    // difference.
    return newSearchContactAction(
        SearchActionType.CLICK,
        contactSearchActionType,
        query,
        cardPos,
        itemPos,
        contactId.intValue()
    );
  }

  private static TrackingEvent newSearchCalendarAction(SearchActionType actionType,
      CalendarSearchActionType calendarSearchActionType, String query, int cardPos,
      int itemPos, String eventId) {
    // Calendar events keep their id as a String and pass it through unchanged, unlike contacts.
    return newSearchAction(
        query,
        SearchResultAction.newBuilder()
            .setResultType(SearchResultCardType.CALENDAR)
            .setActionType(actionType)
            .setResultCardPosition(cardPos)
            .setResultItemPosition(itemPos)
            .setResultAction(
                CalendarSearchAction.newBuilder()
                    .setType(calendarSearchActionType)
                    .setEventId(eventId)
                    .build()
            )
            .build()
    );
  }

  public static TrackingEvent newSearchCalendarViewAction(
      CalendarSearchActionType calendarSearchActionType,
      String query,
      int cardPos,
      int itemPos,
      String eventId
  ) {
    return newSearchCalendarAction(
        SearchActionType.VIEW,
        calendarSearchActionType,
        query,
        cardPos,
        itemPos,
        eventId
    );
  }

  public static TrackingEvent newSearchCalendarClickAction(
      CalendarSearchActionType calendarSearchActionType,
      String query,
      int cardPos,
      int itemPos,
      String eventId
  ) {
    return newSearchCalendarAction(
        SearchActionType.CLICK,
        calendarSearchActionType,
        query,
        cardPos,
        itemPos,
        eventId
    );
  }

  private static TrackingEvent newSearchSmsAction(SearchActionType actionType, String query,
      int cardPos, int itemPos, String smsId) {
    // The SMS payload holds only the message id and has no sub-type, unlike the contact, calendar
    // and Play Store payloads.
    return newSearchAction(
        query,
        SearchResultAction.newBuilder()
            .setResultType(SearchResultCardType.SMS)
            .setActionType(actionType)
            .setResultCardPosition(cardPos)
            .setResultItemPosition(itemPos)
            .setResultAction(
                SmsSearchAction.newBuilder()
                    .setMessageId(smsId)
                    .build()
            )
            .build()
    );
  }

  public static TrackingEvent newSearchSmsViewAction(String query, int cardPos, int itemPos,
      String smsId) {
    return newSearchSmsAction(SearchActionType.VIEW, query, cardPos, itemPos, smsId);
  }

  public static TrackingEvent newSearchSmsClickAction(String query, int cardPos, int itemPos,
      String smsId) {
    return newSearchSmsAction(SearchActionType.CLICK, query, cardPos, itemPos, smsId);
  }

  private static TrackingEvent newSearchSuggestionAction(SearchActionType actionType, String query,
      int cardPos, int itemPos, SearchSuggestionType suggestionType, String suggestion) {
    // Keeps both the typed query and the suggestion text, so clicking the suggestion "weather
    // today" after typing "weat" records both strings.
    return newSearchAction(
        query,
        SearchResultAction.newBuilder()
            .setResultType(SearchResultCardType.SUGGESTION)
            .setActionType(actionType)
            .setResultCardPosition(cardPos)
            .setResultItemPosition(itemPos)
            .setResultAction(
                SearchSuggestionAction.newBuilder()
                    .setType(suggestionType)
                    .setSuggestion(suggestion)
                    .build()
            )
            .build()
    );
  }

  public static TrackingEvent newSearchSuggestionViewAction(String query, int cardPos, int itemPos,
      SearchSuggestionType suggestionType, String suggestion) {
    return newSearchSuggestionAction(
        SearchActionType.VIEW, query, cardPos, itemPos, suggestionType, suggestion);
  }

  public static TrackingEvent newSearchSuggestionClickAction(String query, int cardPos,
      int itemPos, SearchSuggestionType suggestionType, String suggestion) {
    return newSearchSuggestionAction(
        SearchActionType.CLICK, query, cardPos, itemPos, suggestionType, suggestion);
  }

  /**
   * Card-level actions carry the action type and card type but no positions, and resolve to the
   * SearchCardAction overload of newSearchAction.
   */
  public static TrackingEvent newSearchCardAction(
      String query,
      SearchCardActionType actionType,
      SearchResultCardType resultType) {
    return newSearchAction(query,
        SearchCardAction.newBuilder().setActionType(actionType).setResultType(resultType).build());
  }
}
