/*
 * Reads script text by path, returning null when absent and throwing IOException.
 */
package sc.stamp.briralix.data.source

import java.io.IOException

interface UserScriptDataSource {

    @Throws(IOException::class)
    fun load(path: String): String?
}
