package app.template.handlers

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.briralix.Briralix
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.TemplateActivity

class ForceUpdateHandler(private val activity: TemplateActivity) : (Data) -> Unit {
    override fun invoke(data: Data) {
        val repository = Briralix.requireInstance().templateAppMetaRepository
        // The dialog is offered only once enough time has passed since the user last cancelled it.
        if (repository.isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled) {
            // Throws ClassCastException if the attributes are of another type.
            val appVersionState = data.attributes as ApplicationVersionRequirement
            if (appVersionState.isAvailable) {
                val fm: FragmentManager =
                    activity.getSupportFragmentManager()
                val forceDialogFragment: TransitionType = TransitionType()
                val bundle = Bundle()
                // The dialog reads the requirement back from its arguments under this key.
                bundle.putParcelable("application_version_requirement", appVersionState)
                forceDialogFragment.setArguments(bundle)
                // The tag "C" identifies the dialog in the fragment manager.
                forceDialogFragment.show(fm, "C")
            }
        }
    }
}
