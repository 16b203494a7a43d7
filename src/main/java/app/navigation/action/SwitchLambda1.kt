/*
 * A one-argument function whose behaviour is picked by kind. The cases are: an index lookup into a
 * list passed to target, a removal from a holder, a j(p1) call guarded by a force flag, or mapping
 * an h_2 to an old/new pair for target.
 */
package app.navigation.action

import J.U_2
import androidx.compose.foundation.lazy.layout.K_2
import androidx.compose.foundation.lazy.layout.M_2
import androidx.lifecycle.B_2
import kotlin.jvm.internal.Ref
import s.h0_2
import s.h_2

internal class SwitchLambda1(
  private val target: Any?,
  private val kind: Int,
  private val state: Any?,
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      @Suppress("UNCHECKED_CAST")
      (target as (Any?) -> Any?)((state as List<*>)[(p1 as Number).toInt()])
    }
    1 -> {
      p1 as U_2
      val holder = target as K_2
      // state is removed from holder.c before M_2 is built, and that M_2 is the return value.
      holder.c.remove(state)
      M_2(holder, state)
    }
    2 -> {
      @Suppress("UNCHECKED_CAST")
      val liveData = target as B_2<Any?>
      val data = liveData.d()
      val state = state as Ref.BooleanRef
      // set only when forced or when the value differs
      if (state.element || data != p1) {
        // Example: with the flag true and d() already equal to p1, j still runs once and the flag
        // clears, so the next equal value is skipped.
        state.element = false
        liveData.j(p1)
      }
      Unit
    }
    else -> {
      val data = p1 as h_2<*, *>
      // The old value is read from data.e before the function from state.b() maps data.f.
      val oldState = data.e.value
      @Suppress("UNCHECKED_CAST")
      val newState = ((state as h0_2<*, *>).b() as (Any?) -> Any?)(data.f)
      @Suppress("UNCHECKED_CAST")
      (target as (Any?, Any?) -> Unit)(oldState, newState)
      Unit
    }
  }
}
