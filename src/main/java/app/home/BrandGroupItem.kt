/*
 * Shows a brand group as a list item by hosting Compose content in a frame layout. The content
 * gets the whole item, so it can use the view model, the brand group and the top padding flag.
 */
package app.home

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ComposeFrameBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class BrandGroupItem(
    val viewModel: HomeViewModel,
    val brandGroup: OriginalHomeMeta.BrandGroup,
    val hideTopPadding: Boolean
) : BindableItem<ComposeFrameBinding>() {

    override fun getLayout() = R.layout.compose

    /**
     * The content is set up once per view in initializeViewBinding, so binding does nothing here.
     */
    override fun bind(viewBinding: ComposeFrameBinding, position: Int) {

    }

    override fun initializeViewBinding(view: View): ComposeFrameBinding {
        val viewBinding = ComposeFrameBinding.bind(view)

        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches, so a recycled view keeps its composition.
        viewBinding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        viewBinding.composeView.setContent {
            BrandGroupItemContent(this@BrandGroupItem)
        }
        return viewBinding
    }
}
