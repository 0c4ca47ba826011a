/*
 * Dagger binding for SimpleWidgetPreviewScreen.Presenter. attach first resolves the six
 * constructor dependencies and the LeakCheckPresenter members binding through the Linker. get then
 * builds the presenter from those bindings and runs superclass member injection on it. attach must
 * run before get or injectMembers, because every binding field is null until it does.
 */
package com.talralor.launcher.ui.widgets;

import android.app.Application;

import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat;
import com.talralor.launcher.ui.actionbar.ActivityOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

import rx.subjects.PublishSubject;

/**
 * A {@code Binding<SimpleWidgetPreviewScreen.Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor
 * </ul>
 */
public final class SimpleWidgetPreviewScreen$Presenter$$InjectAdapter extends Binding<SimpleWidgetPreviewScreen.Presenter> implements MembersInjector<SimpleWidgetPreviewScreen.Presenter>, Provider<SimpleWidgetPreviewScreen.Presenter> {
  private Binding<Application> application;
  private Binding<BentoAppIconsCache> iconsCache;
  private Binding<ActivityOwner> activityOwner;
  private Binding<PublishSubject<Boolean>> dragSubject;
  private Binding<Flow> flow;
  private Binding<AppWidgetManagerCompat> appWidgetManagerCompat;
  private Binding<LeakCheckPresenter> supertype;

  public SimpleWidgetPreviewScreen$Presenter$$InjectAdapter() {
    // The second key carries the "members/" prefix used for members injection, and the true flag
    // marks the binding as singleton, matching the @Singleton annotation on Presenter.
    super("com.talralor.launcher.ui.widgets.SimpleWidgetPreviewScreen$Presenter", "members/com.talralor.launcher.ui.widgets.SimpleWidgetPreviewScreen$Presenter", true, SimpleWidgetPreviewScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, and the presenter class is passed as the
    // requester so that link errors name it.
    application = (Binding<Application>) linker.requestBinding("android.app.Application", SimpleWidgetPreviewScreen.Presenter.class, getClass().getClassLoader());
    iconsCache = (Binding<BentoAppIconsCache>) linker.requestBinding("com.talralor.launcher.data.launcher.BentoAppIconsCache", SimpleWidgetPreviewScreen.Presenter.class, getClass().getClassLoader());
    activityOwner = (Binding<ActivityOwner>) linker.requestBinding("com.talralor.launcher.ui.actionbar.ActivityOwner", SimpleWidgetPreviewScreen.Presenter.class, getClass().getClassLoader());
    // The generic type is part of the key, so only a binding for PublishSubject<Boolean> matches.
    dragSubject = (Binding<PublishSubject<Boolean>>) linker.requestBinding("rx.subjects.PublishSubject<java.lang.Boolean>", SimpleWidgetPreviewScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", SimpleWidgetPreviewScreen.Presenter.class, getClass().getClassLoader());
    appWidgetManagerCompat = (Binding<AppWidgetManagerCompat>) linker.requestBinding("com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat", SimpleWidgetPreviewScreen.Presenter.class, getClass().getClassLoader());
    // This asks for the members-injection binding of the superclass rather than a provider, so
    // fields that LeakCheckPresenter declares can be injected into the presenter.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", SimpleWidgetPreviewScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(iconsCache);
    getBindings.add(activityOwner);
    getBindings.add(dragSubject);
    getBindings.add(flow);
    getBindings.add(appWidgetManagerCompat);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SimpleWidgetPreviewScreen.Presenter get() {
    // Arguments are passed in the constructor's parameter order, and each get() resolves through
    // the binding attached earlier.
    SimpleWidgetPreviewScreen.Presenter result = new SimpleWidgetPreviewScreen.Presenter(application.get(), iconsCache.get(), activityOwner.get(), dragSubject.get(), flow.get(), appWidgetManagerCompat.get());
    // Member injection runs after construction so superclass fields are filled before the
    // presenter is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SimpleWidgetPreviewScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}
