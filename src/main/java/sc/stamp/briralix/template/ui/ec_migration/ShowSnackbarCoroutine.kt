/*
 * Collects the view model's snackbar flow and, for each true value, shows the code-copied message
 * with an OK action; false values show nothing.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.compose.material.ScaffoldState
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.briralix.R

internal suspend fun showSnackbarCoroutine(
  viewModel: ECMigrationViewModel,
  scaffoldState: ScaffoldState,
  fragment: ECMigrationFragment
) {
  viewModel.snackbarState.collect(SnackbarCollector(scaffoldState, fragment))
}

private class SnackbarCollector(
  private val scaffoldState: ScaffoldState,
  private val fragment: Fragment
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (value) {
      // showSnackbar suspends until the snackbar is dismissed or its action is taken, so the next
      // value is handled only after that.
      scaffoldState.snackbarHostState.showSnackbar(
        fragment.getString(R.string.ec_migration_code_has_been_copied),
        fragment.getString(R.string.snackbar_text_ok),
      )
    }
  }
}
