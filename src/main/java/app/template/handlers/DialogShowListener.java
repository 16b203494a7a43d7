/*
 * Colours both buttons of the update-required dialog with the host activity's primary colour when
 * the dialog is shown, and attaches their click handlers. The positive button gets a
 * ClickDispatcher bound to the owning dialog; the negative button gets a
 * ForceUpdateCancelListener, which records the cancellation and dismisses the dialog.
 */
package app.template.handlers;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.device.ClickDispatcher;
import app.support.ContextUtilsKt;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final FragmentActivity context;
    public final UpdateRequiredDialog owner;

    public DialogShowListener(AlertDialog dialog, FragmentActivity context, UpdateRequiredDialog owner) {
        this.dialog = dialog;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        FragmentActivity context = this.context;
        UpdateRequiredDialog owner = this.owner;
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; each lookup is
        // null-checked, so a dialog built without one of these buttons still shows without error.
        Button positive = dialog.getButton(-1);
        if (positive != null) {
            positive.setTextColor(ContextUtilsKt.getPrimaryColor(context));
        }
        Button positive2 = dialog.getButton(-1);
        if (positive2 != null) {
            positive2.setOnClickListener(new ClickDispatcher(1, owner));
        }
        Button negative = dialog.getButton(-2);
        if (negative != null) {
            negative.setTextColor(ContextUtilsKt.getPrimaryColor(context));
        }
        Button negative2 = dialog.getButton(-2);
        if (negative2 != null) {
            negative2.setOnClickListener(new ForceUpdateCancelListener(owner));
        }
    }
}
