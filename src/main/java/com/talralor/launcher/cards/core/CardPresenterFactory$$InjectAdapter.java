/*
 * Lets a Dagger object graph build and fill in a CardPresenterFactory. attach asks the Linker for
 * a binding to a Provider of each of the seventeen presenter types and keeps each one in a
 * matching field. getDependencies reports all seventeen as members-injection dependencies so the
 * graph can check them. get creates a factory through its no-argument constructor and hands it to
 * injectMembers, which copies one Provider into each of the factory's fields. attach has to run
 * before get or injectMembers, because every binding field is null until then.
 */
package com.talralor.launcher.cards.core;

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

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as Binding, MembersInjector and Provider at once, so the same object can build a new
 * factory or fill in the fields of one built elsewhere.
 */
public final class CardPresenterFactory$$InjectAdapter extends Binding<CardPresenterFactory> implements MembersInjector<CardPresenterFactory>, Provider<CardPresenterFactory> {
  /**
   * Each of these seventeen fields holds the linker's binding for a Provider of one presenter
   * type; they are set only in attach and read in getDependencies and injectMembers.
   */
  private Binding<Provider<CalendarCardPresenter>> calendarCardPresenterProvider;
  private Binding<Provider<ConcertCardPresenter>> concertCardPresenterProvider;
  private Binding<Provider<ContextualAppsCardPresenter>> contextualAppsCardPresenterProvider;
  private Binding<Provider<HtmlCardPresenter>> htmlCardPresenterProvider;
  private Binding<Provider<LyricsCardPresenter>> lyricsCardPresenterProvider;
  private Binding<Provider<NewsCardPresenter>> newsCardPresenterProvider;
  private Binding<Provider<NotificationCardPresenter>> notificationCardPresenterProvider;
  private Binding<Provider<RedditCardPresenter>> redditCardPresenterProvider;
  private Binding<Provider<CricinfoCardPresenter>> cricinfoCardPresenterProvider;
  private Binding<Provider<SoundCloudCardPresenter>> soundCloudCardPresenterProvider;
  private Binding<Provider<SystemCardPresenter>> systemCardPresenterProvider;
  private Binding<Provider<UberCardPresenter>> uberCardPresenterProvider;
  private Binding<Provider<WeatherCardPresenter>> weatherCardPresenterProvider;
  private Binding<Provider<YelpCardPresenter>> yelpCardPresenterProvider;
  private Binding<Provider<YoutubeMusicCardPresenter>> youtubeMusicCardPresenterProvider;
  private Binding<Provider<FeedbackCardPresenter>> feedbackCardPresenterProvider;
  private Binding<Provider<TutorialCardPresenter>> tutorialCardPresenterProvider;

  public CardPresenterFactory$$InjectAdapter() {
    // The first key is the one under which other code asks for a whole CardPresenterFactory. The
    // second key, with the members/ prefix, is the key for filling the fields of an existing one.
    // false means the binding is not a singleton, so each get call builds a new factory.
    super("com.talralor.launcher.cards.core.CardPresenterFactory", "members/com.talralor.launcher.cards.core.CardPresenterFactory", false, CardPresenterFactory.class);
  }

