package app.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.stamps.EventObserver
import app.stamps.OneShotEvent

inline fun <T> LiveData<out OneShotEvent<T>>.observeNonNull(owner: LifecycleOwner, crossinline block: (T) -> Unit) {
  // The block is wrapped in EventObserver, which hands it each event's value once.
  observe(owner, EventObserver<T> { block(it) })
}

fun <T> LiveData<T>.getValueOrDefault(defaultValue: T): T {
  // Falls back to the default both when no value is set and when null was posted.
  return this.value ?: defaultValue
}
