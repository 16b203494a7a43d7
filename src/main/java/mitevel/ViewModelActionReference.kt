/*
 * A no-argument action whose actionKind decides the receiver type: 0 calls f() on a Q1.a_2
 * receiver, and any other value republishes a BarcodeCardViewModel's data.
 */
package mitevel

import app.pointcard.BarcodeCardViewModel
import app.pointcard.UiState

class ViewModelActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionKind: Int
) : i7.k_2(arity, receiver, owner, name, signature, flags), h7.a_2<U6.l_2> {
    override fun invoke(): U6.l_2 {
        when (actionKind) {
            0 -> (this.y as Q1.a_2<*>).f()
            else -> {
                val viewModel = this.y as BarcodeCardViewModel
                val currentState = viewModel.state.value as UiState
                // When dataOrNull() is null nothing is written; otherwise mutableState gets a
                // ReadyState built from that data.
                currentState.dataOrNull()?.let {
                    viewModel.mutableState.m(null, UiState.ReadyState(it))
                }
            }
        }
        return U6.l_2.a
    }
}
