/*
 * Logs the user out, purges the stored point card and relaunches TemplateActivity with withTos
 * false. It does all of this only while the fragment still has an activity.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.template.ui.TemplateActivity

class LogoutAction(private val fragment: AccountFragment) : Function0<Unit> {
    override operator fun invoke() {
        val activity = fragment.activity
        activity?.let {
            val viewModel = fragment.viewModel
            viewModel.userRepository.logout()
            viewModel.pointCardRepository.purgePointCard()
            TemplateActivity.launch(
                activity = it,
                withTos = false,
            )
        }
    }
}
