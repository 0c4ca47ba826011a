/*
 * Injects BaseView's fields for the object graph. attach resolves the presenter, wallpaper
 * scroller and DragLayer members bindings, and injectMembers sets the two fields before letting
 * the DragLayer binding fill the inherited ones.
 */
package com.talralor.launcher.ui.swipe;

import com.talralor.launcher.widget.launcher.DragLayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseView$$InjectAdapter extends Binding<BaseView> implements MembersInjector<BaseView> {
  private Binding<BaseScreen.Presenter> presenter;
  private Binding<WallpaperScroller> wallpaperScroller;
  private Binding<DragLayer> supertype;

  public BaseView$$InjectAdapter() {
    // A null provide key means the graph can only inject an existing BaseView, never build one,
    // and false makes the binding non-singleton.
    super(null, "members/com.talralor.launcher.ui.swipe.BaseView", false, BaseView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<BaseScreen.Presenter>) linker.requestBinding("com.talralor.launcher.ui.swipe.BaseScreen$Presenter", BaseView.class, getClass().getClassLoader());
    wallpaperScroller = (Binding<WallpaperScroller>) linker.requestBinding("com.talralor.launcher.ui.swipe.WallpaperScroller", BaseView.class, getClass().getClassLoader());
    supertype = (Binding<DragLayer>) linker.requestBinding("members/com.talralor.launcher.widget.launcher.DragLayer", BaseView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // With no constructor injection, every dependency is a members dependency.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(wallpaperScroller);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseView object) {
    object.presenter = presenter.get();
    object.wallpaperScroller = wallpaperScroller.get();
    // Subclass fields are set first, then the superclass's.
    supertype.injectMembers(object);
  }

}
