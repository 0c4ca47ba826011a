package android.support.v7.widget;

import com.talralor.launcher.ui.stream.ScrollToPositionListener;

/**
 * An abstract interface for {@link RecyclerView.LayoutManager}s that are meant
 * to work with a card stream layout, so that we can have access to special
 * features of CardStreamLayoutManager.
 */
public abstract class CardStreamLayoutManager extends RecyclerView.LayoutManager {

  /**
   * Unlike the platform overload, this one also takes a ScrollToPositionListener, passed along
   * with the target position for the smooth scroll.
   */
  public abstract void smoothScrollToPosition(RecyclerView recyclerView,
      RecyclerView.State state, int position, ScrollToPositionListener listener);

  public abstract void scrollToPositionWithOffset(int position, int offset);

  public abstract int findFirstVisibleItemPosition();

  public abstract int findLastCompletelyVisibleItemPosition();

  public abstract int findFirstCompletelyVisibleItemPosition();

}
