/*
 * Keeps every argument of one PointCardViewKt.PointCardList call so the same call can be made
 * again from invoke, which ignores its own changed argument.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

class PointCardRecomposeLambda(
    private val title: String,
    private val subtitle: String,
    private val body: String,
    private val onAction: () -> Unit,
    private val actionLabel: String,
    private val onDismiss: () -> Unit,
    private val modifier: androidx.compose.ui.e_2?,
    private val backgroundColor: Long,
    private val contentPadding: x.q0_2?,
    private val changed: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<J.i_2, Int, Unit> {
    override fun invoke(composer: J.i_2, changed: Int) {
        // The captured changed gets its lowest bit set, so 0 becomes 1, before passing through
        // J.m1_2.b; defaultFlags is passed unchanged.
        val updatedChanged = J.m1_2.b(this.changed or 0x1)
        PointCardViewKt.PointCardList(
            title,
            subtitle,
            body,
            onAction,
            actionLabel,
            onDismiss,
            modifier,
            backgroundColor,
            contentPadding,
            composer,
            updatedChanged,
            defaultFlags
        )
    }
}
