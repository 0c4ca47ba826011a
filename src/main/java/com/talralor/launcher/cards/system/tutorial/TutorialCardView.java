/*
 * Shows a tutorial card with a dropdown selector under a title bar, a collapsible list of items
 * for the chosen entry, a chevron and six step views. After inflation it binds these views, fills
 * the selector from a string-array resource, and forwards clicks and item picks to its presenter.
 * The presenter drives the view back through expandSelector, closeSelector, setSelectorTitle, the
 * content toggles and the step visibility methods. The list shown always follows an index: 0 at
 * start, then the presenter's selected position whenever the title is set.
 */
package com.talralor.launcher.cards.system.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.CollapsibleItemList;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.SelectorBar;
import com.talralor.launcher.widget.button.ChevronButton;

/**
 * HandlesBack is satisfied by delegating to the selector, so Back is consumed only while the
 * selector handles it.
 */
public class TutorialCardView extends CardWithContextualMenuView<TutorialCardPresenter> implements HandlesBack {

    @InjectView(R.id.selector_bar)
    protected SelectorBar selectorBar;

    @InjectView(R.id.selector)
    protected Selector selector;

    @InjectView(R.id.item_list)
    protected CollapsibleItemList collapsibleItemList;

    @InjectView(R.id.step_six)
    protected View stepSix;

    @InjectView(R.id.step_five)
    protected View stepFive;

    @InjectView(R.id.step_four)
    protected View stepFour;

    @InjectView(R.id.step_three)
    protected View stepThree;

    @InjectView(R.id.step_two)
    protected View stepTwo;

    @InjectView(R.id.step_one)
    protected View stepOne;

    @InjectView(R.id.chevron_button)
    protected ChevronButton chevronButton;

    public TutorialCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two-argument constructor passes 0 here, meaning no default style attribute.
     */
    public TutorialCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Force bottom padding to zero
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until this injection, so it must precede every setup step below.
        ButterKnife.inject(this);

        // The setup is skipped in the layout editor, where the preview shows only the inflated
        // layout without adapters or listeners.
        if (!isInEditMode()) {
            // The same array resource supplies the selector items and the initial title further
            // down. Its entry 0 therefore matches the list selected by setSelectedList(0).
            selector.setListAdapter(ArrayAdapter.createFromResource(getContext(), 2131689474,
                      2130968661));
            selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row is cast to TextView, so the item layout's root must be a
                    // TextView.
                    final CharSequence titleText = ((TextView) view).getText();
                    // The presenter records the picked title and index before refreshView, so the
                    // refresh sees the new choice.
                    getPresenter().onAdapterItemClicked(titleText, position);

                    getPresenter().refreshView();
                }
            });
            selector.setSelectorListener(new Selector.SelectorListener() {
                @Override
                public void startStateChange(boolean needOpen) {
                    // An opening selector switches the bar to the up icon and a closing one
                    // switches it to the down icon, so the arrow tracks the dropdown.
                    if (needOpen) {
                        selectorBar.useUpIcon();
                    } else {
                        selectorBar.useDownIcon();
                    }
                }
            });
            collapsibleItemList.setListener(new CollapsibleItemList.CollapsibleItemListListener() {
                @Override
                public void onItemListStateChange(CollapsibleItemList collapsibleItemList, boolean expanded) {
                    // An expanded list shows the shifted up chevron, and a collapsed one shows the
                    // down chevron at its original place.
                    if (expanded) {
                        showUpChevron();
                    } else {
                        showDownChevron();
                    }
                }
            });
            selectorBar.setTitle(getResources().getStringArray(2131689474)[0]);

            setSelectedList(0);
        }
    }

    /**
     * Keeps the selector highlight and the list contents on the same index. For example, index 2
     * highlights row 2 and loads TutorialCardAdapter.get(2).
     */
    private void setSelectedList(int position) {
        selector.setSelected(position);
        collapsibleItemList.setAdapter(TutorialCardAdapter.get(position));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The list adapter is released on detach. Within this class only setSelectedList installs
        // one again, and onFinishInflate runs once per inflation.
        collapsibleItemList.setAdapter(null);
    }

    @OnClick(R.id.chevron_button)
    void onChevronClicked() {
        getPresenter().onChevronButtonClicked();
    }

    @OnClick(R.id.selector_bar)
    void onSelectorClicked() {
        // The selector's current open state is passed along so the presenter can decide whether to
        // open or close it.
        getPresenter().onSelectorBarClicked(selector.isOpen());
    }

    @OnClick(R.id.done_button)
    void onDoneClicked() {
        getPresenter().onDoneClicked();
    }

    /**
     * The up icon is set directly as well as through the selector listener, so the bar shows it
     * even before the state change is reported.
     */
    public void expandSelector(BaseCardPresenter presenter) {
        selectorBar.useUpIcon();
        selector.open(presenter);
    }

    public void closeSelector() {
        selector.close(true);
    }

    @Override
    public boolean onBackPressed() {
        return selector.onBackPressed();
    }

    public void setSelectorTitle(CharSequence title) {
        selectorBar.setTitle(title);
        // The list index is read from the presenter, not derived from the title, so the presenter
        // must update its position before calling this.
        setSelectedList(getPresenter().getSelectedPosition());
    }

    public void showUpChevron() {
        // The chevron is moved by a dimension resource when showing up, and showDownChevron puts
        // it back at 0, so the two calls toggle between two fixed offsets.
        chevronButton.setTranslationY(getResources().getDimension(2131492977));
        chevronButton.displayUpChevron();
    }

    public void showDownChevron() {
        chevronButton.setTranslationY(0);
        chevronButton.displayDownChevron();
    }

    public void showContent() {
        collapsibleItemList.setExpanded(true);
    }

    public void hideContent() {
        collapsibleItemList.setExpanded(false);
    }

    /**
     * Hides every step. A caller then turns on the wanted steps one by one with the showStep
     * methods, which only ever set VISIBLE.
     */
    public void setAllGone() {
        stepOne.setVisibility(GONE);
        stepTwo.setVisibility(GONE);
        stepThree.setVisibility(GONE);
        stepFour.setVisibility(GONE);
        stepFive.setVisibility(GONE);
        stepSix.setVisibility(GONE);
    }

    public void showStepOne() {
        stepOne.setVisibility(VISIBLE);
    }

    public void showStepTwo() {
        stepTwo.setVisibility(VISIBLE);
    }

    public void showStepThree() {
        stepThree.setVisibility(VISIBLE);
    }

    public void showStepFour() {
        stepFour.setVisibility(VISIBLE);
    }

    public void showStepFive() {
        stepFive.setVisibility(VISIBLE);
    }

    public void showStepSix() {
        stepSix.setVisibility(VISIBLE);
    }

    @OnClick(R.id.button)
    void onButtonClicked() {
        getPresenter().onButtonClicked();
    }
}
