package app.home

import app.binding.HomeCardBinding

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/**
 * Groupie item binding a home model and its view model into the home card layout.
 */
class HomeModelItem(
    private val viewModel: HomeViewModel,
    private val model: HomeModel
) : BindableItem<HomeCardBinding>() {

    /**
     * Always false, so the elevation bound below is always 0f.
     */
    private val showPadding: Boolean = false

    override fun getLayout() = R.layout.home_card

    override fun bind(glBinder: HomeCardBinding, position: Int) {
        val padding = if (showPadding) {
            glBinder.card.context?.resources?.getDimension(R.dimen.margin_common) ?: 0f
        } else 0f
        glBinder.viewModel = viewModel
        glBinder.model = model
        glBinder.elevation = padding
        // Flushes bindings now so recycled views never show the previous model.
        glBinder.executePendingBindings()
    }

    override fun initializeViewBinding(view: View) = HomeCardBinding.bind(view)
}
