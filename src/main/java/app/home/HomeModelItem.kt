/*
 * Groupie list item that binds a home model and the home view model, which takes the card's
 * actions, to a data-bound card. The elevation is worked out from showPadding and the mainPadding
 * dimension, then all bindings are run at once.
 */
package app.home

import app.binding.HomeCardBinding3

import android.view.View
import androidx.databinding.DataBindingUtil

import com.xwray.groupie.viewbinding.BindableItem

import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

class HomeModelItem(
    private val viewModel: HomeViewModel,
    private val model: HomeModel
) : BindableItem<HomeCardBinding3>() {

    /**
     * Because this is false, bind always passes an elevation of 0f.
     */
    private val showPadding: Boolean = false

    override fun getLayout() = R.layout.home_9_item

    override fun bind(glBinder: HomeCardBinding3, position: Int) {
        val padding = if (showPadding) {
            // If the context or resources are missing, the elevation falls back to 0f.
            glBinder.card.context?.resources?.getDimension(R.dimen.mainPadding) ?: 0f
        } else 0f
        glBinder.setActions(viewModel)
        glBinder.setModel(model)
        glBinder.setElevation(padding)
        glBinder.executePendingBindings()
    }

    /**
     * The double-bang throws if the view is not the root of a data-binding layout.
     */
    override fun initializeViewBinding(view: View): HomeCardBinding3 = DataBindingUtil.bind(view)!!
}
