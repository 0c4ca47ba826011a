/*
 * Supplies the injected members of SearchScreenView. attach asks the linker for the presenter
 * binding and for the members binding of ScrimInsetsFrameLayout, and getDependencies reports both.
 * injectMembers assigns mPresenter and then hands the object to the superclass binding. attach
 * must run before injectMembers, because both bindings are null until it does.
 */
package com.talralor.launcher.ui.search;

import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing dependencies of SearchScreenView and its superclasses.
 */
public final class SearchScreenView$$InjectAdapter extends Binding<SearchScreenView> implements MembersInjector<SearchScreenView> {
  private Binding<SearchScreen.Presenter> mPresenter;
  private Binding<ScrimInsetsFrameLayout> supertype;

  public SearchScreenView$$InjectAdapter() {
    // The provide key is null, so this binding only injects members into an existing object; the
    // false argument marks it non-singleton.
    super(null, "members/com.talralor.launcher.ui.search.SearchScreenView", false, SearchScreenView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<SearchScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.search.SearchScreen$Presenter", SearchScreenView.class, getClass().getClassLoader());
    supertype = (Binding<ScrimInsetsFrameLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout", SearchScreenView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SearchScreenView object) {
    object.mPresenter = mPresenter.get();
    // Superclass members are injected after the own field, on the same object.
    supertype.injectMembers(object);
  }

}
