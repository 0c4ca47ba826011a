/*
 * Shows a card with a list of items under a selector bar for choosing a category and subcategory,
 * and forwards user actions to its RedditCardPresenter through getPresenter(). The presenter
 * drives the view with populateFrame, populateLists, populateNewsItems, populateAuthView and the
 * loading callbacks. Two flags hold the shared state: authorizing blocks the title bar while
 * access is loading, and authorized decides whether the quick tip appears once the selector opens.
 * Views are bound in onFinishInflate, so no populate method may run before inflation finishes.
 */
package com.talralor.launcher.cards.reddit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.cards.delegates.HandlesAuth;
import com.talralor.launcher.cards.delegates.LoadingProgressListener;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.util.StringUtil;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.CollapsibleItemList;
import com.talralor.launcher.widget.QuickTipView;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.SelectorBar;
import com.talralor.launcher.widget.button.ChevronButton;
import com.talralor.schemas.cards.Item;

import java.util.List;

import rx.functions.Func1;

public class RedditCardView extends CardWithContextualMenuView<RedditCardPresenter>
		implements HandlesAuth, LoadingProgressListener, HandlesBack {
	@InjectView(R.id.items) protected CollapsibleItemList itemsView;
	@InjectView(R.id.selector) protected Selector mSelector;
	@InjectView(R.id.title_container) protected SelectorBar selectorBar;
	@InjectView(R.id.quick_tip) protected QuickTipView quickTipView;
	@InjectView(R.id.chevron) protected ChevronButton chevronButton;

	@InjectView(R.id.blocking_view) View blockingView;
	@InjectView(R.id.news_error_dialog) ViewGroup errorDialog;
	@InjectView(R.id.news_error_text) TextView errorText;

	/**
	 * Set only by populateFrame and read when the selector finishes opening, to show the quick tip
	 * only for an unauthorized card.
	 */
	private boolean authorized = false;
	/**
	 * True from populateAuthView until onLoadingStart or populateNewsItems clears it; while it is
	 * true, title clicks do not open the selector.
	 */
	private boolean authorizing = false;

	public static View inflate(ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.reddit_card_view, parent, false);
	}

	public RedditCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Keeps the left, top and right padding from the attributes and forces the bottom padding
		// to zero.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding must come after super.onFinishInflate and before the listeners below, which
		// dereference mSelector and itemsView.
		ButterKnife.inject(this);

		mSelector.setSelectorListener(new Selector.SelectorListener() {
			@Override public void startStateChange(boolean isOpen) {
				toggleSelectorIcon(isOpen);
				final BaseCardPresenter presenter = getPresenter();
				if (presenter != null) presenter.onSelectorStateChange(isOpen);
				// Closing the selector also hides the quick tip, so a tip never stays on screen
				// over a closed selector.
				if (!isOpen) quickTipView.hideTip();
			}

			@Override public void endStateChange(boolean isOpen) {
				// The tip is shown only after the opening animation ends, not when it starts.
				if (isOpen && !authorized) quickTipView.showTip();
			}
		});

		itemsView.setListener(new CollapsibleItemList.CollapsibleItemListListener() {
			@Override public void onItemListStateChange(CollapsibleItemList list, boolean isExpanded) {
				// The footer follows the list's expanded state; populateFrame applies the same
				// rule when the card is refilled.
				if (isExpanded) {
					list.showFooter();
				}
				else {
					list.hideFooter();
				}
				getPresenter().onExpandChange(isExpanded);
			}
		});
	}

	public void populateFrame(String primaryCategory, String secondaryCategory, boolean authorized) {
		setVisibility(VISIBLE);
		populateHeader(primaryCategory, secondaryCategory);
		if (itemsView.isExpanded()) {
			itemsView.showFooter();
		} else {
			itemsView.hideFooter();
		}
		// Stored after the header is drawn; it takes effect the next time the selector finishes
		// opening.
		this.authorized = authorized;
	}

	public void populateNewsItems(List<Item> newsItems) {
		authorizing = false;
		// Removes the overlay and the bar's progress shown by onLoadingStart before the new items
		// are shown.
		hideLoadingView();
		populateItems(newsItems);
	}

	public void populateAuthView(long startedTimeMillis, long durationMillis) {
		// onLoadingStart clears authorizing, so the flag must be set after this call; in the
		// reverse order the title bar would stay clickable during authorization.
		onLoadingStart(startedTimeMillis, durationMillis);
		selectorBar.setTitle(getResources().getString(R.string.reddit_loading_access));
		selectorBar.hideIcon();
		authorizing = true;
	}

	public void populateLists(
			List<String> categoryNames,
			List<String> subCategoryNames,
			int categoryIdx, int subCategoryIdx) {
		// Each call builds new adapters and click listeners, replacing those from any earlier
		// call; the listeners pass only the clicked position to the presenter.
		ArrayAdapter<String> categoryAdapter =
				new ArrayAdapter<>(getContext(), R.layout.selector_item, categoryNames);
		ArrayAdapter<String> subCategoryAdapter =
				new ArrayAdapter<>(getContext(), R.layout.selector_item, subCategoryNames);
		mSelector.setListAdapters(categoryAdapter, subCategoryAdapter);
		mSelector.setSelecteds(categoryIdx, subCategoryIdx);
		mSelector.setOnItemClickListeners(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						getPresenter().onCategoryChange(RedditCardView.this, position);
					}
				},
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						getPresenter().onSubcategoryChange(RedditCardView.this, position);
					}
				}
		);
	}

	@Override
	public void resetView() {
		mSelector.close(false);
		itemsView.setExpanded(false);
		// Restores the chevron that onChevronClick hid, matching the collapsed list.
		chevronButton.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.title_container)
	void onTitleContainerClick() {
		if (!authorizing) {
			toggleSelector();
		}
	}

	@OnClick(R.id.chevron)
	void onChevronClick() {
		itemsView.setExpanded(true);
		// INVISIBLE rather than GONE keeps the chevron's space in the layout, so the card does not
		// reflow when the list expands.
		chevronButton.setVisibility(View.INVISIBLE);
	}

  @Override
  public void onAuthorizeClick() {
    quickTipView.actedOnTip();
  }

  /**
   * Shows the same blocking layer and error dialog as onLoadingFailed, without touching the
   * progress bar.
   */
  public void onAuthorizeFailed() {
    blockingView.setVisibility(VISIBLE);
    errorText.setText(R.string.news_error_text);
    errorDialog.setVisibility(VISIBLE);
  }

  @OnClick(R.id.news_error_dialog_confirm)
	void onErrorDismiss() {
		blockingView.setVisibility(GONE);
		errorDialog.setVisibility(GONE);
		// After both layers are hidden, the presenter is asked to refresh the card, which can lead
		// to a new loading cycle.
		getPresenter().refreshView();
	}

	private void toggleSelector() {
		// Taps while the selector is animating are ignored, so open and close cannot overlap.
		if (mSelector.isTransitioning()) {
			return;
		}

		if (!mSelector.isOpen()) {
			mSelector.open(getPresenter());
		} else {
			mSelector.close(true);
			// Only a close made from the title bar notifies the presenter through onCollapsed;
			// resetView closes without this call.
			getPresenter().onCollapsed();
		}
	}

	private void toggleSelectorIcon(boolean isOpen) {
		if (isOpen) {
			selectorBar.useUpIcon();
		}
		else {
			selectorBar.useDownIcon();
		}
	}

	@OnClick(R.id.more)
	void onFooterClick(View v) {
		getPresenter().onMoreClick(v);
	}

	private void populateItems(List<Item> items) {
		itemsView.showItems();
		itemsView.setAdapter(new ItemAdapter(items));
	}

	private class ItemAdapter extends BindableListAdapter<Item> {
		public ItemAdapter(List<Item> elements) { super(elements); }

		@Override public View newView(
				LayoutInflater inflater, int position, ViewGroup container) {
			return RedditItemView.inflate(inflater, container);
		}

		@Override public void bindView(final Item item, final int position, View genView) {
			// Views that are not RedditItemView are left unbound.
			if (!(genView instanceof RedditItemView)) {
				return;
			}

			RedditItemView view = (RedditItemView) genView;
			view.populateView(item, getPresenter(), position);
			// The listener captures this bind's item and position; a recycled view gets a new
			// listener on its next bind.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					getPresenter().onStoryClick(item, position, view);
				}
			});
		}

		@Override public long getItemId(int position) {
			Item item = getItem(position);
			// The row id is the hash of the item's id value, so items with equal ids get equal row
			// ids.
			return item.getId().getId().hashCode();
		}
	}

	public static final class CategoryTransform implements Func1<String, String> {
		@Override public String call(String s) {
			// "/" maps to "Front Page" in any case; other names are lowercased before
			// StringUtil.capitalize, so "FUNNY" is passed on as "funny".
			return s.equalsIgnoreCase("/")
					? "Front Page"
					: StringUtil.capitalize(s.toLowerCase());
		}
	}

	private void populateHeader(String primaryCategory, String secondaryCategory) {
		selectorBar.setTitle(
				getDisplayNameForPrimaryCategory(primaryCategory, getContext()),
				getDisplayNameForSecondaryCategory(secondaryCategory));
	}

	private void hideLoadingView() {
		itemsView.hideItemsOverlay();
		selectorBar.hideProgress();
	}

	/**
	 * Like CategoryTransform, but "/" takes its label from the default_view_name string resource.
	 * A null category throws NullPointerException here.
	 */
	private static String getDisplayNameForPrimaryCategory(String primaryCategory, Context context) {
		return primaryCategory.equalsIgnoreCase("/")
				? context.getResources().getString(R.string.default_view_name)
				: StringUtil.capitalize(primaryCategory.toLowerCase());
	}

	private static String getDisplayNameForSecondaryCategory(String secondaryCategory) {
		return StringUtil.capitalize(secondaryCategory.toLowerCase());
	}

	/**
	 * Same lowercasing rule as the secondary header title, applied to subcategory names.
	 */
	public static final class SubcategoryTransform implements Func1<String, String> {
		@Override public String call(String s) {
			return StringUtil.capitalize(s.toLowerCase());
		}
	}

	@Override
	public boolean onBackPressed() {
		// Back handling is left entirely to the selector, and its answer is returned unchanged.
		return mSelector.onBackPressed();
	}

	@Override
	public void onLoadingComplete() {
		selectorBar.completeProgress();
	}

	@Override
	public void onLoadingStart(long startedTimeMillis, long durationMillis) {
		// Any pending authorization state is cleared whenever a load starts; populateAuthView sets
		// it again afterwards.
		authorizing = false;
		itemsView.showItemsOverlay();
		selectorBar.startProgress(startedTimeMillis, durationMillis);
	}

	@Override
	public void onLoadingFailed() {
		// The bar's progress is completed before the error is shown, so no progress keeps running
		// behind the dialog.
		selectorBar.completeProgress();
		blockingView.setVisibility(VISIBLE);
		errorText.setText(R.string.news_error_text);
		errorDialog.setVisibility(VISIBLE);
	}
}
