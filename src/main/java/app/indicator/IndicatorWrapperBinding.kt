package app.indicator

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import sc.stamp.briralix.template.R

/**
 * View binding of the "search here" indicator included as indicator_wrapper in shop_map_fragment:
 * the search button and, under it, a line for the last search's error.
 */
class IndicatorWrapperBinding(private val rootView: View) : ViewBinding {
    /**
     * Both views are looked up once, at construction; a layout missing either id makes the
     * constructor throw.
     */
    val primary: MaterialButton = rootView.findViewById(R.id.primary)
    val secondary: TextView = rootView.findViewById(R.id.secondary)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): IndicatorWrapperBinding = IndicatorWrapperBinding(view)
    }
}
