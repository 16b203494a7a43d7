/*
 * Hosts the VeldeNor login screen as a Compose view inside a fragment. ViewModelFactory builds the
 * view model from the context, the fragment and its arguments. An activity result launcher is
 * registered up front, and LoginStateHandler handles its result.
 */
package sc.stamp.briralix.template.ui.account

import theme.ScaffoldHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.callback.LoginStateHandler
import app.template.handlers.ViewModelFactory

class LoginVeldeNorFragment : Fragment() {

    /**
     * Created lazily on first access, which must come after attach because the factory calls
     * requireContext.
     */
    val viewModel: VeldeNorAccountViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }
    /**
     * Registered as a property because activity result launchers must be registered before the
     * fragment is created; any result relaunches the template activity.
     */
    val loginLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LoginStateHandler(6, this) as ActivityResultCallback<ActivityResult>
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, not merely until
            // the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(title = null) {
                    LoginStoresComposable(fragment = this@LoginVeldeNorFragment).invoke()
                }
            }
        }
}
