/*
 * Resolves script text for a UserScriptPath by checking an in-memory cache first, then a local
 * source. Pre- and post-loading paths can fall back to a per-shop JS source keyed by shopCardId.
 * All work runs on the I/O dispatcher inside runCatching, so exceptions become failed Results.
 * Each success is stored in the cache under its path string, so later calls skip both sources.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.IOException

import sc.stamp.briralix.data.UserScriptPath

class UserScriptRepositoryImpl(
    private val userScriptLocalDataSource: UserScriptDataSource,
    private val shopifyJsDataSource: ShopifyJSDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserScriptRepository {

    /**
     * Keyed by path string, shared by all calls and never cleared here.
     */
    private val cache: MutableMap<String, String> = mutableMapOf()

    @Throws(IOException::class)
    private suspend fun getPreLoadingJS(loading: UserScriptPath.PreLoading): String =
        getUserScript(loading.path)
            ?: shopifyJsDataSource.getPreLoadingJS(loading.shopCardId)

    @Throws(IOException::class)
    private suspend fun getPostLoadingJS(loading: UserScriptPath.PostLoading): String =
        getUserScript(loading.path)
            ?: shopifyJsDataSource.getPostLoadingJS(loading.shopCardId)

    /**
     * Returns null when neither the cache nor the local source has the path, which lets callers
     * choose their own fallback.
     */
    @Throws(IOException::class)
    private fun getUserScript(path: String): String? =
        cache[path] ?: userScriptLocalDataSource.load(path)

    override suspend fun getUserScript(path: UserScriptPath): Result<String> =
        withContext(ioDispatcher) {
            runCatching {
                (cache[path.path] ?: when (path) {
                    is UserScriptPath.PreLoading -> getPreLoadingJS(path)
                    is UserScriptPath.PostLoading -> getPostLoadingJS(path)
                    is UserScriptPath.Custom -> getUserScript(path.path) ?: throw IOException("Not found: ${path.path}")
                }).also { cache[path.path] = it }
            }
        }
}
