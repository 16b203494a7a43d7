/*
 * Draws the point card content inside a pull-to-refresh box. Pulling runs RetryAction, and the
 * indicator follows the view model's isRefreshing flag. The sign-up, sign-in and copy callbacks
 * are built from the fragment and the view model.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import support.ThemeColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScaffoldContent(
  viewModel: ECMigrationViewModel,
  fragment: ECMigrationFragment,
  padding: PaddingValues
) {
  // The refreshing flag is read from the view model on each recomposition, so the pull state
  // mirrors the view model instead of keeping its own flag.
  val pullRefreshState = rememberPullRefreshState(viewModel.uiState.isRefreshing, RetryAction(viewModel))

  Box(modifier = Modifier
      .pullRefresh(pullRefreshState)
      .padding(padding)) {
    ECMigrationScreen.PointCardContent(
      state = viewModel.uiState,
      openSignUp = OpenSignUpFunction(fragment),
      openSignIn = OpenSignInFunction(fragment),
      copyToClipboard = CopyToClipboardAction(viewModel),
      null,
    )

    val refreshing = viewModel.uiState.isRefreshing
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current
    // プレビュー時は固定色、実行時はテーマの色を使う
    val indicatorColor = if (inspectionMode) Color(0xFFF44336) else Color(ThemeColors.primaryColor(context))
    // Aligned to the top centre of the box, so it appears over the content while the view model
    // reports refreshing or while the user pulls.
    PullRefreshIndicator(
      refreshing,
      pullRefreshState,
      Modifier.align(Alignment.TopCenter),
      contentColor = indicatorColor
    )
  }
}
