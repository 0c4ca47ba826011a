/*
 * Drives an HTML card: refreshView loads the card's HtmlTemplateData into HtmlCardView once per
 * new card or after the page was unloaded, and keeps the two selector lists in sync. The page
 * talks back through JsInterface, registered in the WebView as bentoApp, which can open an email
 * composer, hand over the names for the left and right lists, or toggle the selector. Category
 * positions live here and are pushed both to the native Selector and to the page's
 * onSelectorChanged function, so native clicks and page calls share one state.
 */
package com.talralor.launcher.cards.html;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.IntentUtils;
import com.talralor.launcher.util.Threads;
import com.talralor.schemas.cards.HtmlTemplateData;

import javax.inject.Inject;

import timber.log.Timber;

public class HtmlCardPresenter extends CardWithContextualMenuPresenter<HtmlCardView, StatefulCard> {
    private int leftCategoryPosition;
    private int rightCategoryPosition;
    private String[] leftNames;
    private String[] rightNames;

    private final JsInterface jsInterface = new JsInterface();
    private final ActivityOwner activityOwner;
    /**
     * Starts true so the first refreshView loads the page; processNewBentoCard sets it again for
     * each new card.
     */
    private boolean newCardReceived = true;

    @Inject
    public HtmlCardPresenter(final CardStreamScreen.Presenter bentoCardsPresenter, final ActivityOwner activityOwner) {
        super(bentoCardsPresenter);
        this.activityOwner = activityOwner;
    }

    @Override
    public void refreshView() {
        HtmlCardView view = getView();
        if (view != null) {
            // isLoaded turns false when the view leaves the window, so a reattached view reloads
            // even without a new card.
            if (!view.isLoaded() || newCardReceived) {
                view.loadCardData(getTemplateData());
                newCardReceived = false;
            }

            // The lists are only rebuilt once setupSelector has delivered both name arrays from
            // the page.
            if (leftNames != null && rightNames != null) {
                view.populateLists(leftNames, rightNames, leftCategoryPosition, rightCategoryPosition);
            }
        }
    }

    @Override
    public void processNewBentoCard(StatefulCard newCard) {
        super.processNewBentoCard(newCard);
        newCardReceived = true;
    }

    private HtmlTemplateData getTemplateData() {
        return (HtmlTemplateData) getBentoCard().getTemplateData();
    }

    public void onLeftCategoryChange(int leftCategoryPosition) {
        this.leftCategoryPosition = leftCategoryPosition;
        onSelectorCategoriesChange();
    }

    public void onRightCategoryChange(int rightCategoryPosition) {
        this.rightCategoryPosition = rightCategoryPosition;
        onSelectorCategoriesChange();
    }

    private void onSelectorCategoriesChange() {
        ///run on UI thread because this can be triggered by Selector click or js interface
        Threads.runOnUI(new Runnable() {
            @Override
            public void run() {
                // Left 2 and right 0 give javascript:(function() {onSelectorChanged(2,0);})(),
                // calling the page's function with both positions.
                String js = "javascript:(function() {onSelectorChanged(" + leftCategoryPosition + "," + rightCategoryPosition + ");})()";
                HtmlCardView view = getCardView();
                if (view != null) {
                    view.setSelectedCatgories(leftCategoryPosition, rightCategoryPosition);
                    // view.refreshView re-applies the WebView's layout params so it lays out again
                    // after the page update.
                    view.webView.loadUrl(js);
                    view.refreshView();
                }
            }
        });
    }

    public JsInterface getJsInterface() {
        return jsInterface;
    }

    class JsInterface {
        @JavascriptInterface
        public void openEmailCompose(String recipient, String subject, String body) {
            Intent emailIntent = IntentUtils.constructEmailIntent(recipient, subject, body);
            activityOwner.getActivity().startActivity(emailIntent);
        }

        @JavascriptInterface
        public void setupSelector(String[] leftNames, String[] rightNames) {
            try {
                HtmlCardPresenter.this.leftNames = leftNames;
                HtmlCardPresenter.this.rightNames = rightNames;

                //initialize selections if necessary
                if (HtmlCardPresenter.this.leftNames == null || leftCategoryPosition >= HtmlCardPresenter.this.leftNames.length) {
                    leftCategoryPosition = 0;
                }
                if (HtmlCardPresenter.this.rightNames == null || rightCategoryPosition >= HtmlCardPresenter.this.rightNames.length) {
                    rightCategoryPosition = 0;
                }

                /// trigger listeners
                Threads.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        HtmlCardView view = getCardView();
                        if (view != null) {
                            view.populateLists(HtmlCardPresenter.this.leftNames, HtmlCardPresenter.this.rightNames, leftCategoryPosition, rightCategoryPosition);
                            // After the lists are filled, this also sends the positions back to
                            // the page so it renders the matching category.
                            onSelectorCategoriesChange();
                        }
                    }
                });
            } catch (Exception e) {
                /// catch exceptions since they are unpredictable
                Timber.e("HtmlCard: exception setting up selector " + e);
            }
        }

        @JavascriptInterface
        public void toggleSelector() {
            Threads.runOnUI(new Runnable() {
                @Override
                public void run() {
                    HtmlCardView view = getCardView();
                    if (view != null) {
                        view.toggleSelector();
                    }
                }
            });
        }
    }
}
