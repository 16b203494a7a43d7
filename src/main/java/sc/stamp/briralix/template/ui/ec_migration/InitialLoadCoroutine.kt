/*
 * Starts the point card load in the view model scope only when the load state is still INIT at the
 * time of the call.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.LoadingState

internal fun initialLoadCoroutine(viewModel: ECMigrationViewModel) {
  if (viewModel.state.pointCardLoadingState == LoadingState.INIT) {
    viewModel.viewModelScope.launch {
      loadPointCard(viewModel)
    }
  }
}
