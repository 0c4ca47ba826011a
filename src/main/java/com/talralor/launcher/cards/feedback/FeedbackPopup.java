/*
 * Shows the feedback question as an alert dialog with yes and no buttons, and reports how it
 * closed to the popup presenter. Only one dialog may be open at a time: the field is non-null
 * while showing. Each close path clears the field before calling onDismissed, so the presenter may
 * show again from that callback.
 */
package com.talralor.launcher.cards.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.talralor.launcher.R;
import com.talralor.launcher.ui.spaces.DialogParcelable;

import mortar.Popup;
import mortar.PopupPresenter;

public class FeedbackPopup implements Popup<DialogParcelable, FeedbackModalResult> {
    private final Context context;
    private AlertDialog dialog;

    public FeedbackPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(DialogParcelable info, boolean animate,
                     final PopupPresenter<DialogParcelable, FeedbackModalResult> presenter) {
        // Calling show again before the dialog closes throws.
        if (dialog != null) {
            throw new IllegalStateException("Already showing dialog");
        }

        dialog = new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setMessage(null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FeedbackPopup.this.dialog = null;
                        presenter.onDismissed(FeedbackModalResult.YES);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FeedbackPopup.this.dialog = null;
                        presenter.onDismissed(FeedbackModalResult.NO);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        FeedbackPopup.this.dialog = null;
                        presenter.onDismissed(FeedbackModalResult.CANCEL);
                    }
                })
                .show();
    }

    @Override
    public boolean isShowing() {
        return dialog != null;
    }

    @Override
    public void dismiss(boolean animate) {
        // Closing from code fires none of the listeners above, so no result reaches the presenter.
        dialog.dismiss();
        dialog = null;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
