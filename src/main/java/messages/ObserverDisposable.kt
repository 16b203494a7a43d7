/*
 * Action whose dispose passes the stored observer to the owner's a().c call.
 */
package messages

import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import runtime.Action

class ObserverDisposable(val owner: v_2, val observer: t_2) : Action {

    override fun dispose() {
        owner.a().c(observer)
    }
}
