package com.talralor.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.talralor.launcher.R;
import com.talralor.launcher.util.ImageUtils;

/**
 * Header bar showing one title, or two titles with a join text between them, plus a timed progress
 * bar and a rotating dropdown icon. Child views declared inside it in XML with the left/right ids
 * are moved into the header.
 */
public class SelectorBar extends FrameLayout {

	@InjectView(R.id.title_primary_text_view)
	protected TextView titlePrimaryTextView;

	@InjectView(R.id.title_join_text_view)
	protected TextView titleJoinTextView;

	@InjectView(R.id.title_secondary_text_view)
	protected TextView titleSecondaryTextView;

	@InjectView(R.id.content_loading_progress_bar)
	protected TimedProgressBar contentLoadingProgressBar;

	@InjectView(R.id.dropdown_selector_icon)
	protected ImageView dropdownSelectorIcon;

	@InjectView(R.id.header_wrapper)
	protected ViewGroup headerWrapper;

	@InjectView(R.id.selector_bar_left_view) @Optional
	protected View selectorBarLeftView;

	@InjectView(R.id.selector_bar_right_view) @Optional
	protected View selectorBarRightView;

	private Drawable progressBarDrawable = null;

	private int primaryColor;

	private int secondaryColor;

	private String joinText;

	// ================ constructors =======================================================

	public SelectorBar(Context context) {
		this(context, null, 0);
	}

	public SelectorBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectorBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflates, binds the views and reads attributes here. Styling and moving the XML children
		// happen in onFinishInflate, which runs only when this bar is inflated from XML.
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		inflate(context, R.layout.view_selector_bar, this);
		if (!isInEditMode()) {
			ButterKnife.inject(this);
		}
		// Without attrs, both colours stay 0, which is fully transparent, and the join text stays
		// null.
		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelectorBar, 0, 0);

			// styleable indices: primary colour, secondary colour, join text, progress drawable
			primaryColor = a.getColor(0, 0xFFFFFFFF);
			secondaryColor = a.getColor(1, 0xFFFFFFFF);
			joinText = a.getString(2);

			progressBarDrawable = a.getDrawable(3);

			// The TypedArray must not be read after recycling, so every value is copied out first.
			a.recycle();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Skips binding and styling in the layout editor preview.
		if (!isInEditMode()) {
			ButterKnife.inject(this);

			titlePrimaryTextView.setTextColor(this.primaryColor);
			// Both titles use the primary colour; only the join text and the icon use the
			// secondary one.
			titleSecondaryTextView.setTextColor(this.primaryColor);
			titleJoinTextView.setTextColor(this.secondaryColor);
			titleJoinTextView.setText(this.joinText);

			if (null != this.progressBarDrawable) {
				contentLoadingProgressBar.setProgressDrawable(this.progressBarDrawable);
			}

			// Tint the dropdown icon with the secondary colour
			Drawable downIconDrawable = dropdownSelectorIcon.getDrawable();
			downIconDrawable = ImageUtils.tintIconBySrcIn(downIconDrawable, this.secondaryColor);
			dropdownSelectorIcon.setImageDrawable(downIconDrawable);

			// move the optional left/right views, if defined, to the ends of the header
			moveViewToIndex(selectorBarLeftView, headerWrapper, 0);
			// The index is read after the left view has moved, so the right view is appended last.
			moveViewToIndex(selectorBarRightView, headerWrapper, headerWrapper.getChildCount());
		}
	}


	// ================ helpers ============================================================

	/**
	 * Move 'view' from its existing parent to 'parent' at position 'idx'
	 */
	private static void moveViewToIndex(View view, ViewGroup parent, int idx) {
		// A view with no parent is never added. It is removed first because addView rejects a
		// child that still has a parent.
		if (view != null) {
			ViewParent pParent = view.getParent();
			if (pParent instanceof ViewManager) {
				ViewManager pVM = (ViewManager) pParent;
				pVM.removeView(view);
				parent.addView(view, idx);
			}
		}
	}

	// ========================= selector bar modes ==========================================

	public void setTitle(String primaryTitle, String secondaryTitle) {
		// The join text shows only in this two-title mode.
		titlePrimaryTextView.setVisibility(VISIBLE);
		titleSecondaryTextView.setVisibility(VISIBLE);
		titleJoinTextView.setVisibility(VISIBLE);
		titlePrimaryTextView.setText(primaryTitle);
		titleSecondaryTextView.setText(secondaryTitle);
	}

	public void setTitle(CharSequence title) {
		titlePrimaryTextView.setVisibility(VISIBLE);
		titleSecondaryTextView.setVisibility(GONE);
		titleJoinTextView.setVisibility(GONE);
		titlePrimaryTextView.setText(title);
	}

	// ================ progress ===========================================================

	/**
	 * Start timed progress; total duration of {@code durationMillis} with started-at timestamp
	 * of {@code startedTimeMillis}.
	 */
	public void startProgress(long startedTimeMillis, long durationMillis) {
		this.contentLoadingProgressBar.show();
		this.contentLoadingProgressBar.play(startedTimeMillis, durationMillis);
	}

	/**
	 * Complete the timed progress bar.
	 */
	public void completeProgress() {
		this.contentLoadingProgressBar.completeProgress();
	}

	/**
	 * Hide the progress bar, unless it is currently fading out.
	 */
	public void hideProgress() {
		this.contentLoadingProgressBar.hide();
	}

	// ================ drawer UI ==========================================================

	public void useUpIcon() {
		dropdownSelectorIcon.setVisibility(VISIBLE);
		dropdownSelectorIcon.animate().rotation(180).start();
	}

	public void useDownIcon() {
		dropdownSelectorIcon.animate().rotation(0).start();
		dropdownSelectorIcon.setVisibility(VISIBLE);
	}

	public void hideIcon() {
		dropdownSelectorIcon.setVisibility(GONE);
	}
}
