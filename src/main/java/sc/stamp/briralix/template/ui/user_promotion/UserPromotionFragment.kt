/*
 * Shows a user promotion in a Compose screen hosted by a fragment, and handles its copy and share
 * actions. The view model is built through ViewModelFactory with the fragment's arguments. Its
 * uiState flow is collected and passed to UserPromotionScreen.Content. Loading starts while the
 * state is Init and can run again through the screen's action callback. Copying puts the promo
 * code on the clipboard and shows a snackbar, while sharing sends a formatted text message through
 * the system chooser.
 */
package sc.stamp.briralix.template.ui.user_promotion

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.ScaffoldHost
import app.support.getAppName
import app.support.getClipboardManager
import androidx.compose.ui.unit.dp
import app.template.handlers.ViewModelFactory
import theme.ContentPadding
import theme.LocalPadding
import kotlinx.coroutines.launch
import sc.stamp.briralix.R
import sc.stamp.briralix.template.ui.user_promotion.UserPromotionScreen.UiState.Init

class UserPromotionFragment : Fragment() {
    /**
     * The viewModels delegate creates the view model lazily on first access and scopes it to this
     * fragment. That first access happens inside composition, after the fragment is attached, so
     * requireContext has a context to return.
     */
    private val viewModel: UserPromotionViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // for a fragment is its view lifecycle, not merely when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(null, false, false, null) {
                    // Collection pauses while the lifecycle is below STARTED, and each new
                    // emission recomposes everything that reads state.
                    val state by viewModel.uiState.collectAsStateWithLifecycle()
                    val scaffoldState = rememberScaffoldState()
                    val coroutineScope = rememberCoroutineScope()
                    // Start loading as soon as the screen is in its initial state
                    LaunchedEffect(state) {
                        // The effect is keyed on state, so it reruns on every state change.
                        // Loading is therefore requested each time the state returns to Init, not
                        // only on first composition.
                        if (state is Init) {
                            viewModel.loadUserPromotion()
                        }
                    }
                    // Supplies a 16 dp content padding to everything inside this provider.
                    CompositionLocalProvider(LocalPadding provides ContentPadding(16.dp)) {
                        Scaffold(scaffoldState = scaffoldState) {
                            // The Scaffold's inner padding is applied to the content through
                            // Modifier.padding(it). The action callback reuses loadUserPromotion
                            // so the screen can trigger a reload.
                            UserPromotionScreen.Content(
                                state = state,
                                onActionClick = viewModel::loadUserPromotion,
                                onCopyClick = { promotion ->
                                    this@UserPromotionFragment.context?.let { context ->
                                        context.getClipboardManager()?.apply {
                                            // The copy and the snackbar happen only when the
                                            // fragment still has a context and a clipboard manager
                                            // is returned; otherwise the tap has no effect.
                                            setPrimaryClip(ClipData.newPlainText(null, promotion.promoCode))
                                            // showSnackbar suspends until the snackbar is
                                            // dismissed, so it runs in the composition's coroutine
                                            // scope, which is cancelled when this composition
                                            // leaves.
                                            coroutineScope.launch {
                                                scaffoldState.snackbarHostState.showSnackbar(
                                                    message = getString(R.string.promo_code_copied_to_clipboard),
                                                    duration = SnackbarDuration.Short
                                                )
                                            }
                                        }
                                    }
                                },
                                onViewClick = { promotion ->
                                    this@UserPromotionFragment.context?.let { context ->
                                        val message = this@UserPromotionFragment.resources.getString(
                                            R.string.promo_code_share_message,
                                            promotion.promoCode,
                                            context.getAppName(),
                                        )
                                        // The shared text comes from a format string filled with
                                        // the promo code and the app name.
                                        val intent = ShareCompat.IntentBuilder(context)
                                            .setType("text/plain")
                                            .setText(message)
                                            .intent
                                        // A null chooser title still shows the system chooser on
                                        // every share, instead of going straight to a default app.
                                        context.startActivity(Intent.createChooser(intent, null))
                                    }
                                },
                                modifier = Modifier.padding(it)
                            )
                        }
                    }
                }
            }
        }
}
