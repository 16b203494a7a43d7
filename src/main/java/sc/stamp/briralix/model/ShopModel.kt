/*
 * Unwraps a Data<Shop> into a model with the same id, link and Shop attributes.
 */
package sc.stamp.briralix.model

import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.base.Data

data class ShopModel(
    val id: String,
    val link: String,
    val attributes: Shop
)  {
    companion object {
        /**
         * Makes a field-for-field copy of the wrapper.
         */
        fun from(data: Data<Shop>): ShopModel {
            return ShopModel(
                id = data.id,
                link = data.link,
                attributes = data.attributes
            )
        }
    }
}
