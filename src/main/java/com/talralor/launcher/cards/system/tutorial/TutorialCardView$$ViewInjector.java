/*
 * Binds a TutorialCardView's child views and click handlers from a view tree, and later unbinds
 * them. inject first runs the contextual-menu card's own binding, then looks up each required id
 * and stores it in the matching field, casting where the field has a narrower type. For the
 * chevron, selector bar, done and generic buttons it attaches debounced listeners that call the
 * target's handler methods. reset clears the same fields after the parent reset. It does not
 * remove the listeners.
 */
package com.talralor.launcher.cards.system.tutorial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;

public class TutorialCardView$$ViewInjector<T extends com.talralor.launcher.cards.system.tutorial.TutorialCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so the inherited contextual-menu views are in place
        // before this card's own views are bound.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails if the id is absent from the tree, and the description string
        // names the field and method for that error. Each required id must therefore exist in the
        // card's layout.
        view = finder.findRequiredView(source, R.id.chevron_button, "field 'chevronButton' and method 'onChevronClicked'");
        target.chevronButton = finder.castView(view, R.id.chevron_button, "field 'chevronButton'");
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap calls onChevronClicked only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onChevronClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.selector_bar, "field 'selectorBar' and method 'onSelectorClicked'");
        target.selectorBar = finder.castView(view, R.id.selector_bar, "field 'selectorBar'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSelectorClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.selector, "field 'selector'");
        target.selector = finder.castView(view, R.id.selector, "field 'selector'");
        view = finder.findRequiredView(source, R.id.item_list, "field 'collapsibleItemList'");
        target.collapsibleItemList = finder.castView(view, R.id.item_list, "field 'collapsibleItemList'");
        view = finder.findRequiredView(source, R.id.step_one, "field 'stepOne'");
        // The step fields are declared as plain View, so the found view is stored without a cast.
        target.stepOne = view;
        view = finder.findRequiredView(source, R.id.step_two, "field 'stepTwo'");
        target.stepTwo = view;
        view = finder.findRequiredView(source, R.id.step_three, "field 'stepThree'");
        target.stepThree = view;
        view = finder.findRequiredView(source, R.id.step_four, "field 'stepFour'");
        target.stepFour = view;
        view = finder.findRequiredView(source, R.id.step_five, "field 'stepFive'");
        target.stepFive = view;
        view = finder.findRequiredView(source, R.id.step_six, "field 'stepSix'");
        target.stepSix = view;
        // The done button and the generic button only get listeners and no field, which is why
        // reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.done_button, "method 'onDoneClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onDoneClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.button, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onButtonClicked();
                    }
                });
    }

    @Override public void reset(T target) {
        // Only the field references are dropped; the views keep their click listeners, which still
        // point at the target.
        super.reset(target);

        target.chevronButton = null;
        target.selectorBar = null;
        target.selector = null;
        target.collapsibleItemList = null;
        target.stepOne = null;
        target.stepTwo = null;
        target.stepThree = null;
        target.stepFour = null;
        target.stepFive = null;
        target.stepSix = null;
    }
}
