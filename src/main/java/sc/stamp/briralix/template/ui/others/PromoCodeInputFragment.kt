/*
 * Shows the promo code prompt as Compose content inside a fragment. The fragment owns a
 * PromoCodeInputViewModel built with getViewModelFactory, passes itself to
 * PromoCodePromptScreenHost, and disposes the composition when the view's lifecycle is destroyed.
 */
package sc.stamp.briralix.template.ui.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import theme.ScaffoldHost
import viewmodel.getViewModelFactory

class PromoCodeInputFragment : Fragment() {

    /**
     * Marked internal, so code anywhere in the module can read it, not only this class.
     */
    internal val viewModel: PromoCodeInputViewModel by viewModels { getViewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost { innerPadding ->
                    PromoCodePromptScreenHost(
                        fragment = this@PromoCodeInputFragment,
                    )
                }
            }
        }
    }
}
