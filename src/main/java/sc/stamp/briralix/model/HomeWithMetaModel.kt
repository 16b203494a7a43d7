/*
 * Pairs the list of home models from one list-and-meta response with that response's optional
 * metadata.
 */
package sc.stamp.briralix.model

import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.ListAndMetaResponse

data class HomeWithMetaModel(
    val value: List<HomeModel>,
    val meta: OriginalHomeMeta?
) {
    companion object {
        /**
         * Maps each data entry through HomeModel.from in list order, so an empty data list gives
         * an empty value list, and passes meta through unchanged.
         */
        fun from(response: ListAndMetaResponse<OriginalHome, OriginalHomeMeta>): HomeWithMetaModel {
            return HomeWithMetaModel(
                value = response.data.map { HomeModel.from(it) },
                meta = response.meta
            )
        }
    }
}
