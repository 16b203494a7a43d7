/*
 * Places a composable just below the referenced one, with its top 5 dp under the reference's
 * bottom edge and the two start edges aligned.
 */
package app.account.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomLambda(
    private val constraints: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(
                constraints.bottom, margin = 5.dp
            )
            // Only top and start are constrained; bottom and end are left free.
            start.linkTo(
                constraints.start
            )
        }
    }
}
