/*
 * Tells Dagger's runtime how to build CardStreamScreen.Module and its two provider methods. The
 * constructor flags the module as not complete and as a library, matching the addsTo and library
 * settings on the module. Each inner binding first resolves its dependency keys through the Linker
 * in attach, lists them in getDependencies for graph checks, and then builds the value in get by
 * calling the module method with those resolved values.
 */
package com.talralor.launcher.ui.stream;

import android.app.Application;

import com.talralor.launcher.cards.delegates.ActionHandler;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.notifications.NotificationStyler;
import com.talralor.launcher.ui.actionbar.ActivityOwner;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * Registers CardStreamScreen.Module with Dagger (written by hand in the generated form; javac runs
 * without annotation processors). Its entry points are the views of the stream that inject
 * themselves.
 */
public final class CardStreamScreen$Module$$ModuleAdapter extends ModuleAdapter<CardStreamScreen.Module> {
  /**
   * Member-injection keys ("members/" plus class name) of the classes this module injects, in the
   * same order as the injects list on the module.
   */
  private static final String[] INJECTS = {
      "members/com.talralor.launcher.ui.stream.CardStreamView",
      "members/com.talralor.launcher.cards.system.ControlPanelView",
      "members/com.talralor.launcher.cards.notification.NotificationItemView",
      "members/com.talralor.launcher.cards.news.NewsCardView",
      "members/com.talralor.launcher.cards.delegates.LocationCategoryAdapter",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CardStreamScreen$Module$$ModuleAdapter() {
    // Arguments after INCLUDES: overrides false, complete false (its dependencies come from the
    // parent graph), library true.
    super(CardStreamScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public CardStreamScreen.Module newModule() {
    return new CardStreamScreen.Module();
  }

  @Override public void getBindings(BindingsGroup map, CardStreamScreen.Module module) {
    // Each binding is keyed by the provided type's class name, and both share the one module
    // instance.
    map.contributeProvidesBinding("com.talralor.launcher.cards.delegates.ActionHandler", new ProvideActionHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.talralor.launcher.notifications.NotificationStyler", new ProvideNotificationStylerProvidesAdapter(module));
  }

  public static final class ProvideActionHandlerProvidesAdapter extends ProvidesBinding<ActionHandler> implements Provider<ActionHandler> {
    private final CardStreamScreen.Module module;
    private Binding<ActivityOwner> activityOwner;
    private Binding<Flow> flow;
    private Binding<BooleanPreference> bentoBrowserPref;

    public ProvideActionHandlerProvidesAdapter(CardStreamScreen.Module module) {
      // Arguments: the provided key, singleton true, then the module's class and method name.
      super("com.talralor.launcher.cards.delegates.ActionHandler", true, "com.talralor.launcher.ui.stream.CardStreamScreen.Module", "provideActionHandler");
      this.module = module;
      // As a library binding, Dagger does not report it as an error when nothing in the graph uses
      // it.
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // The class loader passed along is the one the Linker uses to look up the dependency's
      // binding class.
      activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", CardStreamScreen.Module.class, getClass().getClassLoader());
      flow = (Binding<Flow>) linker.requestBinding("flow.Flow", CardStreamScreen.Module.class, getClass().getClassLoader());
      // A qualified key is the qualifier annotation followed by "/" and the type, so only a
      // BooleanPreference bound with UseBentoBrowser matches.
      bentoBrowserPref = (Binding<BooleanPreference>) linker.requestBinding("@com.talralor.launcher.data.prefs.UserPreferenceModule$UseBentoBrowser()/com.talralor.launcher.data.prefs.BooleanPreference", CardStreamScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lists the three dependencies resolved in attach so graph validation can check them.
      getBindings.add(activityOwner);
      getBindings.add(flow);
      getBindings.add(bentoBrowserPref);
    }

    @Override public ActionHandler get() {
      // Arguments go in the order of provideActionHandler's parameters. attach must have run
      // first, or the bindings are still null.
      return module.provideActionHandler(activityOwner.get(), flow.get(), bentoBrowserPref.get());
    }
  }

  public static final class ProvideNotificationStylerProvidesAdapter extends ProvidesBinding<NotificationStyler> implements Provider<NotificationStyler> {
    private final CardStreamScreen.Module module;
    private Binding<Application> application;

    public ProvideNotificationStylerProvidesAdapter(CardStreamScreen.Module module) {
      super("com.talralor.launcher.notifications.NotificationStyler", true, "com.talralor.launcher.ui.stream.CardStreamScreen.Module", "provideNotificationStyler");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", CardStreamScreen.Module.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public NotificationStyler get() {
      // The Application comes from the parent graph, since this module has no binding for it.
      return module.provideNotificationStyler(application.get());
    }
  }
}
