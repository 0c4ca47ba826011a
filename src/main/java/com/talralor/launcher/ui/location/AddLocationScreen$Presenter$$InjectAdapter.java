/*
 * Builds and injects AddLocationScreen.Presenter for Dagger. attach must run first: it looks up
 * bindings for the two constructor arguments, Flow and the LocationCreatedListener, and for the
 * members of the LeakCheckPresenter superclass. get then constructs the presenter from those
 * bindings and injects the inherited members. getDependencies reports which bindings feed
 * construction and which feed member injection, so the graph can check them.
 */
package com.talralor.launcher.ui.location;

import com.talralor.launcher.widget.location.LocationCreatorPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

import mortar.LeakCheckPresenter;

/**
 * A {@code javax.inject.Provider} implementation for {@link AddLocationScreen.Presenter}.
 */
public final class AddLocationScreen$Presenter$$InjectAdapter extends Binding<AddLocationScreen.Presenter> implements MembersInjector<AddLocationScreen.Presenter>, Provider<AddLocationScreen.Presenter> {
  private Binding<Flow> flow;
  private Binding<LocationCreatorPresenter.LocationCreatedListener> listener;
  private Binding<LeakCheckPresenter> supertype;

  public AddLocationScreen$Presenter$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching the presenter's @Singleton, so the
    // graph hands out a single instance.
    super("com.talralor.launcher.ui.location.AddLocationScreen$Presenter", "members/com.talralor.launcher.ui.location.AddLocationScreen$Presenter", true, AddLocationScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", AddLocationScreen.Presenter.class, getClass().getClassLoader());
    listener = (Binding<LocationCreatorPresenter.LocationCreatedListener>) linker.requestBinding("com.talralor.launcher.widget.location.LocationCreatorPresenter$LocationCreatedListener", AddLocationScreen.Presenter.class, getClass().getClassLoader());
    // The extra false, true arguments mean the superclass need not have injectable members and is
    // treated as a library binding.
    supertype = (Binding<LeakCheckPresenter>) linker.requestBinding("members/mortar.LeakCheckPresenter", AddLocationScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flow);
    getBindings.add(listener);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AddLocationScreen.Presenter get() {
    // Construction must come before member injection, because inherited fields can only be set on
    // an object that already exists.
    AddLocationScreen.Presenter result = new AddLocationScreen.Presenter(flow.get(), listener.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AddLocationScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
