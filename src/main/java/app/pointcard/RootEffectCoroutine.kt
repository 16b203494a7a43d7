/*
 * Collects the view model's boolean events for as long as the calling coroutine runs. Each true
 * value shows a snackbar with a localized alert title and an OK action, and false values are
 * ignored.
 */
package app.pointcard

import android.content.Context
import androidx.compose.material.ScaffoldState
import app.R
import kotlinx.coroutines.flow.FlowCollector

suspend fun rootEffectCoroutine(
    viewModel: BarcodeCardViewModel,
    snackbarState: ScaffoldState,
    context: Context
) {
    viewModel.eventFlow.collect(
        RootDialogCollector(
            snackbarState,
            context
        )
    )
}

class RootDialogCollector(
    private val snackbarState: ScaffoldState,
    private val context: Context
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val title = context.getString(R.string.label_need_to_view_rank_alert_title)
            // showSnackbar suspends until the snackbar is dismissed, so the next event is not
            // handled until then.
            snackbarState.snackbarHostState.showSnackbar(title, context.getString(R.string.label_ok))
        }
    }
}
