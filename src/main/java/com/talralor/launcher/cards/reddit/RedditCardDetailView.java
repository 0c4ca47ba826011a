/*
 * Full-screen reddit story view that pages through items, picks a subreddit and sort, and shows
 * loading progress. The constructor injects a presenter through Mortar, and onFinishInflate binds
 * child views with ButterKnife and wires their listeners to that presenter. The presenter drives
 * it through the package-private hooks: setCategories, populateStories, startLoading, displayStory
 * and others. The view registers with the presenter on attach and unregisters on detach. Each
 * story page is a RedditStoryView created by an inner pager adapter, while a tray lists the same
 * items through a second adapter.
 */
package com.talralor.launcher.cards.reddit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.util.ImageUtils;
import com.talralor.launcher.util.Transition;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.SelectorBar;
import com.talralor.launcher.widget.browse.ItemTray;
import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;
import com.talralor.schemas.cards.Item;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import mortar.Mortar;

public class RedditCardDetailView extends ScrimInsetsFrameLayout {

    /**
     * Filled by Mortar.inject in the constructor and never injected in edit mode, where it stays
     * null.
     */
    @Inject
    RedditDetailScreen.Presenter presenter;

    @InjectView(R.id.selector)
    protected Selector selector;

    @InjectView(R.id.selector_bar)
    protected SelectorBar selectorBar;

    @InjectView(R.id.story_pager)
    ViewPager storyPager;

    @InjectView(R.id.loading)
    ViewGroup loadingView;

    @InjectView(R.id.item_tray)
    ItemTray itemTray;

    @InjectView(R.id.image_close_view)
    ImageView dismissIcon;

