/*
 * Reports whether the EmojiCompat emoji font is ready as a LifecycleStateHolder<Boolean>.
 * getReadyState returns a constant true once loading has finished; otherwise it returns a mutable
 * state starting at false and registers a callback that later updates it and readyState.
 */
package app.ui2

import androidx.emoji2.text.EmojiCompat
import app.runtime.ChangedFlags
import app.runtime.LifecycleStateHolder
import app.shape.StringResources

class EmojiStateProvider
 {

    @JvmField
    var readyState: LifecycleStateHolder<Boolean>? = null

    fun getReadyState(): LifecycleStateHolder<Boolean> {
        val emojiCompat = EmojiCompat.get()
        // Load state 1: the emoji font is already loaded.
        if (emojiCompat.loadState == 1) {
            return ConstantState(true)
        }
        val state = StringResources.createParcelableState(
            false, ChangedFlags.Default
        )
        // On failure only readyState changes, so the returned state stays false; on success both
        // become true.
        emojiCompat.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onFailed(throwable: Throwable?) {
                readyState = ConstantStates.falseState
            }

            override fun onInitialized() {
                state.value = true
                readyState = ConstantState(true)
            }
        })
        return state
    }
}
