/*
 * Wires four click handlers onto a ControlPanelView. Each view is found by numeric id, and
 * findRequiredView is given a description naming the target method. Each view then gets a
 * DebouncingOnClickListener that forwards the click to that method. Only the join-us handler
 * receives the clicked view; the other three take no arguments.
 */
package com.talralor.launcher.cards.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ControlPanelView$$ViewInjector<T extends ControlPanelView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820953, "method 'onJoinUsClick'");
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {

          target.onJoinUsClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131820954, "method 'onFeedbackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {

          target.onFeedbackClick();
        }
      });
    view = finder.findRequiredView(source, 2131820955, "method 'onSettingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {

          target.onSettingsClick();
        }
      });
    view = finder.findRequiredView(source, 2131820956, "method 'onTipsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {

          target.onTipsClick();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