    public RedditCardDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Layout previews run in edit mode without a Mortar scope, so injection and transition
        // setup are skipped there.
        if (!isInEditMode()) {
            Mortar.inject(context, this);
            // Needs the presenter injected on the line above, because the opening transition is
            // set up from the presenter's center point.
            Transition.setupOpen(this, presenter.getCenterXY());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every @InjectView field is null until this call, so it must come before the listeners
        // below are attached.
        ButterKnife.inject(this);

        // Each page the user settles on is reported to the presenter by its position in the
        // current adapter.
        storyPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onItemDisplayedAtPosition(position);
            }
        });

        // The selector reports the start of an open or close, so the bar's arrow flips as the
        // animation begins.
        selector.setSelectorListener(new Selector.SelectorListener() {
            @Override
            public void startStateChange(boolean open) {
                toggleSelectorIcon(open);
            }
        });

        // Recolors the close icon's existing drawable with the tint color and puts the result back
        // on the view.
        Drawable icon = ImageUtils.tintIconBySrcIn(dismissIcon.getDrawable(),
            getResources().getColor(R.color.new_tint));
        dismissIcon.setImageDrawable(icon);

        // The tray sends its events straight to the presenter, not through this view.
        itemTray.setDelegate(presenter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Guards the edit-mode case, where no presenter was injected.
        if (presenter != null) {
            presenter.takeView(this);
        }

        Transition.open(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
        // Runs after dropView, so the presenter no longer holds this view while the pager tears
        // down its pages.
        onDestroy();
    }

    // Hooks

    void setCategories(List<String> subreddits, List<String> sorts, int selectedSub,
            int selectedSort) {

        // Left list shows subreddits and right list shows sorts, both using the same item layout.
        ArrayAdapter<String> subAdapter =
                new ArrayAdapter<>(getContext(), R.layout.category_list_item, subreddits);
        ArrayAdapter<String> sortAdapter =
                new ArrayAdapter<>(getContext(), R.layout.category_list_item, sorts);

        selector.setListAdapters(subAdapter, sortAdapter);
        selector.setSelecteds(selectedSub, selectedSort);
        // Each list reports its new position together with the other list's current selection. For
        // example, with subreddit 2 and sort 0 selected, tapping sort 1 calls
        // onSubredditSelected(2, 1).
        selector.setOnItemClickListeners(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onSubredditSelected(position, selector.getSelectedRight());
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onSubredditSelected(selector.getSelectedLeft(), position);
            }
        });
    }

    void setTitle(String category, String subcategory) {
        selectorBar.setTitle(category, subcategory);
    }

    void onDestroy() {
        // Clearing the adapter makes the ViewPager destroy its pages through destroyItem, which
        // detaches the presenter from each story view.
        storyPager.setAdapter(null);
    }

    /**
     * Builds new adapters for both the pager and the tray on every call, so the pager and tray
     * always show the same list.
     */
    void populateStories(List<Item> stories, Map<String, String> subredditDisplayNames) {
        ItemPagerAdapter storyPagerAdapter =
                new ItemPagerAdapter(stories, subredditDisplayNames);
        storyPager.setAdapter(storyPagerAdapter);

        // Ends both loading indicators that startLoading turned on.
        selectorBar.hideProgress();
        loadingView.setVisibility(View.GONE);

        itemTray.populateStories(new TrayAdapter(stories));
    }

    void displayStory(int index) {
        // Jumps straight to the page without a smooth scroll; the page-change listener still
        // reports the selection if the page changes.
        storyPager.setCurrentItem(index, false);
    }

    void updateStoryIndex(int index) {
        // Moves only the tray's marker and leaves the pager where it is.
        itemTray.updateIndex(index);
    }

    /**
     * start and timeout go to the bar's progress display, and the loading overlay stays visible
     * until populateStories hides it.
     */
    void startLoading(long start, long timeout) {
        selectorBar.startProgress(start, timeout);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Only finishes the bar's progress; the loading overlay is left as it is.
     */
    void completeLoading() {
        selectorBar.completeProgress();
    }

    @OnClick(R.id.selector_bar)
    void onTitleContainerClick() {
        toggleSelector();
    }

    @OnClick(R.id.image_close_view)
    void onDismissClick() {
        presenter.dismiss();
    }

    /**
     * The action label and listener are set only when actionId is non-null, so actionClickListener
     * has no effect without a label.
     */
    void showSnackbar(int messageId, @Nullable Integer actionId, ActionClickListener
            actionClickListener) {
        Snackbar snackbar = Snackbar.with(getContext().getApplicationContext())
                .text(messageId)
                .colorResource(android.R.color.white)
                .textColorResource(R.color.primary_text_inverse)
                .actionColorResource(R.color.red);

        if (actionId != null) {
            snackbar.actionLabel(actionId).actionListener(actionClickListener);
        }

        // Shows the snackbar inside this view, although it was built with the application context.
        SnackbarManager.show(snackbar, this);
    }

    // Helper methods

    private void toggleSelector() {
        // Taps made while the selector is animating are ignored, so an open or close cannot start
        // on top of one in progress.
        if (!selector.isTransitioning()) {
            if (!selector.isOpen()) {
                selector.open(null);
            } else {
                selector.close(true);
            }
        }
    }

    /**
     * Up arrow while the selector opens, down arrow while it closes.
     */
    private void toggleSelectorIcon(boolean open) {
        if (open) {
            selectorBar.useUpIcon();
        } else {
            selectorBar.useDownIcon();
        }
    }

    // Adapters

    final private class ItemPagerAdapter extends PagerAdapter {
        /**
         * Pages are built from this list and keyed by the view itself, not by a separate object.
         */
        private final List<Item> items;
        private final Map<String, String> subredditNames;

        private ItemPagerAdapter(List<Item> items, Map<String, String> subredditNames) {
            this.items = items;
            this.subredditNames = subredditNames;
        }

        /**
         * Inflates without attaching and then adds the view by hand, returning the view as the
         * page key so isViewFromObject can compare identities.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            RedditStoryView itemView =
                    (RedditStoryView) LayoutInflater.from(container.getContext())
                            .inflate(R.layout.reddit_story_detail_item, container, false);
            itemView.setPresenter(presenter);
            itemView.populateItem(items.get(position), subredditNames);
            container.addView(itemView);
            return itemView;
        }

        /**
         * Detaches the presenter before removing and destroying the page, so a removed page cannot
         * call back into it.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            RedditStoryView itemView = (RedditStoryView) object;
            itemView.setPresenter(null);
            container.removeView(itemView);
            itemView.onDestroy();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // Only the primary page plays; all other story pages are paused
            int childCount = container.getChildCount();
            // Children that are not story views are skipped; every story child other than the
            // primary page is paused.
            for (int x = 0; x < childCount; x++) {
                View child = container.getChildAt(x);
                if (child instanceof RedditStoryView) {
                    if (child == object) {
                        ((RedditStoryView) child).resume();
                    } else {
                        ((RedditStoryView) child).pause();
                    }
                }
            }
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Matches instantiateItem, which returns the page view itself as its key.
         */
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Tray list over the same items as the pager; each row is a RedditTrayItemView filled from one
     * item.
     */
    private final class TrayAdapter extends BindableListAdapter<Item> {

        public TrayAdapter(List<Item> elements) {
            super(elements);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return inflater.inflate(R.layout.reddit_tray_item, container, false);
        }

        @Override
        public void bindView(Item item, int position, View view) {
            RedditTrayItemView itemView = (RedditTrayItemView) view;
            itemView.populateView(item);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the hash of the item's id, so an item gets the same row id in any
            // adapter built over it.
            return getItem(position).getId().hashCode();
        }
    }
}
