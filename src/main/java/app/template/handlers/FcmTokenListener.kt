/*
 * Bridges a Play services Task to a coroutine continuation, resuming it with the token on success
 * or with the task's exception otherwise.
 */
package app.template.handlers

import app.log.AppLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FcmTokenListener(private val continuation: Continuation<String>) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            AppLog.instance.log("Fetch FCM token: Successful")
            continuation.resume(task.result)
        } else {
            AppLog.instance.log("Fetch FCM token: Error")
            // The fallback exception covers a failed task that carries no exception, so the
            // continuation is still resumed.
            continuation.resumeWithException(task.exception ?: RuntimeException("Unknown error"))
        }
    }
}
