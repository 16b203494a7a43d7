/*
 * Places a composable 10 dp after the referenced one's end and aligns their text baselines, so the
 * two read as one line.
 */
package app.account.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEndLambda(
    private val constraints: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(
                constraints.end,
                margin = 10.dp
            )
            // Aligning on the baseline rather than the top keeps texts of different sizes on the
            // same line.
            baseline.linkTo(
                constraints.baseline
            )
        }
    }
}
