/*
 * Result-wrapped counterpart of CardDataSource for template and physical cards.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

interface CardRepository {
    suspend fun getTemplateCard(templateCardId: String): Result<Data<PointCard>>

    /**
     * Success carries only Unit, so callers check just for failure.
     */
    suspend fun loadTemplatePhysicalCard(
        templateCardId: String,
        token: String
    ): Result<Unit>
}
