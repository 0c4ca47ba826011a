/*
 * Shows a single-line name dialog and hands its outcome to a PopupPresenter through one of three
 * listeners (OK, Cancel, or cancelling the dialog). Each listener clears the dialog field before
 * reporting, so isShowing turns false and the popup can be shown again.
 */
package com.talralor.launcher.ui.spaces;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import mortar.Popup;
import mortar.PopupPresenter;

/**
 * Asks for a space's name. The presenter gets the trimmed name on OK, or null when the dialog is
 * cancelled or the name is left empty.
 */
public class CreateFolderPopup implements Popup<DialogParcelable, String> {
    private final Context context;
    private AlertDialog dialog;

    public CreateFolderPopup(Context context) {
        this.context = context;
    }

    @Override public void show(DialogParcelable info, boolean withFlourish,
                               final PopupPresenter<DialogParcelable, String> presenter) {
        // Only one dialog per popup at a time: the field stays non-null from show until a listener
        // or dismiss clears it.
        if (dialog != null) {
            throw new IllegalStateException("Already showing dialog");
        }
        final EditText nameEdit = new EditText(context);
        // Words start capitalised, and single-line mode keeps Enter from putting a newline into
        // the name.
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        nameEdit.setSingleLine(true);
        if (info.defaultName != null) {
            nameEdit.setText(info.defaultName);
            // Puts the cursor after the default name, e.g. "Work" puts it at index 4, so typing
            // appends rather than replaces.
            nameEdit.setSelection(info.defaultName.length());
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setView(nameEdit)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface d, int which) {
                        // Cleared before onDismissed, so the presenter already sees isShowing as
                        // false if it shows the popup again from its callback.
                        CreateFolderPopup.this.dialog = null;
                        // Trimming makes a blank entry such as "   " empty, and an empty name is
                        // reported as null, just like a cancel.
                        String name = nameEdit.getText().toString().trim();
                        presenter.onDismissed(name.isEmpty() ? null : name);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface d, int which) {
                        CreateFolderPopup.this.dialog = null;
                        presenter.onDismissed(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface d) {
                        CreateFolderPopup.this.dialog = null;
                        presenter.onDismissed(null);
                    }
                })
                .show();
    }

    @Override public boolean isShowing() {
        return dialog != null;
    }

    /**
     * No result reaches the presenter on this path. Clearing the field lets a later show proceed
     * without throwing.
     */
    @Override public void dismiss(boolean withFlourish) {
        dialog.dismiss();
        dialog = null;
    }

    @Override public Context getContext() {
        return context;
    }
}
