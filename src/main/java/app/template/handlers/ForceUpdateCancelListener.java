/*
 * Cancels the update-required prompt: it stores the cancellation time in the shared template meta
 * repository, then dismisses the owning dialog.
 */
package app.template.handlers;

import android.view.View;

import app.briralix.Briralix;

public final class ForceUpdateCancelListener implements View.OnClickListener {
    public final UpdateRequiredDialog owner;

    public ForceUpdateCancelListener(UpdateRequiredDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        UpdateRequiredDialog owner = this.owner;
        Briralix.Companion.getTemplateAppMetaRepository().updateForceUpdateMessageCancelledAt();
        owner.dismiss();
    }
}
