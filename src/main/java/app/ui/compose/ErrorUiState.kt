package app.ui.compose

import sc.stamp.briralix.data.PointCard

/**
 * State of the error screen: Loading while the saved point card is read again, Loaded with what
 * was read (null when none is saved).
 */
sealed interface ErrorUiState {
    data object Init : ErrorUiState

    data object Loading : ErrorUiState

    /**
     * A null card means the read has finished and found nothing. It is not still pending.
     */
    data class Loaded(val pointCard: PointCard?) : ErrorUiState
}
