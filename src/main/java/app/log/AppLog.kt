/*
 * Thin wrapper over Timber: the shared instance and the companion shortcuts pass debug, info,
 * warning and error logs to the planted trees, and nothing is output until plant is called.
 */
package app.log

import timber.log.Timber

class AppLog {
    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun log(message: String) = Timber.d(message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    class DebugTree : Timber.DebugTree()

    companion object {
        val instance = AppLog()

        fun i(throwable: Throwable) = Timber.i(throwable)
        fun log(message: String) = instance.log(message)
        fun error(throwable: Throwable) = instance.logError(throwable)
        fun warn(message: String) = Timber.w(message)
    }
}
