/*
 * Detects first launch or an update and records the current version name.
 */
package sc.stamp.briralix.data.source

interface AppVersionRepository {
    fun updateSavedVersionName(
        onInitialInstall: (() -> Unit)?,
        onUpdated: (() -> Unit)?
    )
}
