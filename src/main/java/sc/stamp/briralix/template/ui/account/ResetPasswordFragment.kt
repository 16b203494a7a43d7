/*
 * Fragment that hosts the reset-password screen as Compose content inside ScaffoldHost. It gives
 * the screen a view model that viewModelFactory builds and that is scoped to this fragment.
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
import app.ui.viewModelFactory

class ResetPasswordFragment : Fragment() {

    /**
     * Created lazily on first access and kept across configuration changes in the fragment's
     * ViewModelStore.
     */
    val viewModel: AccountViewModel3 by viewModels {
        viewModelFactory(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view lifecycle rather than window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost {
                    ResetPasswordContent2(viewModel)
                }
            }
        }
    }
}
