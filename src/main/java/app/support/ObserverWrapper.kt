package app.support

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function; two wrappers of the same
// function are equal.
class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) = function(value)

  /**
   * Equality is by wrapped function, so removeObserver with a new wrapper of the same function
   * matches.
   */
  override fun equals(other: Any?): Boolean =
      if (other !is Observer<*> || other !is FunctionAdapter) false
      else function == other.getFunctionDelegate()

  /**
   * Matches equals, which compares only the function.
   */
  override fun hashCode(): Int = function.hashCode()
}
