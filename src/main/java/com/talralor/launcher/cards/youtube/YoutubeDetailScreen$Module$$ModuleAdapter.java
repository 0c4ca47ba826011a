/*
 * Registers six provider bindings with a Dagger 1 object graph, and each one calls a method on a
 * YoutubeDetailScreen.Module instance, so the values a screen holds reach the presenter that graph
 * builds. getBindings files every adapter under a string key: an optional qualifier annotation, a
 * slash, then the type name. The two ItemId bindings differ only by their Named qualifier,
 * playlist_id or video_id. Every adapter is NOT_SINGLETON, so each get() calls the module method
 * again and returns whatever the screen field holds at that moment.
 */
package com.talralor.launcher.cards.youtube;

import com.talralor.launcher.cards.core.CardKey;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.tracking.CardAction;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class YoutubeDetailScreen$Module$$ModuleAdapter extends ModuleAdapter<YoutubeDetailScreen.Module> {
  /**
   * The members-injection keys this module says it serves; the "members/" prefix marks injection
   * into an existing object's fields rather than a provided type.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.cards.youtube.YoutubeDetailView", "members/com.talralor.launcher.cards.youtube.YoutubeWebView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public YoutubeDetailScreen$Module$$ModuleAdapter() {
    // In Dagger 1's ModuleAdapter argument order, the boolean flags are overrides false, complete
    // true and library false.
    super(YoutubeDetailScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, YoutubeDetailScreen.Module module) {
    // The key string must match the one the presenter adapter requests, character for character,
    // or the binding is not found.
    map.contributeProvidesBinding("@javax.inject.Named(value=playlist_id)/com.talralor.schemas.cards.ItemId", new ProvidePlaylistIdProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=video_id)/com.talralor.schemas.cards.ItemId", new ProvideStartVideoIdProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.cards.core.CardKey", new ProvideBentoCardProvidesAdapter(module));
    // The key is a plain Integer with no qualifier, so any unqualified Integer request in this
    // graph resolves to the start offset in seconds.
    map.contributeProvidesBinding("java.lang.Integer", new ProvideStartSecondsProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.schemas.messages.tracking.CardAction", new ProvideCardActionPrototypeProvidesAdapter(module));
    // The array returned is the screen's own reference, and it is null when the screen was built
    // from an Intent.
    map.contributeProvidesBinding("int[]", new ProvideCenterProvidesAdapter(module));
  }

  /**
   * Supplies the screen's center point pair to whoever requests an int[] in this graph.
   */
  public static final class ProvideCenterProvidesAdapter extends ProvidesBinding<int[]>
      implements Provider<int[]> {
    private final YoutubeDetailScreen.Module module;

    public ProvideCenterProvidesAdapter(YoutubeDetailScreen.Module module) {
      // The arguments are the provided key, the scoping, and the module and method names that
      // Dagger reports when binding fails.
      super("int[]", NOT_SINGLETON, "com.talralor.launcher.cards.youtube.YoutubeDetailScreen.Module", "provideCenter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public int[] get() {
      return module.provideCenter();
    }
  }

  /**
   * Supplies the CardAction that the presenter copies into every tracking call.
   */
  public static final class ProvideCardActionPrototypeProvidesAdapter extends ProvidesBinding<CardAction>
      implements Provider<CardAction> {
    private final YoutubeDetailScreen.Module module;

    public ProvideCardActionPrototypeProvidesAdapter(YoutubeDetailScreen.Module module) {
      super("com.talralor.schemas.messages.tracking.CardAction", NOT_SINGLETON, "com.talralor.launcher.cards.youtube.YoutubeDetailScreen.Module", "provideCardActionPrototype");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CardAction get() {
      return module.provideCardActionPrototype();
    }
  }

  /**
   * The module method returns a primitive int, which get() boxes to Integer.
   */
  public static final class ProvideStartSecondsProvidesAdapter extends ProvidesBinding<Integer>
      implements Provider<Integer> {
    private final YoutubeDetailScreen.Module module;

    public ProvideStartSecondsProvidesAdapter(YoutubeDetailScreen.Module module) {
      super("java.lang.Integer", NOT_SINGLETON, "com.talralor.launcher.cards.youtube.YoutubeDetailScreen.Module", "provideStartSeconds");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Integer get() {
      return module.provideStartSeconds();
    }
  }

  /**
   * Hands out the screen's CardKey, which the presenter uses to look up the card in
   * StatefulCardService.
   */
  public static final class ProvideBentoCardProvidesAdapter extends ProvidesBinding<CardKey>
      implements Provider<CardKey> {
    private final YoutubeDetailScreen.Module module;

    public ProvideBentoCardProvidesAdapter(YoutubeDetailScreen.Module module) {
      super("com.talralor.launcher.cards.core.CardKey", NOT_SINGLETON, "com.talralor.launcher.cards.youtube.YoutubeDetailScreen.Module", "provideBentoCard");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CardKey get() {
      return module.provideBentoCard();
    }
  }

  /**
   * Supplies the starting video's ItemId under the video_id qualifier.
   */
  public static final class ProvideStartVideoIdProvidesAdapter extends ProvidesBinding<ItemId>
      implements Provider<ItemId> {
    private final YoutubeDetailScreen.Module module;

    public ProvideStartVideoIdProvidesAdapter(YoutubeDetailScreen.Module module) {
      super("@javax.inject.Named(value=video_id)/com.talralor.schemas.cards.ItemId", NOT_SINGLETON, "com.talralor.launcher.cards.youtube.YoutubeDetailScreen.Module", "provideStartVideoId");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ItemId get() {
      return module.provideStartVideoId();
    }
  }

  /**
   * Supplies the starting playlist's ItemId under the playlist_id qualifier.
   */
  public static final class ProvidePlaylistIdProvidesAdapter extends ProvidesBinding<ItemId>
      implements Provider<ItemId> {
    private final YoutubeDetailScreen.Module module;

    public ProvidePlaylistIdProvidesAdapter(YoutubeDetailScreen.Module module) {
      super("@javax.inject.Named(value=playlist_id)/com.talralor.schemas.cards.ItemId", NOT_SINGLETON, "com.talralor.launcher.cards.youtube.YoutubeDetailScreen.Module", "providePlaylistId");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ItemId get() {
      return module.providePlaylistId();
    }
  }
}
