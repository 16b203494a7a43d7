/*
 * Tells DiffUtil that two shop entries are the same item when their ids match, and unchanged when
 * the models compare equal.
 */
package app.shop.ui

import androidx.recyclerview.widget.DiffUtil
import sc.stamp.briralix.model.ShopModel

class ShopDiffCallback : DiffUtil.ItemCallback<ShopModel>() {
    override fun areItemsTheSame(
        oldItem: ShopModel, newItem: ShopModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ShopModel, newItem: ShopModel
    ): Boolean {
        return oldItem == newItem
    }
}
