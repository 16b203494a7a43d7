package app.messaging

import com.google.android.gms.tasks.TaskCompletionSource

class LocationRequester {
    /** A pending request; ShopsViewModel completes its task when the location task finishes. */
    class Request {
        /**
         * The task can be completed only once; a second result throws.
         */
        @JvmField val resultSource = TaskCompletionSource<Void?>()
    }
}
