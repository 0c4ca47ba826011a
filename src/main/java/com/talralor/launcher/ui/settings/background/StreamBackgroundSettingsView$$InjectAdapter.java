package com.talralor.launcher.ui.settings.background;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<StreamBackgroundSettingsView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Looking up dependencies
 * <li>Calling @Inject methods
 * <li>Type-safe dependencies
 * </ul>
 * This class is an implementation detail, please don't reference directly
 * and use {@code ObjectGraph.get(Class)} instead:
 * <pre><code>
 * StreamBackgroundSettingsView object = objectGraph.get(StreamBackgroundSettingsView.class);
 * </code></pre>
 */
public final class StreamBackgroundSettingsView$$InjectAdapter extends Binding<StreamBackgroundSettingsView> implements MembersInjector<StreamBackgroundSettingsView> {
  private Binding<StreamBackgroundSettingsScreen.Presenter> presenter;
  private Binding<ScrimInsetsLinearLayout> supertype;

  /**
   * The provide key is null because the view is never built from the graph. It only has its fields
   * filled after inflation, via Mortar.inject.
   */
  public StreamBackgroundSettingsView$$InjectAdapter() {
    super(null, "members/com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsView", false, StreamBackgroundSettingsView.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string must match the presenter's binding key exactly, including $ for the nested
    // class.
    presenter = (Binding<StreamBackgroundSettingsScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen$Presenter", StreamBackgroundSettingsView.class, getClass().getClassLoader());
    supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", StreamBackgroundSettingsView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are field or members injections, so they go in the second set rather than getBindings.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(StreamBackgroundSettingsView object) {
    // The view's own field is filled first, then the superclass's members.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
