/*
 * Hosts the search results list and connects the activity's search box to the presenter. The
 * constructor injects the presenter through Mortar, and onFinishInflate binds the list and gives
 * it a cards adapter. onAttachedToWindow registers the view with the presenter and pads the
 * content below the app bar. onDetachedFromWindow drops the view and ends the icon subscription.
 * The search box and clear icon belong to the activity, not this view, and are looked up lazily;
 * the presenter pushes updates through updateAllCards and changeSearchBoxText.
 */
package com.talralor.launcher.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.search.BentoSearchResultCard;
import com.talralor.launcher.util.Strings;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.util.Views;
import com.talralor.launcher.widget.SystemBarConfig;
import com.talralor.launcher.widget.scrim.ScrimInsetsFrameLayout;

import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

import rx.Observable;
import rx.Subscription;
import rx.android.widget.OnTextChangeEvent;
import rx.android.widget.WidgetObservable;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;

public class SearchScreenView extends ScrimInsetsFrameLayout {
    @InjectView(R.id.search_results_list) protected ListView listView;
    private EditText mSearchBoxView;
    private ImageView clearSearchIcon;
    private Subscription iconSubscription;

    @Inject protected SearchScreen.Presenter mPresenter;

    public SearchScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens here, before onFinishInflate, which already needs mPresenter for the
        // adapter.
        Mortar.inject(context, this);
    }

    BentoSearchResultCardsAdapter getAdapter() {
        // The cast holds because onFinishInflate installs a BentoSearchResultCardsAdapter;
        // listView is null before inflation finishes.
        return (BentoSearchResultCardsAdapter) listView.getAdapter();
    }

    Observable<OnTextChangeEvent> getTextChangedObservable() {
        // Each call replaces the earlier icon subscription, so only one listener updates the clear
        // icon.
        if (iconSubscription != null) {
            iconSubscription.unsubscribe();
        }
        // The true argument emits the current text at once. replay(1) with connect keeps the
        // latest event, so a later subscriber still receives the current text immediately.
        ConnectableObservable<OnTextChangeEvent> replay =
            WidgetObservable.text(getSearchBoxView(), true).replay(1);
        replay.connect();
        iconSubscription = replay.subscribe(new Action1<OnTextChangeEvent>() {
            @Override public void call(OnTextChangeEvent onTextChangeEvent) {
                // Blank text shows one icon and any other text shows the other; the click handler
                // below ignores which one is shown.
                if (Strings.isBlank(onTextChangeEvent.text())) {
                    clearSearchIcon.setImageResource(2130837534);
                } else {
                    clearSearchIcon.setImageResource(2130837524);
                }
            }
        });

        return replay;
    }

    private EditText getSearchBoxView() {
        // The lookups and listeners are set up only on the first call. The presenter's activity
        // must contain both ids, or the listener calls fail with a null pointer.
        if (mSearchBoxView == null) {
            mSearchBoxView =
                ButterKnife.findById(mPresenter.getActivity(), R.id.search_edittext);
            clearSearchIcon =
                ButterKnife.findById(mPresenter.getActivity(), R.id.activity_search_text_icon);
            clearSearchIcon.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    mPresenter.onVoiceClearClicked();
                }
            });
            mSearchBoxView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Only the search action is consumed; other actions return false, so the
                    // default editor handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String query = v.getText().toString();
                        mPresenter.onSearchClicked(query);
                        Utils.hideKeyboard(v);
                        handled = true;
                    }
                    return handled;
                }
            });
        }
        return mSearchBoxView;
    }

    public String getSearchText() {
        return getSearchBoxView().getText() != null ? getSearchBoxView().getText().toString() : null;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter receives the view before the padding and colour are applied.
        mPresenter.takeView(this);

        // Push the content below the app bar once its height is known
        final View
            appBarLayout = ButterKnife.findById((View) getParent().getParent(), R.id.appbarlayout);
        Views.waitForMeasure(appBarLayout, new Views.OnMeasuredCallback() {
            @Override public void onMeasured(View view, int width, int height) {
                final float searchMargin = getResources().getDimension(2131492900);
                // Before Lollipop the search margin is subtracted twice
                final float margin = Utils.isLollipop() ? searchMargin : 2.0F * searchMargin;
                final float fudge = getResources().getDimension(2131492899);
                final SystemBarConfig config = SystemBarConfig.create(getContext());
                // Example: with an app bar height of 168, a margin of 8, a fudge of 4 and a top
                // padding of 0, the top padding becomes 156 on Lollipop. Before Lollipop it
                // becomes 148. The bottom padding grows by the navigation-bar inset.
                setPadding(getPaddingLeft(), (int) (getPaddingTop() + height - margin - fudge),
                    getPaddingRight(), getPaddingBottom() + config.getPixelInsetBottom());
            }
        });
        setBackgroundColor(mPresenter.getStreamBackgroundColor());
        // Called for its side effect of wiring the search box listeners as soon as the view is
        // attached.
        getSearchBoxView();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        listView.setAdapter(new BentoSearchResultCardsAdapter(mPresenter));
        setBackgroundColor(mPresenter.getStreamBackgroundColor());
    }

    @Override protected void onDetachedFromWindow() {
        // The presenter drops the view first, then the icon subscription ends, so the detached
        // view receives no further icon updates.
        mPresenter.dropView(this);
        if (iconSubscription != null) {
            iconSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    void changeSearchBoxText(CharSequence suggestion) {
        getSearchBoxView().setText(suggestion);
        // A null suggestion clears the box. The cursor is moved to the end only when there is text
        // to measure.
        if (suggestion != null) {
            getSearchBoxView().setSelection(suggestion.length());
        }
    }

    void updateAllCards(List<BentoSearchResultCard> cards) {
        getAdapter().updateAllCards(cards);
    }

    public void setEmptyText() {
        changeSearchBoxText(null);
    }

}
