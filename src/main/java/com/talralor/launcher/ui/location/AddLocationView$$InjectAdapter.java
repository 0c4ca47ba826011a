/*
 * Injects AddLocationView's fields for Dagger; the graph cannot construct this view, only inject
 * its members. attach resolves the presenter binding and the superclass members binding.
 * injectMembers sets mPresenter first and then injects the inherited members.
 */
package com.talralor.launcher.ui.location;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code MembersInjector} implementation for {@link AddLocationView}.
 */
public final class AddLocationView$$InjectAdapter extends Binding<AddLocationView> implements MembersInjector<AddLocationView> {
  private Binding<AddLocationScreen.Presenter> mPresenter;
  private Binding<ScrimInsetsLinearLayout> supertype;

  public AddLocationView$$InjectAdapter() {
    // A null provide key and a members/ key make this binding usable only for members injection,
    // and false makes it non-singleton.
    super(null, "members/com.talralor.launcher.ui.location.AddLocationView", false, AddLocationView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<AddLocationScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.location.AddLocationScreen$Presenter", AddLocationView.class, getClass().getClassLoader());
    supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", AddLocationView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter goes into the members set rather than the construction set, because it fills a
    // field and not a constructor argument.
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AddLocationView object) {
    object.mPresenter = mPresenter.get();
    supertype.injectMembers(object);
  }
}
