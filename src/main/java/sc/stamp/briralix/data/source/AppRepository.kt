/*
 * Repository contract mirroring AppDataSource.getTemplateAppItems, returning a template app's
 * items and metadata wrapped in Result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

interface AppRepository {
    suspend fun getTemplateAppItems(
        templateAppId: String
    ): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>>
}
