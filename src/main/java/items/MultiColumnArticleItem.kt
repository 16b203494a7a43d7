package items

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.databinding.DataBindingUtil
import app.binding.ComposeBinding
import app.home.HomeViewModel
import app.home.HomeItemType
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Article

/**
 * Article card of a MULTI_COLUMN section; a click opens the article's url.
 */
class MultiColumnArticleItem(
    private val viewModel: HomeViewModel,
    private val article: Article
) : BindableItem<ComposeBinding>() {

    init {
        // The home lists' spacing decorations find this kind of item by its extras.
        extras[HomeItemType.KEY] = Companion::class.java.name
    }

    /** This kind of item, as the decorations name it. */
    companion object : HomeItemType

    override fun getLayout() = R.layout.home_common_article

    override fun bind(viewBinding: ComposeBinding, position: Int) {
        viewBinding.composeView.setContent {
            // Title only: ArticleCard (app/ui/compose/ArticleComponents.kt) does not compile yet.
            Text(article.title, Modifier.clickable { viewModel.openLink(article.url) })
        }
    }

    override fun initializeViewBinding(view: View): ComposeBinding = DataBindingUtil.bind(view)!!
}
