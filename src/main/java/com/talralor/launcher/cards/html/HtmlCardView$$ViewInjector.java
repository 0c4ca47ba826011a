/*
 * Binds the four HtmlCardView fields to their layout children by id via ButterKnife, after the
 * superclass has bound its own fields, and reset clears them again. A missing id fails in
 * findRequiredView, with the field name given for the error text.
 */
package com.talralor.launcher.cards.html;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.CardWithContextualMenuView$$ViewInjector;
import com.talralor.launcher.widget.Selector;

public class HtmlCardView$$ViewInjector<T extends HtmlCardView> extends CardWithContextualMenuView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited fields of CardWithContextualMenuView are bound before these.
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (LinearLayout) finder.castView(view, R.id.header, "field 'header'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'titlePrimaryTextView'");
    target.titlePrimaryTextView = (TextView) finder.castView(view, R.id.title, "field 'titlePrimaryTextView'");
    view = (View) finder.findRequiredView(source, R.id.selector, "field 'selector'");
    target.selector = (Selector) finder.castView(view, R.id.selector, "field 'selector'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void reset(T target) {
    // After reset these fields are null until inject runs again.
    super.reset(target);

    target.header = null;
    target.titlePrimaryTextView = null;
    target.selector = null;
    target.webView = null;
  }
}
