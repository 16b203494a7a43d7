package sc.stamp.briralix.template.ui.ec_migration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.stamps.ShopifyUrlParser
import sc.stamp.briralix.data.LoadingState

/** The view model's two loads as the screen's effects read them: the card, and the token refresh. */
internal class ECMigrationLoadState(val pointCardLoadingState: LoadingState, val refreshLoadingState: LoadingState)

/**
 * Builds a new snapshot on each read, so it always shows the holder's current loading states.
 */
internal val ECMigrationViewModel.state: ECMigrationLoadState
    get() = ECMigrationLoadState(currentHolder.pointCardDataLoadingState, currentHolder.migrationTokenLoadingState)

/** A refresh fetches a new migration token (the shop takes each token once). */
internal fun ECMigrationViewModel.refresh() = fetchMigrationToken()

internal fun loadPointCard(viewModel: ECMigrationViewModel) = viewModel.load()

/**
 * Emits true to ask for the copied message; suspends until the emission is accepted.
 */
internal suspend fun showCopiedMessage(viewModel: ECMigrationViewModel) = viewModel.snackbarState.emit(true)

/** Pulled to refresh while a card is shown and one of its loads runs again. */
internal val ECMigrationViewModel.UiState.isRefreshing: Boolean
    get() = this is ECMigrationViewModel.UiState.Loading && data != null

/** The page for a state, with the actions of a loaded page. */
@Composable
internal fun ECMigrationScreen.PointCardContent(
    state: ECMigrationViewModel.UiState,
    openSignUp: () -> Unit,
    openSignIn: () -> Unit,
    copyToClipboard: (String) -> Unit,
    modifier: Modifier?,
) = UiStateContent(state, openSignUp, openSignIn, copyToClipboard, modifier ?: Modifier)

/**
 * Each path is the second element of the parser's pair.
 */
internal val ShopifyUrlParser.Companion.loginPath: String get() = login.second
internal val ShopifyUrlParser.Companion.registrationPath: String get() = register.second
