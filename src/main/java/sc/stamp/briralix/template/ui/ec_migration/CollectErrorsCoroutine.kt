/*
 * Collects the view model's error flow and shows each non-null error in an alert dialog on the
 * fragment; a null emission shows nothing.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.fragment.app.Fragment
import dialog.AlertDialogs
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectErrorsCoroutine(
  viewModel: ECMigrationViewModel,
  fragment: ECMigrationFragment
) {
  viewModel.errors.collectLatest { error: Throwable? ->
    showErrorCoroutine(fragment, error)
  }
}

private fun showErrorCoroutine(fragment: Fragment, error: Throwable?) {
  error ?: return
  AlertDialogs.showError(fragment, error, true)
}
