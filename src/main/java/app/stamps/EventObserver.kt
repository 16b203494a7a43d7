package app.stamps

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnHandledContent: (T) -> Unit) : Observer<Any?> {
    override fun onChanged(event: Any?) {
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
