/*
 * Runs one of three actions picked by the tag of the first string annotation at an offset. No
 * annotation or an unknown tag runs nothing, and when tags are equal the earlier action wins.
 */
package app.account.ui

import androidx.compose.ui.text.AnnotatedString

internal class ActionDispatcher(
    private val state: AnnotatedString,
    private val tag0: String,
    private val action0: () -> Unit,
    private val tag1: String,
    private val action1: () -> Unit,
    private val tag2: String,
    private val action2: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        when (state.getStringAnnotations(offset, offset).firstOrNull()?.tag) {
            tag0 -> action0()
            tag1 -> action1()
            tag2 -> action2()
        }
    }
}
