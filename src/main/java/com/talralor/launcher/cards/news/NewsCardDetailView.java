/*
 * Full-screen detail view for the news card, with a header holding a category selector and title,
 * a ViewPager of story pages and a tray of story items. The constructor injects the presenter
 * through Mortar and prepares the entry transition from the presenter's start point.
 * onFinishInflate binds the child views and routes selector clicks, page changes and tray events
 * to the presenter. Attaching hands this view to the presenter, and detaching drops it and clears
 * the pager. The package-private populate, select and display methods are how story and category
 * data reach the widgets. Layout-editor previews skip injection and wiring.
 */
package com.talralor.launcher.cards.news;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Transition;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.browse.ItemTray;
import com.talralor.launcher.widget.button.ChevronButton;
import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

public class NewsCardDetailView extends ScrimInsetsFrameLayout {

    @InjectView(R.id.title) TextView titleView;
    @InjectView(R.id.header_view) View headerView;
    @InjectView(R.id.card_selector) Selector selector;
    @InjectView(R.id.env_button) ImageView dismissButton;
    @InjectView(R.id.card_selector_arrow) ChevronButton selectorIcon;
    @InjectView(R.id.story_pager) ViewPager storyPager;
    @InjectView(R.id.story_tray) ItemTray newsCardTray;

    @Inject NewsCardDetailScreen.Presenter presenter;

    /**
     * Created once with an empty list and kept; populateCategories swaps its elements rather than
     * installing a new adapter, so selectCategory can always look positions up in this same
     * instance.
     */
    private final SelectorAdapter selectorAdapter = new SelectorAdapter(Collections.<Category>emptyList());

