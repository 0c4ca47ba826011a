package com.talralor.launcher.widget.browse;

import com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a type's @Inject members. It injects the type's \@Inject fields.
 */
public final class ItemTray$$InjectAdapter extends Binding<ItemTray> implements MembersInjector<ItemTray> {
  private Binding<OutsideTouchEventDispatcher> outsideTouchEventDispatcher;

  public ItemTray$$InjectAdapter() {
    // With a null provide key this binding only injects members; false marks it as not a
    // singleton.
    super(null, "members/com.talralor.launcher.widget.browse.ItemTray", false, ItemTray.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   *
   * @param linker the linker that'll be used to resolve the required bindings.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // attach must run before injectMembers, or the binding is still null.
    outsideTouchEventDispatcher = (Binding<OutsideTouchEventDispatcher>) linker.requestBinding("com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher", ItemTray.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed to inject this type's members.
   *
   * @param getBindings A non-null, mutable set.
   * @param injectMembersBindings A non-null, mutable set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The dispatcher is the only dependency reported.
    injectMembersBindings.add(outsideTouchEventDispatcher);
  }

  /**
   * Injects any \@Inject annotated fields in the given object.
   *
   * @param object Object which needs injection.
   */
  @Override public void injectMembers(ItemTray object) {
    // Calls get() for each injected object; sharing depends on the dispatcher binding's scope.
    object.outsideTouchEventDispatcher = outsideTouchEventDispatcher.get();
  }

}
