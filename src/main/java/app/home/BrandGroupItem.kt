package app.home

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import binding.ComposeBinding
import bindingitem.BaseItem
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

internal class BrandGroupItem(
    private val viewModel: HomeViewModel,
    private val brandGroup: OriginalHomeMeta.BrandGroup,
    private val showTitle: Boolean
) : BaseItem<ComposeBinding>() {

    override val layout: Int
        get() = R.layout.compose

    /**
     * Nothing to rebind, since the content is set once when the binding is created.
     */
    override fun bind(viewBinding: ComposeBinding) {

    }

    override fun initializeViewBinding(view: View): ComposeBinding {
        val viewBinding = ComposeBinding.bind(view)

        // DisposeOnViewTreeLifecycleDestroyed keeps the composition alive while the view is
        // recycled, and disposes it only when the hosting lifecycle is destroyed.
        viewBinding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        viewBinding.composeView.setContent {
            BrandGroupContent(viewModel, brandGroup, showTitle)
        }
        return viewBinding
    }
}
