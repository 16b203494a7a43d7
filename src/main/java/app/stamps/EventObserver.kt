package app.stamps

import androidx.lifecycle.D_2

class EventObserver<T : Any>(private val onEventUnHandledContent: (T) -> Unit) : D_2 {
    override fun d(event: Any?) {
        // Delivers the event's value only the first time it is observed
        (event as OneShotEvent<T>).run {
            if (hasBeenHandled) null else {
                hasBeenHandled = true
                value
            }
        }?.let { value: T ->
            onEventUnHandledContent(value)
        }
    }

}
