/*
 * Colours the positive button of an auth error dialog and attaches its click handler once the
 * dialog is shown, because AlertDialog creates its buttons only then.
 */
package app.template.handlers;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.support.ContextUtilsKt;

public final class DialogButtonShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final AuthErrorDialogFragment fragment;

    public DialogButtonShowListener(AlertDialog dialog, AuthErrorDialogFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        AuthErrorDialogFragment fragment = this.fragment;

        // -1 is DialogInterface.BUTTON_POSITIVE; the dialog is expected to define one, since the
        // result is used without a null check.
        Button positive = dialog.getButton(-1);
        positive.setTextColor(ContextUtilsKt.getPrimaryColor(fragment.Z()));
        positive.setOnClickListener(new com.google.android.material.textfield.l_2(1, fragment));
    }
}
