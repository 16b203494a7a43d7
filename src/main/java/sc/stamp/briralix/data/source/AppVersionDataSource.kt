/*
 * Exposes the running app's version name and a persisted last-seen version name.
 */
package sc.stamp.briralix.data.source

interface AppVersionDataSource {
    val currentVersionName: String?

    var savedVersionName: String?
}
