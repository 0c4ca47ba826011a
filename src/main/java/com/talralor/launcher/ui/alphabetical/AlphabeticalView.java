/*
 * Shows the installed apps as a sectioned list with a vertical letter strip beside it, and works
 * with a presenter that supplies the adapter and does the scrolling. Mortar injects the presenter
 * in the constructor and Butter Knife binds the child views in onFinishInflate. onAttachedToWindow
 * then hands the view to the presenter, installs the adapter, layout manager and sticky headers,
 * and fills the letter strip. Touching the strip asks the presenter to scroll to a section.
 * Whenever scrolling stops or settles, the letters whose sections are on screen are re-enabled.
 */
package com.talralor.launcher.ui.alphabetical;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTouch;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Transition;
import com.talralor.launcher.widget.SystemBarConfig;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

import timber.log.Timber;

public class AlphabeticalView extends FrameLayout {

    /**
     * Same order as the letters added to mSideIndex, so a letter's index here is also its child
     * index in the strip.
     */
    private final List<String> alphabets = Arrays.asList(AlphabeticalScreen.Presenter.ALPHABETS);

    @InjectView(R.id.alphabetical_grid_container)
    protected RecyclerView mGridLayout;

    @Inject
    protected AlphabeticalScreen.Presenter mPresenter;

    @InjectView(R.id.tv_sideIndex)
    protected LinearLayout mSideIndex;

    @InjectView(R.id.progress_bar_icon_container)
    protected View progressBar;

    /**
     * Created on each attach. highlightSideIndex reads the visible positions from it, so
     * highlighting only works after attach.
     */
    private LinearLayoutManager layoutManager;

    public AlphabeticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SystemBarConfig.create(context).addPadding(this);
        // The presenter is injected here, before any field is read. The pre-Lollipop branch below
        // needs it to get the start point.
        Mortar.inject(context, this);
        // On Lollipop and later the view starts hidden and is revealed by the circle transition on
        // attach. Earlier versions are prepared for the square transition instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setVisibility(GONE);
        } else {
            Transition.setUpSquare(this, mPresenter.getStartXY());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter gets the view before the adapter is read, which is the same order in which
        // onDetachedFromWindow releases it, reversed.
        mPresenter.takeView(this);
        mGridLayout.setAdapter(mPresenter.getAdapter());
        layoutManager = new LinearLayoutManager(null);
        mGridLayout.setLayoutManager(layoutManager);
        // The sticky headers are drawn from the same adapter the list uses, so the headers match
        // the items' sections.
        mGridLayout.addItemDecoration(new StickyRecyclerHeadersDecoration(mPresenter.getAdapter()));
        populateSideIndex();
        // The first highlight waits 500 ms so the list has time to lay out. Until then the layout
        // manager reports no visible positions.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                highlightSideIndex();
            }
        }, 500);
        mGridLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle and settling are the two states where the visible range is final or almost
                // final. Dragging is skipped, which avoids updating the strip on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    highlightSideIndex();
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition.circle(this, mPresenter.getStartXY());
        } else {
            Transition.square(this);
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Butter Knife binds the child fields only once the XML children exist. onAttachedToWindow
        // relies on these fields being non-null.
        ButterKnife.inject(this);
    }

    private void populateSideIndex() {
        // Views are cleared first because the view can be attached again, which would otherwise
        // add a second copy of every letter.
        mSideIndex.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String letter : AlphabeticalScreen.Presenter.ALPHABETS) {
            TextView alphabetView = (TextView) inflater.inflate(R.layout.item_index, mSideIndex, false);
            alphabetView.setText(letter);
            mSideIndex.addView(alphabetView);
        }
    }

    private void highlightSideIndex() {
        // The guard covers the delayed call running after a detach has left the presenter without
        // an adapter.
        if (mPresenter == null || mPresenter.getAdapter() == null) {
            return;
        }
        // Find which alphabetical sections are being shown
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        String firstVisibleSection = mPresenter.getAdapter().getSectionAtIndex(first);
        String lastVisibleSection = mPresenter.getAdapter().getSectionAtIndex(last);
        // Find those letters' positions
        int from = alphabets.indexOf(firstVisibleSection);
        int to = alphabets.indexOf(lastVisibleSection);
        // Set any that aren't in range to disabled
        for (int i = 0; i < mSideIndex.getChildCount(); i++) {
            TextView textView = (TextView) mSideIndex.getChildAt(i);
            // Example: if sections C to E are visible, from is 2 and to is 4, so only children 2,
            // 3 and 4 stay enabled.
            if (i >= from && i <= to) {
                textView.setEnabled(true);
            } else {
                textView.setEnabled(false);
            }
        }
    }

    void scrollToPosition(int position) {
        // -1 is the value a failed lookup gives. It is rejected before any scrolling starts.
        if (position == -1) {    // make sure the position makes sense
            throw new IllegalStateException("position is invalid: " + position);
        }
        try {
            mGridLayout.smoothScrollToPosition(position);
        } catch (IllegalArgumentException e) {
            // An out-of-range position is logged together with the adapter's size instead of
            // crashing.
            Timber.e(e, "scrolled to wrong position: " + position + " list size was "
                    + mGridLayout.getAdapter().getItemCount());
        }
    }

    @Override protected void onDetachedFromWindow() {
        // The adapter is cleared before the presenter releases the view, so the list stops holding
        // the presenter's adapter.
        mGridLayout.setAdapter(null);
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

	@OnTouch(R.id.tv_sideIndex)
	boolean onSideIndexTouched(MotionEvent motionEvent) {
		boolean action_handled = false;
		// Only down and move events are handled, so dragging a finger along the strip keeps
		// scrolling. Up and cancel return false.
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				float yAxis = motionEvent.getY();
				// The strip's height and the touch's y position let the presenter work out which
				// letter lies under the finger.
				mPresenter.scrollToSection(mSideIndex.getHeight(), yAxis);
				action_handled = true;
				break;
		}
		return action_handled;
	}

    void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

}
