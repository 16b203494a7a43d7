package app.stamps

import android.text.TextUtils
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose and debug messages are never forwarded.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return

        val priorityChar = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> ""
        }

        // Joins tag, priority letter and message with tabs; a null tag becomes empty.
        val line = TextUtils.join("\t", arrayOf(tag ?: "", priorityChar, message))

        // Writes the line to the Crashlytics log
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(line)

        // Only calls that pass a throwable also record a non-fatal exception.
        t?.let { throwable: Throwable ->
            // Records the throwable as a non-fatal exception
            crashlytics.recordException(throwable)
        }
    }

}
