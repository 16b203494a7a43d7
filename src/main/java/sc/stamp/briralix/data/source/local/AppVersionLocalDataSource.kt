/*
 * Reports the installed app's version name from the package manager and keeps a separately saved
 * version name in preferences through AppVersionPrefFacade.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context

import sc.stamp.briralix.data.source.AppVersionDataSource

class AppVersionLocalDataSource(private val context: Context) : AppVersionDataSource {
    /**
     * Read from the package manager on every access, and null when the package declares no
     * versionName.
     */
    override val currentVersionName: String?
        get() = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName
    private val prefsFacade: AppVersionPrefFacade = AppVersionPrefFacade(context)
    override var savedVersionName: String?
        get() = prefsFacade.savedAppVersion
        set(value) {
            prefsFacade.savedAppVersion = value
        }
}
