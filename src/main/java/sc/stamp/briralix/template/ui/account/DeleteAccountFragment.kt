/*
 * Shows the delete-account screen in Compose. The first composition gets the fragment's view model
 * and starts its deletion collection in a launched effect, then draws the wrapper inside
 * ScaffoldHost. The view model and the fragment are both handed to the wrapper.
 */
package sc.stamp.briralix.template.ui.account

import theme.ScaffoldHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel

class DeleteAccountFragment : Fragment() {
    /** Restarts the shell once the account is gone (DeleteAccountNavigateAction). */
    fun restartApp() = DeleteAccountNavigateAction(this)()

    @Composable
    private fun ScaffoldComponentContent() {
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so
        // recomposition reuses one object.
        val viewModel: AccountViewModel2 =
            viewModel<AccountViewModel2>(factory = templateViewModelFactory())
        // Keyed on Unit, this effect starts once when the content enters the composition and is
        // cancelled when it leaves. Recomposition does not restart it.
        LaunchedEffect(key1 = Unit) {
            viewModel.deleteAccountCollect(this@DeleteAccountFragment)
        }
        ScaffoldHost(null, false, false, null) {
            DeleteAccountWrapper(
                viewModel = viewModel,
                fragment = this@DeleteAccountFragment,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view's lifecycle owner is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ScaffoldComponentContent()
        }
    }
}
