/*
 * Lifecycle callback that asks the view model to refresh on each ON_RESUME event and ignores every
 * other event.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.lifecycle.Lifecycle

internal class OnResumeObserver(
  private val viewModel: ECMigrationViewModel
) : (Lifecycle.Event) -> Unit {
  override operator fun invoke(event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME) {
      viewModel.refresh()
    }
  }
}
