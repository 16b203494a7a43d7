/*
 * Compares stored and current version names to pick a first-install or post-update callback, then
 * stores the current name.
 */
package sc.stamp.briralix.data.source

class AppVersionRepositoryImpl(
    private val dataSource: AppVersionDataSource
) : AppVersionRepository {
    private fun isInitialInstall(): Boolean = dataSource.savedVersionName == null

    private fun isUpdated(): Boolean = dataSource.savedVersionName != dataSource.currentVersionName

    private fun saveCurrentVersionName() {
        dataSource.savedVersionName = dataSource.currentVersionName
    }

    override fun updateSavedVersionName(onInitialInstall: (() -> Unit)?, onUpdated: (() -> Unit)?) {
        when {
            // 初回のアプリインストール時 -> 初回起動処理
            isInitialInstall() -> { onInitialInstall?.invoke() }
            // アプリのアップデート後 -> アップデート時の起動処理
            isUpdated() -> { onUpdated?.invoke() }
        }
        // Runs on every call, even when no callback fires, so a second call with the same version
        // invokes neither callback.
        saveCurrentVersionName()
    }
}
