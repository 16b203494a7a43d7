/*
 * Flattens a generic Data<OriginalHome> wrapper into a model that exposes its id, link and
 * attributes directly.
 */
package sc.stamp.briralix.model

import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.base.Data

data class HomeModel(
    val id: String,
    val link: String,
    val attributes: OriginalHome
) {
    companion object {
        /**
         * Copies the three wrapper fields across unchanged, with no validation.
         */
        fun from(data: Data<OriginalHome>): HomeModel {
            return HomeModel(
                id = data.id,
                link = data.link,
                attributes = data.attributes
            )
        }
    }
}
