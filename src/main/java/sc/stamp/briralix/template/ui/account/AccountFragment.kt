/*
 * Hosts the account screen as Compose content inside a fragment. The content is wrapped in
 * ScaffoldHost, and the fragment itself is passed to AccountFragmentContent.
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
import factory.fragmentViewModelFactory

class AccountFragment : Fragment() {

    /**
     * This view model is scoped to the fragment and is created lazily on first access, using the
     * factory from fragmentViewModelFactory.
     */
    val viewModel: AccountViewModel by viewModels(
        factoryProducer = { fragmentViewModelFactory(this) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, rather than
            // when the view is detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ScaffoldHost {
                    AccountFragmentContent(this@AccountFragment)
                }
            }
        }
}
