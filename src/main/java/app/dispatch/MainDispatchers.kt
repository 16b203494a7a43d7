/*
 * Builds a main-thread ScheduledDispatcher from an asynchronous Handler on the main Looper; if any
 * step throws, MAIN_DISPATCHER is null rather than failing initialization.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val DEFAULT_VALUE: Int = 0

private val MAIN_DISPATCHER: ScheduledDispatcher? = try {
    MainHandlerDispatcher(createAsyncHandler(Looper.getMainLooper()))
} catch (t: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

// Creates an asynchronous Handler through reflection on Handler.createAsync.
fun createAsyncHandler(looper: Looper): Handler {
    // Null works as receiver because Handler.createAsync is static; if the method is absent,
    // getDeclaredMethod throws NoSuchMethodException.
    return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
}
