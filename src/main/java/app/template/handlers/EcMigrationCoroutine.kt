/*
 * Loads the EC users and posts a dismiss event when none of them has Shopify attributes; a failed
 * request is only logged and posts nothing.
 */
package app.template.handlers

import app.stamps.OneShotEvent
import app.log.AppLog
import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.template.ui.TemplateViewModel

suspend fun ecMigrationCoroutine(viewModel: TemplateViewModel) {
    val result: Result<ListResponse<ECUser>> = viewModel.ecUserRepository.getECUsers()
    if (result.isSuccess) {
        val usersResponse = result.getOrNull()!!
        val users = usersResponse.data
        // An empty user list also counts as not found, so it triggers the dismiss event.
        val found = users.any { user ->
            val state = user.attributes
            state.isShopify()
        }
        if (!found) {
            viewModel.dismissEvent.setValue(OneShotEvent(Unit))
        }
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        AppLog.instance.logError(exception)
    }
}
