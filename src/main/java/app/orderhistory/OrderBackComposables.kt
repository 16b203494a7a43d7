package app.orderhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.ui.compose.FullWidthProgress

/**
 * This object provides a composable that displays a full-width progress bar.
 */
object OrderBackComposables {
    /**
     * Shows the full-width progress bar as a list item.
     */
    val orderBackComposable: @Composable LazyItemScope.() -> Unit = {
        FullWidthProgress(null)
    }
}
