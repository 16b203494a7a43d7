/*
 * Triggers a view model refresh only while the refresh loading state is still INIT.
 */
package sc.stamp.briralix.template.ui.ec_migration

import sc.stamp.briralix.data.LoadingState

internal fun refreshCoroutine(viewModel: ECMigrationViewModel) {
  if (viewModel.state.refreshLoadingState == LoadingState.INIT) {
    viewModel.refresh()
  }
}
