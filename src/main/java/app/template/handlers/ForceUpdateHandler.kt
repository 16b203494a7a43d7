/*
 * Shows the update-required dialog for a version requirement, but only when enough time has passed
 * since the user last cancelled that message and the requirement reports itself available.
 */
package app.template.handlers

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.briralix.Briralix
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.TemplateActivity

class ForceUpdateHandler(private val activity: TemplateActivity) : (Data<ApplicationVersionRequirement>) -> Unit {
    override fun invoke(data: Data<ApplicationVersionRequirement>) {
        val repository = Briralix.templateAppMetaRepository
        if (repository.isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled()) {
            val appVersionState = data.attributes
            if (appVersionState.isAvailable()) {
                val fm: FragmentManager =
                    activity.getSupportFragmentManager()
                val forceDialogFragment: UpdateRequiredDialog = UpdateRequiredDialog()
                val bundle = Bundle()
                // The requirement travels in the fragment arguments under this key rather than
                // through a constructor, so it survives the fragment being recreated.
                bundle.putParcelable("application_version_requirement", appVersionState)
                forceDialogFragment.setArguments(bundle)
                forceDialogFragment.show(fm, "C")
            }
        }
    }
}