  /**
   * Called by the Linker while the graph is being linked, before any factory is built through this
   * adapter.
   */
  @Override
  public void attach(Linker linker) {
    // Each key string names javax.inject.Provider of one presenter type and has to match the key
    // of the binding to be found. CardPresenterFactory.class is given as the class that needs it,
    // and this adapter's class loader is used for loading. The cast is unchecked, since
    // requestBinding returns a wildcard Binding.
    calendarCardPresenterProvider = (Binding<Provider<CalendarCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.calendar.CalendarCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    concertCardPresenterProvider = (Binding<Provider<ConcertCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.concerts.ConcertCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    contextualAppsCardPresenterProvider = (Binding<Provider<ContextualAppsCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.contextualapps.ContextualAppsCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    htmlCardPresenterProvider = (Binding<Provider<HtmlCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.html.HtmlCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    lyricsCardPresenterProvider = (Binding<Provider<LyricsCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.lyrics.LyricsCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    newsCardPresenterProvider = (Binding<Provider<NewsCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.news.NewsCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    notificationCardPresenterProvider = (Binding<Provider<NotificationCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.notification.NotificationCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    redditCardPresenterProvider = (Binding<Provider<RedditCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.reddit.RedditCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    cricinfoCardPresenterProvider = (Binding<Provider<CricinfoCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.cricinfo.CricinfoCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    soundCloudCardPresenterProvider = (Binding<Provider<SoundCloudCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.music.SoundCloudCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    systemCardPresenterProvider = (Binding<Provider<SystemCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.system.SystemCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    uberCardPresenterProvider = (Binding<Provider<UberCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.uber.UberCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    weatherCardPresenterProvider = (Binding<Provider<WeatherCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.weather.WeatherCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    yelpCardPresenterProvider = (Binding<Provider<YelpCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.yelp.YelpCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    youtubeMusicCardPresenterProvider = (Binding<Provider<YoutubeMusicCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.youtube.YoutubeMusicCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    feedbackCardPresenterProvider = (Binding<Provider<FeedbackCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.feedback.FeedbackCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
    tutorialCardPresenterProvider = (Binding<Provider<TutorialCardPresenter>>) linker.requestBinding("javax.inject.Provider<com.talralor.launcher.cards.system.tutorial.TutorialCardPresenter>", CardPresenterFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seventeen go into injectMembersBindings and none into getBindings, since they are set
    // into fields after construction rather than passed to the constructor. The Linker uses these
    // sets to walk and check the graph.
    injectMembersBindings.add(calendarCardPresenterProvider);
    injectMembersBindings.add(concertCardPresenterProvider);
    injectMembersBindings.add(contextualAppsCardPresenterProvider);
    injectMembersBindings.add(htmlCardPresenterProvider);
    injectMembersBindings.add(lyricsCardPresenterProvider);
    injectMembersBindings.add(newsCardPresenterProvider);
    injectMembersBindings.add(notificationCardPresenterProvider);
    injectMembersBindings.add(redditCardPresenterProvider);
    injectMembersBindings.add(cricinfoCardPresenterProvider);
    injectMembersBindings.add(soundCloudCardPresenterProvider);
    injectMembersBindings.add(systemCardPresenterProvider);
    injectMembersBindings.add(uberCardPresenterProvider);
    injectMembersBindings.add(weatherCardPresenterProvider);
    injectMembersBindings.add(yelpCardPresenterProvider);
    injectMembersBindings.add(youtubeMusicCardPresenterProvider);
    injectMembersBindings.add(feedbackCardPresenterProvider);
    injectMembersBindings.add(tutorialCardPresenterProvider);
  }

  /**
   * Serves requests for a whole CardPresenterFactory under the provide key.
   */
  @Override
  public CardPresenterFactory get() {
    // The constructor takes no arguments, so every provider field of the new factory is still null
    // at this point.
    CardPresenterFactory result = new CardPresenterFactory();
    // Skipping this step would leave every provider field null, and buildPresenter would throw a
    // NullPointerException on its first call.
    injectMembers(result);
    return result;
  }

  /**
   * The assignments are independent of one another, so their order does not matter; they only
   * follow the order used in attach.
   */
  @Override
  public void injectMembers(CardPresenterFactory object) {
    // Calling get on each binding yields a Provider, not a presenter, so no presenter is created
    // here; presenters are built later, when buildPresenter calls get on the stored Provider. The
    // factory's fields have no access modifier, so this adapter can assign them directly from the
    // same package.
    object.calendarCardPresenterProvider = calendarCardPresenterProvider.get();
    object.concertCardPresenterProvider = concertCardPresenterProvider.get();
    object.contextualAppsCardPresenterProvider = contextualAppsCardPresenterProvider.get();
    object.htmlCardPresenterProvider = htmlCardPresenterProvider.get();
    object.lyricsCardPresenterProvider = lyricsCardPresenterProvider.get();
    object.newsCardPresenterProvider = newsCardPresenterProvider.get();
    object.notificationCardPresenterProvider = notificationCardPresenterProvider.get();
    object.redditCardPresenterProvider = redditCardPresenterProvider.get();
    object.cricinfoCardPresenterProvider = cricinfoCardPresenterProvider.get();
    object.soundCloudCardPresenterProvider = soundCloudCardPresenterProvider.get();
    object.systemCardPresenterProvider = systemCardPresenterProvider.get();
    object.uberCardPresenterProvider = uberCardPresenterProvider.get();
    object.weatherCardPresenterProvider = weatherCardPresenterProvider.get();
    object.yelpCardPresenterProvider = yelpCardPresenterProvider.get();
    object.youtubeMusicCardPresenterProvider = youtubeMusicCardPresenterProvider.get();
    object.feedbackCardPresenterProvider = feedbackCardPresenterProvider.get();
    object.tutorialCardPresenterProvider = tutorialCardPresenterProvider.get();
  }
}
