package app.navigation.action

import androidx.compose.runtime.MutableState
import java.util.Date

/**
 * Writes a picked value into a Compose state, casting by kind; a value of the wrong type throws
 * ClassCastException.
 */
class SetStateLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    // kinds 0-3 write text values, every other kind writes a date
    when (kind) {
      0, 1, 2, 3 -> this.state.value = p1 as String
      else -> this.state.value = p1 as Date
    }
  }
}
