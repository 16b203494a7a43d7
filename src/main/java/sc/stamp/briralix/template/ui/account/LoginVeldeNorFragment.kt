package sc.stamp.briralix.template.ui.account

import theme.ScaffoldHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import common.viewModelFactory

class LoginVeldeNorFragment : Fragment() {

    val viewModel: VeldeNorAccountViewModel by viewModels { viewModelFactory(this) }
    /**
     * Registered as a property because activity result launchers must be registered before the
     * fragment is created; the result is ignored.
     */
    private val loginLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the view tree lifecycle instead of window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(title = null) {
                    LoginStoresComposable(fragment = this@LoginVeldeNorFragment)
                }
            }
        }
}
