/*
 * View binding for the shop_item layout: inflate creates the root and looks up its image, name and
 * distance views by id, and the binding exposes them as fields, with getRoot returning the root.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import sc.stamp.briralix.template.R

/** View binding of layout shop_item. */
class ShopItemBinding(
    private val rootView: View,
    val image: ImageView,
    val name: TextView,
    val distance: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShopItemBinding {
            val root = inflater.inflate(R.layout.shop_item, parent, attachToParent)
            // A missing id makes findViewById return null, which the non-null parameters reject
            // here.
            return ShopItemBinding(
                root,
                root.findViewById(R.id.image),
                root.findViewById(R.id.name),
                root.findViewById(R.id.distance),
            )
        }
    }
}
