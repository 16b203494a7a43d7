package app.stamps

import S4.g_2
import V6.l_2
import W4.j_2
import W4.r_2
import W4.s_2
import X8.a_2
import android.util.Log

class CrashlyticsTree : a_2.c_2() {
    override fun e(priority: Int, tag: String?, message: String, t: Throwable?) {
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
        val line = l_2.o0("\t", arrayOf(tag ?: "", priorityChar, message))

        // Writes the line to the Crashlytics log
        val core = g_2.a().a
        // The log entry is stamped with time elapsed since the Crashlytics core's start time.
        val elapsed = System.currentTimeMillis() - core.d
        val controller = core.g
        controller.e.a(r_2(controller, elapsed, line))

        val crashlytics = g_2.a()
        // Only calls that pass a throwable also record a non-fatal exception, with the current
        // thread and time.
        t?.let { throwable: Throwable ->
            // Records the throwable as a non-fatal exception
            val recorder = crashlytics.a.g
            val thread = Thread.currentThread()
            val now = System.currentTimeMillis()
            val task = s_2(recorder, now, throwable, thread)
            recorder.e.a(j_2(task))
        }
    }

}
