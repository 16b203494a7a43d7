package items

import android.view.View
import androidx.compose.material.Text
import androidx.databinding.DataBindingUtil
import app.binding.ComposeBinding
import app.home.HomeItemType
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R

/**
 * Name of a MULTI_COLUMN section, shown above its articles.
 */
class SectionHeaderItem(private val sectionName: String) : BindableItem<ComposeBinding>() {

    init {
        // The home lists' spacing decorations find this kind of item by its extras.
        extras[HomeItemType.KEY] = Companion::class.java.name
    }

    /** This kind of item, as the decorations name it. */
    companion object : HomeItemType

    /**
     * Reuses the article layout only for its compose view.
     */
    override fun getLayout() = R.layout.home_common_article

    override fun bind(viewBinding: ComposeBinding, position: Int) {
        // setContent on each bind replaces what a recycled view showed before.
        viewBinding.composeView.setContent { Text(sectionName) }
    }

    override fun initializeViewBinding(view: View): ComposeBinding = DataBindingUtil.bind(view)!!
}
