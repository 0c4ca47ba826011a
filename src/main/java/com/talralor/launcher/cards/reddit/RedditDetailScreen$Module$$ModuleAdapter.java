/*
 * Registers the seven values that RedditDetailScreen.Module provides with Dagger's object graph,
 * each under a string key, so that RedditCardDetailView, RedditCommentBar and the Presenter can be
 * injected from them. getBindings gives the BindingsGroup one adapter per provider method, and
 * each adapter keeps the module instance and calls its method from get(). Only the ActionHandler
 * adapter has dependencies of its own. The Linker must call its attach before get so its three
 * bindings are resolved, and getDependencies reports them for graph checks. Each value therefore
 * comes from the screen object that created the module.
 */
package com.talralor.launcher.cards.reddit;

import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.actionbar.ActivityOwner;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

public final class RedditDetailScreen$Module$$ModuleAdapter extends ModuleAdapter<com.talralor.launcher.cards.reddit.RedditDetailScreen.Module> {
  /**
   * Members-injection keys ("members/" plus the class name) for the two classes listed in the
   * module's injects, which are the entry points this graph must be able to satisfy.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.cards.reddit.RedditCardDetailView", "members/com.talralor.launcher.cards.reddit.RedditCommentBar", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public RedditDetailScreen$Module$$ModuleAdapter() {
    // The flags after the arrays are passed in the order overrides (false), complete (true) and
    // library (false), which matches the defaults of the @Module annotation on the module.
    super(com.talralor.launcher.cards.reddit.RedditDetailScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map,
      com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module) {
    // A key is the qualifier followed by "/" and the type, so the three ItemId bindings differ
    // only by their @Named value; these strings must match the Presenter adapter's requests
    // character for character.
    map.contributeProvidesBinding("@javax.inject.Named(value=categoryId)/com.talralor.schemas.cards.ItemId", new ProvideCategoryIdProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=subcategoryId)/com.talralor.schemas.cards.ItemId", new ProvideSubcategoryIdProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=storyId)/com.talralor.schemas.cards.ItemId", new ProvideStartStoryIdProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.schemas.messages.tracking.CardAction", new ProvideCardActionPrototypeProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.cards.core.CardKey", new ProvideStatefulCardProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.cards.delegates.ActionHandler", new ProvideActionHandlerProvidesAdapter(module));
    // The key is the bare array type with no qualifier, so every injection point of type int[] in
    // this graph receives this value.
    map.contributeProvidesBinding("int[]", new ProvideCenterXYProvidesAdapter(module));
  }

  /**
   * Provides methods for {@link com.talralor.launcher.cards.reddit.RedditDetailScreen.Module#provideCategoryId()}.
   */
  public static final class ProvideCategoryIdProvidesAdapter extends ProvidesBinding<com.talralor.schemas.cards.ItemId>
      implements Provider<com.talralor.schemas.cards.ItemId> {
    /**
     * The module whose provider method get() delegates to; the adapter holds it for as long as the
     * binding lives.
     */
    private final com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module;

    public ProvideCategoryIdProvidesAdapter(com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module) {
      // Arguments are the provide key, singleton false (so every get() calls the module again),
      // and the module class and method names that identify the source of the binding.
      super("@javax.inject.Named(value=categoryId)/com.talralor.schemas.cards.ItemId", false, "com.talralor.launcher.cards.reddit.RedditDetailScreen.Module", "provideCategoryId");
      this.module = module;
      // Marks the binding as not a library binding, in line with the module's library flag.
      setLibrary(false);
    }

    @Override public com.talralor.schemas.cards.ItemId get() {
      // Returns the screen's startCategoryId as is, which may be null; the Presenter's
      // cleanItemIds replaces a null or unknown id.
      return module.provideCategoryId();
    }
  }
  /**
   * Provides methods for {@link com.talralor.launcher.cards.reddit.RedditDetailScreen.Module#provideSubcategoryId()}.
   */
  public static final class ProvideSubcategoryIdProvidesAdapter extends ProvidesBinding<com.talralor.schemas.cards.ItemId>
      implements Provider<com.talralor.schemas.cards.ItemId> {
    private final com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module;

    public ProvideSubcategoryIdProvidesAdapter(com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module) {
      super("@javax.inject.Named(value=subcategoryId)/com.talralor.schemas.cards.ItemId", false, "com.talralor.launcher.cards.reddit.RedditDetailScreen.Module", "provideSubcategoryId");
      this.module = module;
      setLibrary(false);
    }

    @Override public com.talralor.schemas.cards.ItemId get() {
      // Same pattern as the category id, under the "subcategoryId" qualifier.
      return module.provideSubcategoryId();
    }
  }
  /**
   * Provides methods for {@link com.talralor.launcher.cards.reddit.RedditDetailScreen.Module#provideStartStoryId()}.
   */
  public static final class ProvideStartStoryIdProvidesAdapter extends ProvidesBinding<com.talralor.schemas.cards.ItemId>
      implements Provider<com.talralor.schemas.cards.ItemId> {
    private final com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module;

    public ProvideStartStoryIdProvidesAdapter(com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module) {
      super("@javax.inject.Named(value=storyId)/com.talralor.schemas.cards.ItemId", false, "com.talralor.launcher.cards.reddit.RedditDetailScreen.Module", "provideStartStoryId");
      this.module = module;
      setLibrary(false);
    }

    @Override public com.talralor.schemas.cards.ItemId get() {
      // Delegates to provideStartStoryId under the "storyId" key, which the Presenter receives as
      // its selected item id.
      return module.provideStartStoryId();
    }
  }
  /**
   * Provides methods for {@link com.talralor.launcher.cards.reddit.RedditDetailScreen.Module#provideCardActionPrototype()}.
   */
  public static final class ProvideCardActionPrototypeProvidesAdapter extends ProvidesBinding<com.talralor.schemas.messages.tracking.CardAction>
      implements Provider<com.talralor.schemas.messages.tracking.CardAction> {
    private final com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module;

    public ProvideCardActionPrototypeProvidesAdapter(com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module) {
      super("com.talralor.schemas.messages.tracking.CardAction", false, "com.talralor.launcher.cards.reddit.RedditDetailScreen.Module", "provideCardActionPrototype");
      this.module = module;
      setLibrary(false);
    }

    @Override public com.talralor.schemas.messages.tracking.CardAction get() {
      // Unqualified CardAction key; every tracking call in the Presenter uses this value as its
      // prototype.
      return module.provideCardActionPrototype();
    }
  }
  /**
   * Provides methods for {@link com.talralor.launcher.cards.reddit.RedditDetailScreen.Module#provideStatefulCard()}.
   */
  public static final class ProvideStatefulCardProvidesAdapter extends ProvidesBinding<com.talralor.launcher.cards.core.CardKey>
      implements Provider<com.talralor.launcher.cards.core.CardKey> {
    private final com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module;

    public ProvideStatefulCardProvidesAdapter(com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module) {
      super("com.talralor.launcher.cards.core.CardKey", false, "com.talralor.launcher.cards.reddit.RedditDetailScreen.Module", "provideStatefulCard");
      this.module = module;
      setLibrary(false);
    }

    @Override public com.talralor.launcher.cards.core.CardKey get() {
      // The key names CardKey even though the module method is called provideStatefulCard; the
      // Presenter looks the card up with this key.
      return module.provideStatefulCard();
    }
  }
  /**
   * Provides methods for {@link com.talralor.launcher.cards.reddit.RedditDetailScreen.Module#provideActionHandler(ActivityOwner, Flow, BooleanPreference)}.
   */
  public static final class ProvideActionHandlerProvidesAdapter extends ProvidesBinding<com.talralor.launcher.cards.delegates.ActionHandler>
      implements Provider<com.talralor.launcher.cards.delegates.ActionHandler> {
    private final com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module;
    private Binding<com.talralor.launcher.ui.actionbar.ActivityOwner> activityOwner;
    private Binding<flow.Flow> flow;
    private Binding<com.talralor.launcher.data.prefs.BooleanPreference> bentoBrowserPref;

    public ProvideActionHandlerProvidesAdapter(com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module) {
      // Singleton is true because the provider method is annotated @Singleton, so the graph keeps
      // the first ActionHandler it builds and shares it between the views and the Presenter.
      super("com.talralor.launcher.cards.delegates.ActionHandler", true, "com.talralor.launcher.cards.reddit.RedditDetailScreen.Module", "provideActionHandler");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Resolves the three dependency bindings by key, naming the module class as the requester;
     * get() would fail on null fields if it ran before this.
     */
    @Override public void attach(Linker linker) {
      activityOwner = (Binding<com.talralor.launcher.ui.actionbar.ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", com.talralor.launcher.cards.reddit.RedditDetailScreen.Module.class, getClass().getClassLoader());
      flow = (Binding<flow.Flow>) linker.requestBinding("flow.Flow", com.talralor.launcher.cards.reddit.RedditDetailScreen.Module.class, getClass().getClassLoader());
      // The qualifier is the nested UseBentoBrowser annotation, written with "$" in its binary
      // name.
      bentoBrowserPref = (Binding<com.talralor.launcher.data.prefs.BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseBentoBrowser()/com.talralor.launcher.data.prefs.BooleanPreference", com.talralor.launcher.cards.reddit.RedditDetailScreen.Module.class, getClass().getClassLoader());
    }

    /**
     * Only the get-bindings set is filled, because this adapter performs no members injection.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activityOwner);
      getBindings.add(flow);
      getBindings.add(bentoBrowserPref);
    }

    @Override public com.talralor.launcher.cards.delegates.ActionHandler get() {
      // Reads each dependency at call time and passes them in the order of the provider method's
      // parameters; because the binding is a singleton, the graph reuses the result.
      return module.provideActionHandler(activityOwner.get(), flow.get(), bentoBrowserPref.get());
    }
  }
  /**
   * Provides methods for {@link com.talralor.launcher.cards.reddit.RedditDetailScreen.Module#provideCenterXY()}.
   */
  public static final class ProvideCenterXYProvidesAdapter extends ProvidesBinding<int[]>
      implements Provider<int[]> {
    private final com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module;

    public ProvideCenterXYProvidesAdapter(com.talralor.launcher.cards.reddit.RedditDetailScreen.Module module) {
      super("int[]", false, "com.talralor.launcher.cards.reddit.RedditDetailScreen.Module", "provideCenterXY");
      this.module = module;
      setLibrary(false);
    }

    @Override public int[] get() {
      // Returns the screen's own centerXY array, so every holder sees the same array instance.
      return module.provideCenterXY();
    }
  }
}
