/*
 * Shows a card's settings as an Android list dialog for a Mortar PopupPresenter and reports the
 * outcome as a pair of card key and chosen index. The dialog field is the only state: it is
 * non-null while a dialog is up, isShowing reads it, and both the pick and cancel paths clear it
 * before notifying the presenter.
 */
package com.talralor.launcher.cards.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Pair;

import com.talralor.launcher.cards.core.CardKey;

import mortar.Popup;
import mortar.PopupPresenter;

public class CardSettingsPopup implements Popup<SettingsMenuParcelable, Pair<CardKey, Integer>> {
    final private Context context;
    private AlertDialog dialog;

    public CardSettingsPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(final SettingsMenuParcelable info, boolean animate, final PopupPresenter<SettingsMenuParcelable, Pair<CardKey, Integer>> presenter) {
        // Only one dialog at a time: show must not be called again until the previous dialog is
        // picked, cancelled or dismissed.
        if (dialog != null)
            throw new IllegalStateException("Already showing dialog");

        dialog = new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setItems(info.menuOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CardSettingsPopup.this.dialog = null;
                        // which is the tapped option's position in info.menuOptions, so tapping
                        // the second option reports 1.
                        presenter.onDismissed(Pair.create(info.cardKey, which));
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        CardSettingsPopup.this.dialog = null;
                        // A cancel, by back key or outside tap, reports a null index so the
                        // presenter can tell it apart from a choice.
                        presenter.onDismissed(Pair.create(info.cardKey, (Integer) null));
                    }
                })
                .show();
        // Set after show() because AlertDialog.Builder has no setting for cancelling on an outside
        // touch.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean isShowing() {
        return dialog != null;
    }

    @Override
    public void dismiss(boolean animate) {
        dialog.dismiss();
        dialog = null;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
