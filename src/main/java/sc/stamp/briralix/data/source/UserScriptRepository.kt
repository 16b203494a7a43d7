/*
 * Gives script text for a UserScriptPath, reporting errors as a failed Result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.UserScriptPath

interface UserScriptRepository {

    suspend fun getUserScript(path: UserScriptPath): Result<String>
}
