package com.talralor.launcher.ui.nux.main;

import com.talralor.launcher.ui.nux.login.LoginPresenter;
import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Sets the presenter and loginPresenter fields of a NuxBaseView, then the members of
 * ScrimInsetsFrameLayout.
 */
public final class NuxBaseView$$InjectAdapter extends Binding<NuxBaseView> implements MembersInjector<NuxBaseView> {
  private Binding<NuxBaseScreen.Presenter> presenter;
  private Binding<LoginPresenter> loginPresenter;
  private Binding<ScrimInsetsFrameLayout> supertype;

  public NuxBaseView$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding can only inject fields into an
    // existing instance. It never constructs one. The false means it is not a singleton.
    super(null, "members/com.talralor.launcher.ui.nux.main.NuxBaseView", false, NuxBaseView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<NuxBaseScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.nux.main.NuxBaseScreen$Presenter", NuxBaseView.class, getClass().getClassLoader());
    loginPresenter = (Binding<LoginPresenter>) linker.requestBinding("com.talralor.launcher.ui.nux.login.LoginPresenter", NuxBaseView.class, getClass().getClassLoader());
    // The false argument allows the superclass to have no injected members at all.
    supertype = (Binding<ScrimInsetsFrameLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout", NuxBaseView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(loginPresenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, 
   * as well as any inherited from its superclass.
   *
   * @param object The instance in which to inject members.
   */
  @Override
  public void injectMembers(NuxBaseView object) {
    object.presenter = presenter.get();
    object.loginPresenter = loginPresenter.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
