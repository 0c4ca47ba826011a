package com.talralor.launcher.cards.reddit;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-only binding: it never constructs RedditCommentBar, only fills its presenter field.
 */
public final class RedditCommentBar$$InjectAdapter extends Binding<RedditCommentBar> implements MembersInjector<RedditCommentBar> {
  private Binding<RedditDetailScreen.Presenter> presenter;

  public RedditCommentBar$$InjectAdapter() {
    super(null, "members/com.talralor.launcher.cards.reddit.RedditCommentBar", false, com.talralor.launcher.cards.reddit.RedditCommentBar.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Looks up the presenter binding by its key string. RedditCommentBar.class is passed as the
    // class that requires it.
    presenter = (Binding<RedditDetailScreen.Presenter>)linker.requestBinding("com.talralor.launcher.cards.reddit.RedditDetailScreen$Presenter", com.talralor.launcher.cards.reddit.RedditCommentBar.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members-injection dependency, not a constructor one.
    injectMembersBindings.add(presenter);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(RedditCommentBar object) {
    // get() runs on every injection, so the presenter's own binding decides whether bars share one
    // instance.
    object.presenter = presenter.get();
  }

}
