/*
 * Shows the alternate account-creation screen in a fragment built like the standard one. Its
 * public view model comes from the template factory, and the Compose content draws inside
 * ScaffoldHost with the fragment passed in.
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

class CreateVeldeNorAccountFragment : Fragment() {
    /**
     * Lazily created and scoped to this fragment, so configuration changes keep the same instance.
     */
    val viewModel by viewModels<StoresUserAuthViewModel> { templateViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle owner rather than when the
            // window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(null, false, false, null) {
                    CreateVeldeNorAccountContent2(this@CreateVeldeNorAccountFragment)
                }
            }
        }
    }
}
