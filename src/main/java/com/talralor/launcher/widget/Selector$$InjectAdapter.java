package com.talralor.launcher.widget;

import com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class Selector$$InjectAdapter extends Binding<Selector>
    implements MembersInjector<Selector> {
  private Binding<OutsideTouchEventDispatcher> outsideTouchEventDispatcher;

  public Selector$$InjectAdapter() {
    super(null, "members/com.talralor.launcher.widget.Selector", false, Selector.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    outsideTouchEventDispatcher = (Binding<OutsideTouchEventDispatcher>) linker.requestBinding(
        "com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher", Selector.class,
        getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(outsideTouchEventDispatcher);
  }

  /**
   * Injects any {@code @javax.inject.Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override public void injectMembers(Selector object) {
    // Assigns the field directly, which is why it must not be private in Selector.
    object.outsideTouchEventDispatcher = outsideTouchEventDispatcher.get();
  }
}
