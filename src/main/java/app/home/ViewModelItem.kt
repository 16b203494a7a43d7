/*
 * Groupie list item for the barcode card login row. It binds the home view model to the layout and
 * runs the pending bindings at once so the row's state is set before drawing.
 */
package app.home

import app.binding.ImageTextButtonBinding

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import sc.stamp.briralix.R

class ViewModelItem(private val viewModel: HomeViewModel) : BindableItem<ImageTextButtonBinding>() {

    override fun getLayout() = R.layout.home_common_barcode_card_login_item

    override fun bind(glBinder: ImageTextButtonBinding, position: Int) {
        glBinder.setViewModel(viewModel)
        glBinder.executePendingBindings()
    }

    override fun initializeViewBinding(view: View) = ImageTextButtonBinding.bind(view)
}
