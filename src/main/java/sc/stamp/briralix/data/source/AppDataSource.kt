/*
 * Contract for fetching a template app's items and metadata, with failures returned inside Result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

interface AppDataSource {
    suspend fun getTemplateAppItems(
        templateAppId: String
    ): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>>
}
