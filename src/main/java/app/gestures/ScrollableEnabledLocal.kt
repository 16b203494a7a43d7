/*
 * Provides a constant true for the modifier local keyed by a_2.c, so readers of that key see true.
 */
package app.gestures

import androidx.compose.foundation.gestures.a_2
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ProvidableModifierLocal

object ScrollableEnabledLocal : ModifierLocalProvider<Boolean> {
    override val key: ProvidableModifierLocal<Boolean> = a_2.c
    override val value: Boolean = true
}
