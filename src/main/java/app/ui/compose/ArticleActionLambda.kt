package app.ui.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.Article
import sc.stamp.briralix.data.base.Data

// Shared no-argument action: [kind] selects how [callback] is invoked with [payload].
@Suppress("UNCHECKED_CAST")
internal class ArticleActionLambda(
    private val callback: Any,
    private val kind: Int,
    private val payload: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kind 0 hands the stored article to the callback; any mismatch between kind and
            // argument types fails with a ClassCastException at call time.
            0 -> (callback as (Article) -> Unit).invoke(payload as Article)
            1 -> {
                // Advances the selected index, wrapping around the payload array.
                val indexState = callback as MutableIntState
                // With a three-element array the index runs 0, 1, 2, 0; an empty array divides by
                // zero.
                indexState.intValue = (indexState.intValue + 1) % (payload as Array<*>).size
            }
            2 -> (callback as (String) -> Unit).invoke((payload as MutableState<String>).value)
            else -> {
                // Every kind other than 0, 1 and 2 expects a Data payload.
                val navData = payload as Data
                (callback as (Data) -> Unit).invoke(navData)
            }
        }
    }
}
