package app.home

import android.view.View
import app.binding.BaseHomeFloatBinding
import items.BindingItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

class HomeBindingItem(
  val viewModel: HomeViewModel,
  val data: HomeModel
) : BindingItem<BaseHomeFloatBinding>() {

  /**
   * Always false, so bind always sets scale to 0.
   */
  val hasPadding: Boolean = false

  override val layoutRes: Int = R.layout.base_home_float

  override fun bind(viewBinding: BaseHomeFloatBinding) {
    val padding = if (hasPadding) {
      // If the context or resources are missing, the padding is 0.
      viewBinding.root.context?.resources?.getDimension(R.dimen.mainPadding) ?: 0f
    } else 0f
    viewBinding.handler = viewModel
    viewBinding.model = data
    viewBinding.scale = padding
    // Bindings run right away so the row is drawn with current data before it is shown.
    viewBinding.executePendingBindings()
  }

  override fun initializeBinding(view: View): BaseHomeFloatBinding = BaseHomeFloatBinding.bind(view)
}
