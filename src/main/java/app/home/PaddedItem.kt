package app.home

import app.binding.SpacingBinding

import android.view.View
import androidx.databinding.DataBindingUtil

import com.xwray.groupie.viewbinding.BindableItem

import sc.stamp.briralix.R

/**
 * Groupie spacer item whose top and bottom margins are each 16 when the flag is set and 0
 * otherwise, passed to the binding on each bind.
 */
class PaddedItem(
    hasTopPadding: Boolean = false,
    hasBottomPadding: Boolean = false
) : BindableItem<SpacingBinding>() {

    private val topPadding = if (hasTopPadding) 16f else 0f
    private val bottomPadding = if (hasBottomPadding) 16f else 0f

    override fun getLayout() = R.layout.divider_item

    override fun bind(glBinder: SpacingBinding, position: Int) {
        glBinder.setTopMargin(topPadding)
        glBinder.setBottomMargin(bottomPadding)
    }

    /**
     * The double-bang throws if divider_item is not inflated as a data-binding layout.
     */
    override fun initializeViewBinding(view: View): SpacingBinding = DataBindingUtil.bind(view)!!
}
