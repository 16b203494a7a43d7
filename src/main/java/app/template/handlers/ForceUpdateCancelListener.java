package app.template.handlers;

import android.view.View;

import app.briralix.Briralix;

/**
 * Cancel button of the force-update dialog: records when the message was cancelled, then closes
 * the dialog.
 */
public final class ForceUpdateCancelListener implements View.OnClickListener {
    public final ForceUpdateDialogFragment owner;

    public ForceUpdateCancelListener(ForceUpdateDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ForceUpdateDialogFragment owner = this.owner;
        Briralix.AppHolderFields companion = Briralix.Companion;
        Briralix.AppHolderFields.getTemplateAppMetaRepository().updateForceUpdateMessageCancelledAt();
        // The timestamp is written before dismissing, so the cancel is recorded before the dialog
        // goes away.
        owner.g0(false, false);
    }
}