    public NewsCardDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In layout-editor previews injection is skipped and presenter stays null. Injection must
        // come before getStartXY, which reads the injected presenter.
        if (!isInEditMode()) {
            Mortar.inject(context, this);
            Transition.setUpSquare(this, presenter.getStartXY());
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Child views exist only once inflation has finished, so binding happens here rather
            // than in the constructor. Every field used below is null until this call.
            ButterKnife.inject(this);
            selector.setListAdapter(selectorAdapter);
            selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    presenter.onCategoryAtPositionSelected(position);
                }
            });
            // The chevron is switched only when the selector finishes opening or closing, so it
            // matches the settled state rather than the requested one.
            selector.setSelectorListener(new Selector.SelectorListener() {
                @Override
                public void endStateChange(boolean open) {
                    if (open) {
                        selectorIcon.displayUpChevron();
                    } else {
                        selectorIcon.displayDownChevron();
                    }
                }
            });

            // Each page the user settles on is reported by index, letting the presenter keep the
            // tray and other state in step with the pager.
            storyPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override public void onPageSelected(int position) {
                    presenter.onStoryDisplayedAtPosition(position);
                }
            });
            newsCardTray.setDelegate(presenter);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
        Transition.square(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
        // Clearing the adapter makes the pager destroy its current pages, which runs each
        // NewsCardStoryView's onDestroy through destroyItem.
        onDestroy();
    }

    void onDestroy() {
        storyPager.setAdapter(null);
    }

    void populateStories(List<Item> stories) {
        // A new adapter is built on each call; the pager destroys the pages of the adapter it
        // replaces.
        storyPager.setAdapter(new NewsStoryPagerAdapter(stories));
    }

    void populateCategories(List<Category> categories) {
        selectorAdapter.setElements(categories);
    }

    void displayStory(int idx) {
        // Passing false jumps straight to the page without a scroll animation.
        storyPager.setCurrentItem(idx, false);
    }

    void selectCategory(Category category) {
        titleView.setText(NewsCardView.getCategoryDisplayName(category));
        // getPosition returns -1 when the category is not among the loaded ones, for example when
        // categories have not been populated yet, and that value goes to setSelected unchanged.
        int position = selectorAdapter.getPosition(category);
        selector.setSelected(position);

        NewsCardView.CategoryPalette palette = NewsCardView.findCategoryPalette(category.getId());
        updateChromeColors(palette);
        newsCardTray.populateStories(new TrayAdapter(category.getItems()));
        Resources resources = getResources();
        // The palette holds colour resource ids; both are resolved here, background first and
        // category second, before tinting the tray.
        newsCardTray.tintTo(resources.getColor(palette.background), resources.getColor(palette.category));
    }

    void updateStoryIndex(int idx) {
        newsCardTray.updateIndex(idx);
    }

    @OnClick(R.id.title_container) void onTitleContainerClick() {
        toggleSelector();
    }

    @OnClick(R.id.env_button) void onDismissClick() {
        // presenter is null in layout-editor previews, where injection is skipped.
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    private void toggleSelector() {
        // Taps while the selector is still animating are ignored, so a quick double tap cannot
        // start opposite transitions on top of each other.
        if (!selector.isTransitioning()) {
            if (!selector.isOpen()) {
                selector.open(null);
            } else {
                selector.close(true);
            }
        }
    }

    private void updateChromeColors(NewsCardView.CategoryPalette palette) {
        headerView.setBackgroundResource(palette.background);
        final int categoryColor = getResources().getColor(palette.category);
        tintIcon(dismissButton, categoryColor);
        tintIcon(selectorIcon, categoryColor);
    }

    private static void tintIcon(ImageView image, int color) {
        // mutate gives this image its own drawable state, so the colour filter does not carry over
        // to other uses of the same resource. SRC_IN keeps the icon's shape and replaces its
        // colour.
        Drawable drawable = image.getDrawable().mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        image.setImageDrawable(drawable);
    }

    private final class TrayAdapter extends BindableListAdapter<Item> {

        public TrayAdapter(List<Item> elements) {
            super(elements);
        }

        @Override public boolean hasStableIds() {
            return true;
        }

        @Override public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return inflater.inflate(R.layout.news_tray_item_view, container, false);
        }

        @Override public void bindView(Item item, int position, View view) {
            NewsTrayItemView itemView = (NewsTrayItemView) view;
            itemView.populateView(item, presenter.getLanguage());
        }

        /**
         * Ids are the hash of the item's id. This lets hasStableIds hold across rebinding, but two
         * ids with equal hashes would share one row id.
         */
        @Override public long getItemId(int position) {
            return getItem(position).getId().hashCode();
        }
    }

    private final class SelectorAdapter extends BindableListAdapter<Category> {

        public SelectorAdapter(List<Category> elements) {
            super(elements);
        }

        @Override public boolean hasStableIds() {
            return true;
        }

        @Override public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return inflater.inflate(R.layout.news_selector_item, container, false);
        }

        @Override public void bindView(Category item, int position, View view) {
            TextView textView = ButterKnife.findById(view, android.R.id.text1);
            textView.setText(NewsCardView.getCategoryDisplayName(item));

            NewsCardView.CategoryPalette palette = NewsCardView.findCategoryPalette(item.getId());
            textView.setTextColor(getResources().getColor(palette.background));
        }

        /**
         * Linear scan using equals. It returns the first matching index, or -1 when the category
         * is absent or the list is empty.
         */
        public int getPosition(Category category) {
            for (int i = 0; i < getCount(); i++) {
                Category element = getItem(i);
                if (element.equals(category)) {
                    return i;
                }
            }
            return -1;
        }

        @Override public long getItemId(int position) {
            return getItem(position).getId().hashCode();
        }
    }

    private final class NewsStoryPagerAdapter extends PagerAdapter {

        private final List<Item> stories;

        private NewsStoryPagerAdapter(List<Item> stories) {
            this.stories = stories;
        }

        /**
         * Each page is inflated and filled from the item's payload, which the cast requires to be
         * a NewsItem. The page view itself is returned as the key object, which is what
         * isViewFromObject compares against.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            NewsCardStoryView itemView = (NewsCardStoryView) LayoutInflater
                    .from(container.getContext())
                    .inflate(R.layout.news_card_story_view, container, false);
            itemView.populateStory((NewsItem) stories.get(position).getSpecificItem());
            container.addView(itemView);

            return itemView;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            NewsCardStoryView newsCardStoryView = (NewsCardStoryView) object;
            container.removeView((View) object);
            newsCardStoryView.onDestroy();
        }

        /**
         * Resumes the story view that is now the primary page and pauses every other
         * NewsCardStoryView child, so only the visible story is active.
         */
        @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof NewsCardStoryView) {
                    if (child == object) {
                        ((NewsCardStoryView) child).resume();
                    } else {
                        ((NewsCardStoryView) child).pause();
                    }
                }
            }
        }

        @Override public int getCount() {
            return stories.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
