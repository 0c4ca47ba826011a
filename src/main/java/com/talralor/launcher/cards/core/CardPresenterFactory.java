/*
 * Turns a card's integer type into a presenter for that card. The injector fills one Provider
 * field per presenter type. buildPresenter reads getCardType once, picks the matching provider
 * with a switch and returns whatever its get call yields. Types without a case, such as 13, go to
 * the default branch, which passes an IllegalStateException to Utils.throwIfNotProd and returns
 * null if that call comes back.
 */
package com.talralor.launcher.cards.core;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.base.CardPresenter;
import com.talralor.launcher.cards.calendar.CalendarCardPresenter;
import com.talralor.launcher.cards.concerts.ConcertCardPresenter;
import com.talralor.launcher.cards.contextualapps.ContextualAppsCardPresenter;
import com.talralor.launcher.cards.cricinfo.CricinfoCardPresenter;
import com.talralor.launcher.cards.feedback.FeedbackCardPresenter;
import com.talralor.launcher.cards.html.HtmlCardPresenter;
import com.talralor.launcher.cards.lyrics.LyricsCardPresenter;
import com.talralor.launcher.cards.music.SoundCloudCardPresenter;
import com.talralor.launcher.cards.news.NewsCardPresenter;
import com.talralor.launcher.cards.notification.NotificationCardPresenter;
import com.talralor.launcher.cards.reddit.RedditCardPresenter;
import com.talralor.launcher.cards.system.SystemCardPresenter;
import com.talralor.launcher.cards.system.tutorial.TutorialCardPresenter;
import com.talralor.launcher.cards.uber.UberCardPresenter;
import com.talralor.launcher.cards.weather.WeatherCardPresenter;
import com.talralor.launcher.cards.yelp.YelpCardPresenter;
import com.talralor.launcher.cards.youtube.YoutubeMusicCardPresenter;
import com.talralor.launcher.util.Utils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Factory class for creating the {@link CardPresenter} used for displaying a {@link BentoCard}
 */
public class CardPresenterFactory {
    /**
     * These fields are set by field injection after the constructor runs. A field left null makes
     * buildPresenter throw a NullPointerException for the card type that uses it.
     */
    @Inject
    Provider<CalendarCardPresenter> calendarCardPresenterProvider;
    @Inject
    Provider<ConcertCardPresenter> concertCardPresenterProvider;
    @Inject
    Provider<ContextualAppsCardPresenter> contextualAppsCardPresenterProvider;
    @Inject
    Provider<FeedbackCardPresenter> feedbackCardPresenterProvider;
    @Inject
    Provider<HtmlCardPresenter> htmlCardPresenterProvider;
    @Inject
    Provider<LyricsCardPresenter> lyricsCardPresenterProvider;
    @Inject
    Provider<NewsCardPresenter> newsCardPresenterProvider;
    @Inject
    Provider<NotificationCardPresenter> notificationCardPresenterProvider;
    @Inject
    Provider<RedditCardPresenter> redditCardPresenterProvider;
    @Inject
    Provider<SoundCloudCardPresenter> soundCloudCardPresenterProvider;
    @Inject
    Provider<SystemCardPresenter> systemCardPresenterProvider;
    @Inject
    Provider<TutorialCardPresenter> tutorialCardPresenterProvider;
    @Inject
    Provider<UberCardPresenter> uberCardPresenterProvider;
    @Inject
    Provider<WeatherCardPresenter> weatherCardPresenterProvider;
    @Inject
    Provider<YelpCardPresenter> yelpCardPresenterProvider;
    @Inject
    Provider<YoutubeMusicCardPresenter> youtubeMusicCardPresenterProvider;
    @Inject
    Provider<CricinfoCardPresenter> cricinfoCardPresenterProvider;

    /**
     * Takes no arguments; all dependencies arrive through the annotated fields, so the injector
     * needs nothing to construct it.
     */
    @Inject
    public CardPresenterFactory() {
    }

    /**
     * Builds the correct presenter for the given card
     */
    public CardPresenter buildPresenter(BentoCard bentoCard) {
        CardPresenter result;
        // The type is read once. For example, a card whose getCardType returns 8 gets the result
        // of weatherCardPresenterProvider.get(), and one returning 18 gets a tutorial presenter.
        int cardType = bentoCard.getCardType();

        // Each case calls get on its provider at the moment of building. CardPresenterMapping
        // calls this method only when it has no presenter stored for the card's key.
        switch (cardType) {
            case 1:
                result = systemCardPresenterProvider.get();
                break;
            case 2:
                result = notificationCardPresenterProvider.get();
                break;
            case 3:
                result = calendarCardPresenterProvider.get();
                break;
            case 4:
                result = redditCardPresenterProvider.get();
                break;
            case 5:
                result = yelpCardPresenterProvider.get();
                break;
            case 6:
                result = lyricsCardPresenterProvider.get();
                break;
            case 7:
                result = concertCardPresenterProvider.get();
                break;
            case 8:
                result = weatherCardPresenterProvider.get();
                break;
            case 9:
                result = soundCloudCardPresenterProvider.get();
                break;
            case 10:
                result = uberCardPresenterProvider.get();
                break;
            case 11:
                result = contextualAppsCardPresenterProvider.get();
                break;
            case 12:
                result = htmlCardPresenterProvider.get();
                break;
            // The numbering skips 13, so a card of type 13 is handled by the default branch.
            case 14:
                result = youtubeMusicCardPresenterProvider.get();
                break;
            case 15:
                result = cricinfoCardPresenterProvider.get();
                break;
            case 16:
                result = newsCardPresenterProvider.get();
                break;
            case 17:
                result = feedbackCardPresenterProvider.get();
                break;
            case 18:
                result = tutorialCardPresenterProvider.get();
                break;
            default:
                // The message includes the card's string form, to identify which card had no
                // presenter.
                Utils.throwIfNotProd(new IllegalStateException(
                        "No presenter defined for BentoCard: " + bentoCard));
                // Reached only when throwIfNotProd returns without throwing, so callers must be
                // ready for a null presenter.
                result = null;
        }

        // CardPresenterMapping stores a null result under the card's key, and its
        // setCardOnPresenter skips null presenters. An unknown card type therefore gets no view
        // update instead of failing at that point.
        return result;
    }
}
