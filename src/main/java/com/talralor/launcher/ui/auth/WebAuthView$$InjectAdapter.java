package com.talralor.launcher.ui.auth;

import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code @Inject} annotated members on
 * {@link com.talralor.launcher.ui.auth.WebAuthView}. This binding supports
 * both direct and
 * {@linkplain dagger.internal.Binding#injectMembers injection of
 * members}.
 */
public final class WebAuthView$$InjectAdapter extends Binding<WebAuthView> implements MembersInjector<WebAuthView> {
  /**
   * The presenter reaches the view as a field, not through a constructor.
   */
  private Binding<WebAuthScreen.Presenter> mPresenter;
  private Binding<ScrimInsetsFrameLayout> supertype;

  public WebAuthView$$InjectAdapter() {
    // A null provide key means the view can only have members injected, never be created by the
    // graph. It is not a singleton.
    super(null, "members/com.talralor.launcher.ui.auth.WebAuthView", false, com.talralor.launcher.ui.auth.WebAuthView.class);
  }

  /**
   * Used internally link bindings/providers together at injection time.
   */
  @Override
  public void attach(Linker linker) {
    // This key has to match the presenter adapter's provide key, including the $ in the nested
    // class name.
    mPresenter = (Binding<WebAuthScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.auth.WebAuthScreen$Presenter", com.talralor.launcher.ui.auth.WebAuthView.class, getClass().getClassLoader());
    supertype = (Binding<ScrimInsetsFrameLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout", com.talralor.launcher.ui.auth.WebAuthView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally get dependencies of this injector's target.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies, because the view is filled in after Android constructs it.
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Sets the fields and methods on {@code object} which were
   * with this binding.
   */
  @Override
  public void injectMembers(WebAuthView object) {
    // The own field is set first, then the superclass members.
    object.mPresenter = mPresenter.get();
    supertype.injectMembers(object);
  }
}
