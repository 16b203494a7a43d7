/*
 * Callback that relaunches TemplateActivity from the delete fragment's activity, passing null as
 * the bottom-nav index.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.template.ui.TemplateActivity

class DeleteAccountNavigateAction(
        private val fragment: DeleteAccountFragment
    ) : () -> Unit {

    override fun invoke() {

        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().let {
            TemplateActivity.Launcher.launchWithBottomNavIndex(it, null)
        }
    }
}
