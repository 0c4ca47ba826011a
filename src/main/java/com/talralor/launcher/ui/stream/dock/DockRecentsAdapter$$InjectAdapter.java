/*
 * Dagger binding that builds the singleton DockRecentsAdapter through its constructor. attach must
 * run before get, since get dereferences the two bindings that attach fills in, and
 * getDependencies reports both of them as needed at get time.
 */
package com.talralor.launcher.ui.stream.dock;

import com.talralor.launcher.notifications.NotificationCountProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.subjects.PublishSubject;

public final class DockRecentsAdapter$$InjectAdapter extends Binding<DockRecentsAdapter> implements Provider<DockRecentsAdapter> {
  private Binding<PublishSubject<Boolean>> dragSubject;
  private Binding<NotificationCountProvider> countProvider;

  public DockRecentsAdapter$$InjectAdapter() {
    // Registers the provider key and the members key for the adapter; the true flag marks the
    // binding as a singleton, in line with @Singleton on the class.
    super("com.talralor.launcher.ui.stream.dock.DockRecentsAdapter", "members/com.talralor.launcher.ui.stream.dock.DockRecentsAdapter", true, DockRecentsAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are the fully qualified type strings, including the generic argument of the subject.
    dragSubject = (Binding<PublishSubject<Boolean>>) linker.requestBinding("rx.subjects.PublishSubject<java.lang.Boolean>", DockRecentsAdapter.class, getClass().getClassLoader());
    countProvider = (Binding<NotificationCountProvider>) linker.requestBinding("com.talralor.launcher.notifications.NotificationCountProvider", DockRecentsAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dragSubject);
    getBindings.add(countProvider);
  }

  @Override
  public DockRecentsAdapter get() {
    // Argument order must match the adapter's constructor: subject first, then the count provider.
    DockRecentsAdapter result = new DockRecentsAdapter(dragSubject.get(), countProvider.get());
    return result;
  }

}
