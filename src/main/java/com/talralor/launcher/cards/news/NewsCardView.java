/*
 * Shows the news card: a two-row, sideways-scrolling grid of lead stories, plus a timed progress
 * bar, an error dialog and a quick tip, driven by a presenter. Stories arrive through
 * populateLeadStories and go to LeadStoriesAdapter. Each bound NewsItemView is styled by a
 * CategoryPalette looked up by its id, and a tap is sent back to the presenter's
 * openExpandedStory. The loading callbacks show a blocking view over the content while loading or
 * after a failure, and hide it on completion. Views are bound in onFinishInflate, so every method
 * that touches them needs inflation to have finished.
 */
package com.talralor.launcher.cards.news;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.delegates.LoadingProgressListener;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.QuickTipView;
import com.talralor.launcher.widget.TimedProgressBar;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import mortar.Mortar;

import timber.log.Timber;

public class NewsCardView extends CardWithContextualMenuView<NewsCardPresenter>
    implements LoadingProgressListener {
  /**
   * Maps the first part of a category id to the five color resources its lead stories use; ids not
   * listed fall back to DEFAULT_CATEGORY_PALETTE.
   */
  private static ImmutableMap<String, CategoryPalette> CATEGORY_PALETTES =
      ImmutableMap.<String, CategoryPalette>builder()
          .put("TOP_STORIES",
              new CategoryPalette(R.color.news_top_background, R.color.news_top_category,
                  R.color.news_top_source, R.color.news_top_title, R.color.news_top_tint))
          .put("WORLD",
              new CategoryPalette(R.color.news_world_background, R.color.news_world_category,
                  R.color.news_world_source, R.color.news_world_title, R.color.news_world_tint))
          .put("NATION",
              new CategoryPalette(R.color.news_nation_background, R.color.news_nation_category,
                  R.color.news_nation_source, R.color.news_nation_title, R.color.news_nation_tint))
          .put("BUSINESS",
              new CategoryPalette(R.color.news_business_background, R.color.news_business_category,
                  R.color.news_business_source, R.color.news_business_title,
                  R.color.news_business_tint))
          .put("SCIENCE",
              new CategoryPalette(R.color.news_science_background, R.color.news_science_category,
                  R.color.news_science_source, R.color.news_science_title,
                  R.color.news_science_tint))
          .put("TECHNOLOGY",
              new CategoryPalette(R.color.news_technology_background,
                  R.color.news_technology_category, R.color.news_technology_source,
                  R.color.news_technology_title, R.color.news_technology_tint))
          .put("ELECTIONS",
              new CategoryPalette(R.color.news_elections_background, R.color.news_elections_category,
                  R.color.news_elections_source, R.color.news_elections_title,
                  R.color.news_elections_tint))
          .put("POLITICS",
              new CategoryPalette(R.color.news_politics_background, R.color.news_politics_category,
                  R.color.news_politics_source, R.color.news_politics_title,
                  R.color.news_politics_tint))
          .put("ENTERTAINMENT",
              new CategoryPalette(R.color.news_entertainment_background,
                  R.color.news_entertainment_category, R.color.news_entertainment_source,
                  R.color.news_entertainment_title, R.color.news_entertainment_tint))
          .put("SPORTS",
              new CategoryPalette(R.color.news_sports_background, R.color.news_sports_category,
                  R.color.news_sports_source, R.color.news_sports_title, R.color.news_sports_tint))
          .put("HEALTH",
              new CategoryPalette(R.color.news_health_background, R.color.news_health_category,
                  R.color.news_health_source, R.color.news_health_title, R.color.news_health_tint))
          .build();

  /**
   * Reuses the NATION colors for any category not in the map.
   */
  private static CategoryPalette DEFAULT_CATEGORY_PALETTE = new CategoryPalette(
      R.color.news_nation_background, R.color.news_nation_category, R.color.news_nation_source,
      R.color.news_nation_title, R.color.news_nation_tint);

  @InjectView(R.id.progress_bar) TimedProgressBar progressBar;
  @InjectView(R.id.lead_news_items) RecyclerView leadNewsItems;
  @InjectView(R.id.quick_tip) QuickTipView quickTipView;
  @InjectView(R.id.error_dialog) ViewGroup errorDialog;
  @InjectView(R.id.error_text) TextView errorText;
  @InjectView(R.id.view_blocker) View blockingView;

  /**
   * Looks up only the id's first element, so an id whose first element is "SPORTS" gets the sports
   * palette whatever follows. An unknown first element is logged and gets the default palette, so
   * the result is never null.
   */
  public static CategoryPalette findCategoryPalette(ItemId categoryId) {
    CategoryPalette categoryPalette = CATEGORY_PALETTES.get(categoryId.getId().get(0));

    if (categoryPalette == null) {
      Timber.i("fetching default category palette");
      categoryPalette = DEFAULT_CATEGORY_PALETTE;
    }

    return categoryPalette;
  }

  /**
   * Returns the category value only when it is a String; null or any other type yields "News".
   */
  public static String getCategoryDisplayName(Category category) {
    return category.getCategory() != null && category.getCategory() instanceof String
        ? (String) category.getCategory() : "News";
  }

  /**
   * Inflates without attaching to the parent and leaves that to the caller; the parent still
   * supplies the layout params.
   */
  public static View inflate(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return inflater.inflate(R.layout.news_card_layout, parent, false);
  }

  public NewsCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Runs in the constructor, so injected members are set before onFinishInflate uses them.
    Mortar.inject(context, this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);

    // populateLeadStories relies on this adapter being a LeadStoriesAdapter.
    leadNewsItems.setAdapter(new LeadStoriesAdapter());
    // A horizontal GridLayoutManager with span count 2 lays items out in two rows that scroll
    // sideways; GridSpacer treats each span as a row.
    leadNewsItems.setLayoutManager(new GridLayoutManager(null, 2, GridLayoutManager.HORIZONTAL, false));
    leadNewsItems.addItemDecoration(new GridSpacer(
        getResources().getDimensionPixelOffset(R.dimen.news_card_edge_spacing),
        getResources().getDimensionPixelOffset(R.dimen.news_card_vertical_spacing),
        getResources().getDimensionPixelOffset(R.dimen.news_card_horizontal_spacing)
    ));
  }

  /**
   * Also removes any error dialog, so a successful reload clears an earlier failure.
   */
  @Override public void onLoadingComplete() {
    progressBar.completeProgress();
    progressBar.hide();
    blockingView.setVisibility(GONE);
    errorDialog.setVisibility(GONE);
  }

  /**
   * The bar animates from the given start time over the given duration, and the blocking view
   * covers the stories until loading completes or fails.
   */
  @Override public void onLoadingStart(long startedTimeMillis, long durationMillis) {
    progressBar.show();
    progressBar.play(startedTimeMillis, durationMillis);
    blockingView.setVisibility(VISIBLE);
  }

  /**
   * The blocking view stays up behind the error dialog after it is dismissed and until
   * onLoadingComplete runs.
   */
  @Override public void onLoadingFailed() {
    blockingView.setVisibility(VISIBLE);
    errorDialog.setVisibility(VISIBLE);
    errorText.setText(R.string.cards_error_news);
  }

  /**
   * The cast holds because onFinishInflate installs a LeadStoriesAdapter; the whole list is
   * replaced.
   */
  void populateLeadStories(List<Category> leadStories) {
    ((LeadStoriesAdapter) leadNewsItems.getAdapter()).setData(leadStories);
  }

  /**
   * Hides only the dialog and asks the presenter to refresh; the blocking view stays visible until
   * onLoadingComplete.
   */
  @OnClick(R.id.error_dialog_dismiss_button) void onErrorDismiss() {
    errorDialog.setVisibility(GONE);
    getPresenter().refreshView();
  }

  /**
   * Opening card settings counts as acting on the quick tip, so the tip is marked as acted on and
   * hidden.
   */
  @Override public void onCardSettingsClick() {
    super.onCardSettingsClick();
    quickTipView.actedOnTip();
    quickTipView.hideTip();
  }

  /**
   * Formats the edition name into the tip message resource, then shows the tip.
   */
  public void setQuickTipName(CharSequence editionName) {
    String message = String.format(getContext().getString(R.string.news_quick_tip_message),
        editionName);
    quickTipView.setText(message);
    quickTipView.showTip();
  }

  /**
   * Spaces lead-story cards in the two-row horizontal grid. It puts edge spacing before the first
   * column and after the last, horizontal spacing between columns, and vertical spacing below
   * every row except the last.
   */
  private static class GridSpacer extends RecyclerView.ItemDecoration {
    private final int endSpacingPx;
    private final int verticalSpacingPx;
    private final int horizontalSpacingPx;

    public GridSpacer(int endSpacingPx, int verticalSpacingPx, int horizontalSpacingPx) {
      this.endSpacingPx = endSpacingPx;
      this.verticalSpacingPx = verticalSpacingPx;
      this.horizontalSpacingPx = horizontalSpacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int indexOfItem = parent.getChildLayoutPosition(view);
      int totalItemCount = parent.getAdapter().getItemCount();
      int rows = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
      // Columns are items per span, rounded up: 5 items in 2 rows give ceil(5 / 2) = 3 columns.
      int cols = (int) Math.ceil(((double) totalItemCount) / rows);

      // A horizontal grid fills the spans of each column top to bottom, so position modulo span
      // count gives the row; with 2 rows, odd positions sit in the last row.
      boolean isLastRow = ((indexOfItem % rows) == rows - 1);
      boolean isFirstColumn = (indexOfItem < rows);
      // With the same 5 items, position 4 is in the last column because 4 >= (3 - 1) * 2.
      // Positions 0 and 1 are in the first column because they are below 2.
      boolean isLastColumn = (indexOfItem >= (cols - 1)*rows);

      outRect.left = isFirstColumn ? endSpacingPx : 0;
      outRect.right = isLastColumn ? endSpacingPx : horizontalSpacingPx;
      // Position 4 thus gets left 0, right endSpacingPx and bottom verticalSpacingPx, since 4 % 2
      // is 0 and so it is not in the last row.
      outRect.bottom = isLastRow ? 0 : verticalSpacingPx;
    }
  }

  /**
   * Holds color resource ids, not resolved colors, for a category's card background, category
   * label, source label, title and image tint; callers resolve them with getResources().getColor.
   */
  public static final class CategoryPalette {
    public final int background;
    public final int category;
    public final int source;
    public final int title;
    public final int tint;

    public CategoryPalette(int background, int category, int source, int title, int tint) {
      this.background = background;
      this.category = category;
      this.source = source;
      this.title = title;
      this.tint = tint;
    }
  }

  private static final RecyclerView.OnItemTouchListener touchEatingListener = new RecyclerView.SimpleOnItemTouchListener()
  {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      return true; // intercept all touch events
    }
  };

  /**
   * Keeps the item view already cast to NewsItemView; the cast relies on onCreateViewHolder
   * inflating the lead-story layout.
   */
  private static class ItemViewHolder extends RecyclerView.ViewHolder {
    final NewsItemView view;

    public ItemViewHolder(final View itemView) {
      super(itemView);
      view = (NewsItemView) itemView;
    }
  }

  private final class LeadStoriesAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final List<Category> data = new ArrayList<>();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = NewsItemView.inflate(inflater, parent);
      return new ItemViewHolder(view);
    }

    @Override public void onBindViewHolder(ItemViewHolder holder, final int position) {
      // Each category shows only its first item.
      final Category category = data.get(position);
      final Item item = category.getItems().get(0);
      holder.view.populateView(category, item);
      // A fresh listener is set on every bind and captures the position bound now; a tap passes
      // that position, the item and the tapped view to the presenter.
      holder.view.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          getPresenter().openExpandedStory(item, position, v);
        }
      });
    }

    @Override public int getItemCount() {
      return data.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setData runs again. It then signals a full data-set change, which redraws
     * every item.
     */
    public void setData(List<Category> data) {
      this.data.clear();
      this.data.addAll(data);
      notifyDataSetChanged();
    }
  }
}
