/*
 * Fills the injected fields of a BrowseView that the layout has already built. The graph supplies
 * the shared presenter, then the ScrimInsetsLinearLayout members binding handles the superclass.
 * The null provide key means the graph cannot construct a BrowseView itself; it can only inject
 * into one.
 */
package com.talralor.launcher.ui.browse;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link BrowseView}.
 */
public final class BrowseView$$InjectAdapter extends Binding<BrowseView> implements MembersInjector<BrowseView> {
  private Binding<BrowseScreen.Presenter> mPresenter;
  private Binding<ScrimInsetsLinearLayout> supertype;

  public BrowseView$$InjectAdapter() {
    super(null, "members/com.talralor.launcher.ui.browse.BrowseView", false, BrowseView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<BrowseScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.browse.BrowseScreen$Presenter", BrowseView.class, getClass().getClassLoader());
    supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", BrowseView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set, because this binding has no get path of its own.
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BrowseView object) {
    object.mPresenter = mPresenter.get();
    supertype.injectMembers(object);
  }

}
