/*
 * Suspending calls to fetch a template point card and to load a physical card with a token.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

interface CardDataSource {
    /**
     * Errors are thrown as BriralixApiException, unlike the Result-based repository.
     */
    @Throws(BriralixApiException::class)
    suspend fun getTemplateCard(templateCardId: String): Data<PointCard>

    /**
     * Returns nothing on success, so failure is signalled only by the exception.
     */
    @Throws(BriralixApiException::class)
    suspend fun loadTemplatePhysicalCard(
        templateCardId: String,
        token: String
    )
}
