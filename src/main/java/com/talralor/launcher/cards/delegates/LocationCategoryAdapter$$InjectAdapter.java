/*
 * Fills LocationCategoryAdapter's injected fields through Dagger's binding API. attach requests
 * the Flow binding, the BentoStateLocationService binding and the BindableAdapter members binding
 * from the linker. getDependencies reports all three as members-injection dependencies.
 * injectMembers then assigns the two fields and passes the object to the supertype binding. attach
 * must run before injectMembers, since the binding fields stay null until then.
 */
package com.talralor.launcher.cards.delegates;

import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.widget.BindableAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

public final class LocationCategoryAdapter$$InjectAdapter extends Binding<LocationCategoryAdapter> implements MembersInjector<LocationCategoryAdapter> {
  private Binding<Flow> flow;
  private Binding<BentoStateLocationService> bentoStateLocationService;
  private Binding<BindableAdapter> supertype;

  public LocationCategoryAdapter$$InjectAdapter() {
    // A null provide key with only a members key means this binding injects fields into an
    // existing adapter and does not construct one.
    super(null, "members/com.talralor.launcher.cards.delegates.LocationCategoryAdapter", false, com.talralor.launcher.cards.delegates.LocationCategoryAdapter.class);
  }
  @Override public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", com.talralor.launcher.cards.delegates.LocationCategoryAdapter.class, getClass().getClassLoader());
    bentoStateLocationService = (Binding<BentoStateLocationService>) linker.requestBinding("com.talralor.launcher.state.BentoStateLocationService", com.talralor.launcher.cards.delegates.LocationCategoryAdapter.class, getClass().getClassLoader());
    supertype = (Binding<BindableAdapter>) linker.requestBinding("members/com.talralor.launcher.widget.BindableAdapter", com.talralor.launcher.cards.delegates.LocationCategoryAdapter.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(flow);
    injectMembersBindings.add(bentoStateLocationService);
    injectMembersBindings.add(supertype);
  }
  @Override public void injectMembers(com.talralor.launcher.cards.delegates.LocationCategoryAdapter object) {
    // Fields are assigned directly, so they must stay visible within the package.
    object.flow = flow.get();
    object.bentoStateLocationService = bentoStateLocationService.get();
    // Handing off to the supertype binding lets BindableAdapter's own injected members be filled
    // as well.
    supertype.injectMembers(object);
  }
}
