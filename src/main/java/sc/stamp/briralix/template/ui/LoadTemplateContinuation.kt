/*
 * Loads the template's data and metadata. When Shopify is enabled, it also fetches the pre-loading
 * and post-loading user scripts in parallel. It then publishes the Shopify and VeldeNor connection
 * flags and finally the content state. Any exception at any step sets an Error content state
 * instead.
 */
package sc.stamp.briralix.template.ui

import app.briralix.Briralix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.UserScriptPath

internal suspend fun TemplateViewModel.runLoadTemplate(
    scope: CoroutineScope,
) {
    try {
        // getOrThrow turns a failed Result into an exception, so a load failure reaches the catch
        // below and becomes an Error state.
        val result = scope.async { loadTemplateAppMeta() }
            .await()
            .getOrThrow()
        if (Briralix.templateAppMetaRepository.isShopifyEnabled) {
            val cardId = (result.meta as TemplateAppMeta).shopCardId
            val channel = Briralix.requireInstance().config.environment.name
            // Both script fetches run concurrently in scope. Their values are discarded, and only
            // a failure matters, since getOrThrow rethrows it into the catch.
            val deferredA = scope.async {
                val userScriptRepository = userScriptRepository
                val userScriptPath = UserScriptPath.PreLoading(cardId, channel)
                userScriptRepository.getUserScript(userScriptPath)
            }
            val deferredB = scope.async {
                val userScriptRepository = userScriptRepository
                val userScriptPath = UserScriptPath.PostLoading(cardId, channel)
                userScriptRepository.getUserScript(userScriptPath)
            }
            deferredA.await().getOrThrow()
            deferredB.await().getOrThrow()
        }
        isShopifyConnected.value = Briralix.templateAppMetaRepository
            .isShopifyEnabled
        isVeldeNorConnected.value = Briralix.templateAppMetaRepository
            .isVeldeNorEnabled
        // Set last so observers see the Shopify and Stores EC flags already updated when content appears.
        mutableContentState.value = ContentState.Success(
            result.data, result.meta as TemplateAppMeta
        )
    } catch (e: Exception) {
        // CancellationException is also an Exception, so cancelling the scope during any await
        // ends here as an Error state too.
        mutableContentState.value = ContentState.Error(e)
    }
}
