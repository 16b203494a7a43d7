/*
 * Runs one of four actions chosen by kind, casting target and captured to the types that action
 * expects. The casts throw ClassCastException when a kind is paired with objects of the wrong
 * type.
 */
package app.navigation.action

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import s7.v0_2
import support.getYear
import support.setDateTime
import support.showDatePicker

class OthersActionLambda(
    private val target: Any,
    private val kind: Int,
    private val captured: Any
) : Function0<Any> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        // Reads the current text of the captured state when invoked, not when the lambda was
        // built.
        val value = (captured as MutableState<*>).value as String
        (target as Function1<String, Unit>).invoke(value)
        return Unit
      }
      1 -> {
        val itemProvider = (target as Function0<*>).invoke() as androidx.compose.foundation.lazy.layout.o_2
        val semanticState = captured as androidx.compose.foundation.lazy.layout.E_2
        // Returns a Float in both branches: c() + 1 when a() is true, otherwise e().
        return if (semanticState.a()) itemProvider.c() + 1.0f else semanticState.e()
      }
      2 -> {
        val dateState = captured as MutableState<Any?>
        var value = dateState.value as Date?
        if (value == null) {
          // default to January 1st, thirty years back
          value = Date()
          // For current year Y this gives Y - 30, month 0, day 1.
          value.setDateTime(getYear(Date()) - 30, 0, 1)
        }
        // Kind 4 makes SetStateLambda store the picked value as a Date back into the same state.
        showDatePicker(target as Context, value, SetStateLambda(dateState, 4))
        return Unit
      }
      else -> {
        val state = target as lazy.item.L_2
        val scope = captured as CoroutineScope
        val launched: Boolean
        if (state.a()) {
          // Called only when state.a() is true, and the returned Boolean tells the caller whether
          // it ran.
          v0_2.b(scope, null, null, z.s_2(state, null), 3)
          launched = true
        } else {
          launched = false
        }
        return launched
      }
    }
  }
}
