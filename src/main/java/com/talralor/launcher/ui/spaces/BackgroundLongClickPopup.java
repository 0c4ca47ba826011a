/*
 * Shows a cancelable list dialog of background options when the screen background is long-pressed,
 * acting as a mortar Popup driven by a PopupPresenter. show builds the dialog and keeps it in a
 * field, so isShowing reports true until an option is picked, the dialog is cancelled, or dismiss
 * is called, and each of those paths clears the field. The presenter gets the chosen item index,
 * or null on cancel.
 */
package com.talralor.launcher.ui.spaces;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.talralor.launcher.R;

import mortar.Popup;
import mortar.PopupPresenter;

/**
 * popup when the background of the screen is long clicked. shows a list of options.
 */
public class BackgroundLongClickPopup implements Popup<DialogParcelable, Integer> {

    private final Context context;

    public BackgroundLongClickPopup(Context context) {
        this.context = context;
    }

    private AlertDialog dialog;

    @Override public void show(DialogParcelable info, boolean withFlourish,
        final PopupPresenter<DialogParcelable, Integer> presenter) {
        // Only one dialog may be open at a time; a second show call before the field is cleared
        // fails here.
        if (dialog != null) {
            throw new IllegalStateException("Already showing dialog");
        }
        dialog = new AlertDialog.Builder(context) //
            .setTitle(info.title)
            .setItems(R.array.screen_background_options, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // The field is cleared before notifying, so the presenter may call show again
                    // from inside onDismissed.
                    BackgroundLongClickPopup.this.dialog = null;
                    presenter.onDismissed(which);
                }
            })
            .setCancelable(true)
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    BackgroundLongClickPopup.this.dialog = null;
                    // Null tells the presenter that no option was picked, as distinct from index 0
                    // for the first item.
                    presenter.onDismissed(null);
                }
            })
            .show();
        // This is set after show() because it acts on the built dialog, and a touch outside then
        // goes through the cancel listener above.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override public boolean isShowing() { return dialog != null; }

    @Override public void dismiss(boolean withFlourish) {
        dialog.dismiss();
        dialog = null;
    }

    @Override public Context getContext() { return context; }
}
