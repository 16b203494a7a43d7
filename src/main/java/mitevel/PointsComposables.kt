package mitevel

import androidx.compose.runtime.Composable
import theme.ScaffoldHost

/**
 * Composable lambda singletons used by the points screen.
 */
object PointsComposables {
    /**
     * Each value is created once at object initialization and reused, so the lambda identity stays
     * stable across recompositions.
     */
    val emptyStateContent: @Composable () -> Unit = {
        PointTransactionContent.PointTransactionScreen()
    }

    val loadingContent: @Composable () -> Unit = {
        ScaffoldHost(null, false, false, null) { emptyStateContent() }
    }
}
