package app.indicator

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of the "search here" button included as indicator_wrapper in shop_map_fragment. */
class IndicatorWrapperBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): IndicatorWrapperBinding = IndicatorWrapperBinding(view)
    }
}
