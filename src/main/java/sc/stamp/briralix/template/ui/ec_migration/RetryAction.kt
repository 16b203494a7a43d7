/*
 * Reloads the point card in a view model coroutine and starts a refresh right away, without
 * waiting for the load to finish.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RetryAction(
  private val viewModel: ECMigrationViewModel
) : () -> Unit {
  override operator fun invoke() {
    viewModel.viewModelScope.launch {
      loadPointCard(viewModel)
    }
    viewModel.refresh()
  }
}
