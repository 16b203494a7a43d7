/*
 * Holds one process-wide EmojiStateProvider whose readyState stays null unless EmojiCompat is
 * configured.
 */
package app.ui2

import androidx.emoji2.text.EmojiCompat

object EmojiStateHolder {
    val  state = EmojiStateProvider().apply {
        readyState = if (EmojiCompat.isConfigured()) getReadyState() else null
    }
}
