package app.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.stamps.EventObserver

inline fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, crossinline block: (T) -> Unit) {
  // The block is wrapped in EventObserver rather than given to observe directly.
  observe(owner, EventObserver<T> { block(it) })
}

fun <T> LiveData<T>.getValueOrDefault(defaultValue: T): T {
  // Falls back to the default both when no value is set and when null was posted.
  return this.value ?: defaultValue
}
