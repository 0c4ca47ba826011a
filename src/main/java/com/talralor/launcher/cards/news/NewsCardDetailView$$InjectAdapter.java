package com.talralor.launcher.cards.news;

import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<NewsCardDetailView>} implementation which injects the
 * annotated fields of {@code NewsCardDetailView}.
 */
public final class NewsCardDetailView$$InjectAdapter extends Binding<NewsCardDetailView> implements MembersInjector<NewsCardDetailView> {
  private Binding<NewsCardDetailScreen.Presenter> presenter;
  private Binding<ScrimInsetsFrameLayout> supertype;

  public NewsCardDetailView$$InjectAdapter() {
    // The null provide key means this binding only injects members. The view itself is made by
    // layout inflation.
    super(null, "members/com.talralor.launcher.cards.news.NewsCardDetailView", NOT_SINGLETON, NewsCardDetailView.class);
  }

  /**
   * Used internally by Dagger to resolve references to <em>other</em>
   * instances that are managed by this Dagger.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<NewsCardDetailScreen.Presenter>) linker.requestBinding("com.talralor.launcher.cards.news.NewsCardDetailScreen$Presenter", NewsCardDetailView.class, getClass().getClassLoader());
    // Members-only binding for the superclass, so ScrimInsetsFrameLayout's own injected fields are
    // filled as well.
    supertype = (Binding<ScrimInsetsFrameLayout>) linker.requestBinding("members/com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout", NewsCardDetailView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect the complete list of
   * bindings for this object's transitive
   * dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its entire injected dependency graph.
   */
  @Override
  public void injectMembers(NewsCardDetailView object) {
    object.presenter = presenter.get();
    // The presenter field is set first, then the superclass fields.
    supertype.injectMembers(object);
  }

}
