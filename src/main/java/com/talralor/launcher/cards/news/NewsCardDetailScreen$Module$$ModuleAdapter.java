/*
 * Exposes the four provider methods of NewsCardDetailScreen.Module to a Dagger 1 object graph,
 * each under a string key. getBindings registers one small adapter per method. Each adapter keeps
 * the module instance and forwards get() to the matching method, so every lookup returns whatever
 * value the screen handed to the module. The INJECTS entry declares that this module may supply
 * the members of NewsCardDetailView.
 */
package com.talralor.launcher.cards.news;

import com.talralor.launcher.cards.core.CardKey;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.tracking.CardAction;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class NewsCardDetailScreen$Module$$ModuleAdapter extends ModuleAdapter<NewsCardDetailScreen.Module> {
  private static final String[] INJECTS = { "members/com.talralor.launcher.cards.news.NewsCardDetailView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public NewsCardDetailScreen$Module$$ModuleAdapter() {
    // In Dagger 1's ModuleAdapter constructor, the flags after the arrays mean that this module
    // overrides no bindings, is complete, and is not a library module.
    super(NewsCardDetailScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, NewsCardDetailScreen.Module module) {
    // The key must match the consumer's request string exactly, qualifier included; the
    // Presenter's adapter asks for this same string when it resolves selectedStoryId.
    map.contributeProvidesBinding("@javax.inject.Named(value=storyId)/com.talralor.schemas.cards.ItemId", new ProvideStartStoryIdProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.cards.core.CardKey", new ProvideNewsCardProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.schemas.messages.tracking.CardAction", new ProvideCardActionPrototypeProvidesAdapter(module));
    // The bare int[] key has no qualifier, so this binding alone answers an unqualified int[]
    // request, such as the Presenter's start coordinates.
    map.contributeProvidesBinding("int[]", new StartXYProvidesAdapter(module));
  }

  public static final class ProvideStartStoryIdProvidesAdapter extends ProvidesBinding<ItemId> implements Provider<ItemId> {
    private final NewsCardDetailScreen.Module module;

    public ProvideStartStoryIdProvidesAdapter(NewsCardDetailScreen.Module module) {
      // The second argument marks the binding as not a singleton, so get() calls the module on
      // every request; the module returns the same field each time, so callers still receive one
      // shared instance.
      super("@javax.inject.Named(value=storyId)/com.talralor.schemas.cards.ItemId", false, "com.talralor.launcher.cards.news.NewsCardDetailScreen.Module", "provideStartStoryId");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ItemId get() {
      // Delegates straight to the module, so a null field on the screen reaches the caller as
      // null.
      return module.provideStartStoryId();
    }
  }

  public static final class ProvideNewsCardProvidesAdapter extends ProvidesBinding<CardKey> implements Provider<CardKey> {
    private final NewsCardDetailScreen.Module module;

    public ProvideNewsCardProvidesAdapter(NewsCardDetailScreen.Module module) {
      super("com.talralor.launcher.cards.core.CardKey", false, "com.talralor.launcher.cards.news.NewsCardDetailScreen.Module", "provideNewsCard");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CardKey get() {
      // Hands out the screen's CardKey; the Presenter passes it to StatefulCardService to look up
      // the card.
      return module.provideNewsCard();
    }
  }

  public static final class ProvideCardActionPrototypeProvidesAdapter extends ProvidesBinding<CardAction> implements Provider<CardAction> {
    private final NewsCardDetailScreen.Module module;

    public ProvideCardActionPrototypeProvidesAdapter(NewsCardDetailScreen.Module module) {
      super("com.talralor.schemas.messages.tracking.CardAction", false, "com.talralor.launcher.cards.news.NewsCardDetailScreen.Module", "provideCardActionPrototype");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CardAction get() {
      return module.provideCardActionPrototype();
    }
  }

  public static final class StartXYProvidesAdapter extends ProvidesBinding<int[]> implements Provider<int[]> {
    private final NewsCardDetailScreen.Module module;

    public StartXYProvidesAdapter(NewsCardDetailScreen.Module module) {
      super("int[]", false, "com.talralor.launcher.cards.news.NewsCardDetailScreen.Module", "startXY");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public int[] get() {
      // Returns the screen's array itself rather than a copy, so any writes a caller makes to it
      // are seen by the other holders.
      return module.startXY();
    }
  }
}
