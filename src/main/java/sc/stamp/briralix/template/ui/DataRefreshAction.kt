package sc.stamp.briralix.template.ui

import app.briralix.Briralix
import app.template.handlers.AuthErrorDialogFragment

/**
 * Clears analytics, then relaunches TemplateActivity from the dialog's host activity with no
 * bottom nav index. requireActivity throws if the dialog is detached.
 */
class DataRefreshAction(private val fragment: AuthErrorDialogFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit): Unit {
        Briralix.analytics.clear()
        TemplateActivity.Launcher.launchWithBottomNavIndex(fragment.requireActivity(), null)
    }
}
