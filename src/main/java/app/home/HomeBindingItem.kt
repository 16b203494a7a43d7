/*
 * Groupie row that binds the home view model as handler and a HomeModel as data into a data-bound
 * layout.
 */
package app.home

import android.view.View
import app.binding.BaseHomeFloatBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

class HomeBindingItem(
  val viewModel: HomeViewModel,
  val data: HomeModel
) : BindableItem<BaseHomeFloatBinding>() {

  val hasPadding: Boolean = false

  override fun getLayout(): Int = R.layout.home_8_item

  override fun bind(viewBinding: BaseHomeFloatBinding, position: Int) {
    // hasPadding is fixed at false, so the scale value set below is always 0f.
    val padding = if (hasPadding) {
      viewBinding.root.context?.resources?.getDimension(R.dimen.mainPadding) ?: 0f
    } else 0f
    viewBinding.setHandler(viewModel)
    viewBinding.setModel(data)
    viewBinding.setScale(padding)
    // Applies the bound values right away rather than on the next frame.
    viewBinding.executePendingBindings()
  }

  override fun initializeViewBinding(view: View): BaseHomeFloatBinding = BaseHomeFloatBinding.bind(view)
}
