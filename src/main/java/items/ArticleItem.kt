package items

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.ComposeBinding
import app.ui.compose.ArticleDetails
import app.home.HomeViewModel
import app.home.HomeItemType
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Article

/**
 * Article card of a TOP or PICK_UP section; a click opens the article's url.
 */
class ArticleItem(
    private val viewModel: HomeViewModel,
    private val article: Article,
    private val imageRatio: Float
) : BindableItem<ComposeBinding>() {

    init {
        // The home lists' spacing decorations find this kind of item by its extras.
        extras[HomeItemType.KEY] = Companion::class.java.name
    }

    /** This kind of item, as the decorations name it. */
    companion object : HomeItemType

    /**
     * The same layout as the other compose items; it holds the compose view the card is drawn
     * into.
     */
    override fun getLayout() = R.layout.home_common_article

    override fun bind(viewBinding: ComposeBinding, position: Int) {
        // setContent on each bind replaces whatever a recycled view showed before.
        viewBinding.composeView.setContent {
            ArticleDetails(article, imageRatio, onClick = { viewModel.openLink(it.url) })
        }
    }

    override fun initializeViewBinding(view: View): ComposeBinding = DataBindingUtil.bind(view)!!
}
