/*
 * Shows a Compose view whose only content is PointsComposables.loadingContent, and disposes that
 * composition when the view tree's lifecycle owner is destroyed.
 */
package sc.stamp.briralix.template.ui.point_transaction

import mitevel.PointsComposables
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

class PointTransactionFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // The content is a fixed composable, and nothing from the fragment's arguments or
            // state reaches it.
            setContent(PointsComposables.loadingContent)
        }
    }
}
