package app.home

import app.binding.SpacingBinding

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import sc.stamp.briralix.R

/**
 * Spacer item; each requested side gets 16 and the other side stays 0.
 */
class PaddedItem(
    hasTopPadding: Boolean = false,
    hasBottomPadding: Boolean = false
) : BindableItem<SpacingBinding>() {

    private val topPadding = if (hasTopPadding) 16f else 0f
    private val bottomPadding = if (hasBottomPadding) 16f else 0f

    override fun getLayout() = R.layout.spacing

    override fun bind(glBinder: SpacingBinding, position: Int) {
        // Re-bound on every bind so a recycled spacer never keeps old margins.
        glBinder.topMargin = topPadding
        glBinder.bottomMargin = bottomPadding
    }

    override fun initializeViewBinding(view: View) = SpacingBinding.bind(view)
}
