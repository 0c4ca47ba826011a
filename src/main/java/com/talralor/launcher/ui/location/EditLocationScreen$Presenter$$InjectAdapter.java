/*
 * Builds and injects EditLocationScreen.Presenter for Dagger. attach must run before get. It
 * requests bindings for the four constructor arguments, Flow, the BentoLocation and both
 * listeners, plus the members of the LeakCheckPresenter superclass. get constructs the presenter
 * with those values in constructor order and then injects the inherited members. getDependencies
 * splits the bindings into a construction set and a member-injection set so the graph can check
 * them.
 */
package com.talralor.launcher.ui.location;

import com.talralor.launcher.widget.location.LocationCreatorPresenter;
import com.talralor.schemas.bentostate.BentoLocation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

/**
 * A {@code javax.inject.Provider} implementation for {@link EditLocationScreen.Presenter}.
 */
public final class EditLocationScreen$Presenter$$InjectAdapter extends Binding<EditLocationScreen.Presenter> implements MembersInjector<EditLocationScreen.Presenter>, Provider<EditLocationScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<BentoLocation> bentoLocation;
  private Binding<LocationCreatorPresenter.LocationCreatedListener> createdListener;
  private Binding<LocationCreatorPresenter.LocationDeletedListener> deletedListener;
  private Binding<LeakCheckPresenter> supertype;

  public EditLocationScreen$Presenter$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching the presenter's @Singleton.
    super("com.talralor.launcher.ui.location.EditLocationScreen$Presenter", "members/com.talralor.launcher.ui.location.EditLocationScreen$Presenter", true, EditLocationScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", EditLocationScreen.Presenter.class, getClass().getClassLoader());
    bentoLocation = (Binding<BentoLocation>) linker.requestBinding("com.talralor.schemas.bentostate.BentoLocation", EditLocationScreen.Presenter.class, getClass().getClassLoader());
    createdListener = (Binding<LocationCreatorPresenter.LocationCreatedListener>) linker.requestBinding("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationCreatedListener", EditLocationScreen.Presenter.class, getClass().getClassLoader());
    deletedListener = (Binding<LocationCreatorPresenter.LocationDeletedListener>) linker.requestBinding("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationDeletedListener", EditLocationScreen.Presenter.class, getClass().getClassLoader());
    // false, true: the superclass need not have injectable members and is treated as a library
    // binding.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", EditLocationScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The four constructor bindings go into getBindings; only the superclass binding goes into the
    // members set.
    getBindings.add(flow);
    getBindings.add(bentoLocation);
    getBindings.add(createdListener);
    getBindings.add(deletedListener);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditLocationScreen.Presenter get() {
    // Argument order follows the constructor: flow, location, created listener, deleted listener.
    EditLocationScreen.Presenter result = new EditLocationScreen.Presenter(flow.get(), bentoLocation.get(), createdListener.get(), deletedListener.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditLocationScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
