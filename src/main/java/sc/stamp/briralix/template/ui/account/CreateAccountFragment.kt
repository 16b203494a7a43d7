/*
 * Shows the create-account screen in a fragment. The view model is built lazily by the template
 * factory, and the Compose view draws the content inside ScaffoldHost, passing the fragment
 * itself.
 */
package sc.stamp.briralix.template.ui.account

import theme.ScaffoldHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

class CreateAccountFragment : Fragment() {
    /**
     * viewModels scopes the instance to this fragment, so it outlives configuration changes and is
     * created on first access.
     */
    internal val viewModel by viewModels<CreateAccountViewModel> { templateViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle owner, so the composition ends when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(null, false, false, null) {
                    CreateAccountScreenContent(this@CreateAccountFragment)
                }
            }
        }
    }
}
