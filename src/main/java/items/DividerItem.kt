package items

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.SpacingBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R

/**
 * The divider line between a PICK_UP section and the MULTI_COLUMN section after it.
 */
class DividerItem : BindableItem<SpacingBinding>() {

    override fun getLayout() = R.layout.divider_item

    /**
     * The divider has no data, so bind does nothing; divider_item draws it as is.
     */
    override fun bind(viewBinding: SpacingBinding, position: Int) {
    }

    override fun initializeViewBinding(view: View): SpacingBinding = DataBindingUtil.bind(view)!!
}
