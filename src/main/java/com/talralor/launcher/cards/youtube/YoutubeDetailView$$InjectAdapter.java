/*
 * Dagger member-injection binding for YoutubeDetailView: attach asks the linker for the presenter
 * binding and for the ScrimInsetsLinearLayout members binding, getDependencies reports both, and
 * injectMembers sets the presenter field and then hands the same object to the supertype binding.
 * attach must run before injectMembers, because both binding fields stay null until then.
 */
package com.talralor.launcher.cards.youtube;

import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class YoutubeDetailView$$InjectAdapter extends Binding<YoutubeDetailView> implements MembersInjector<YoutubeDetailView> {
  private Binding<YoutubeDetailScreen.Presenter> presenter;
  private Binding<ScrimInsetsLinearLayout> supertype;

  public YoutubeDetailView$$InjectAdapter() {
    // The null provide key and the members/ key mean this binding only fills fields of an existing
    // view and never constructs one; false marks it as not a singleton.
    super(null, "members/com.talralor.launcher.cards.youtube.YoutubeDetailView", false, YoutubeDetailView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<YoutubeDetailScreen.Presenter>) linker.requestBinding("com.talralor.launcher.cards.youtube.YoutubeDetailScreen$Presenter", YoutubeDetailView.class, getClass().getClassLoader());
    supertype = (Binding<ScrimInsetsLinearLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout", YoutubeDetailView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(YoutubeDetailView object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
