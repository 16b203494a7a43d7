/*
 * Singleton that pins a composable to its parent's top-start corner; as an object, one instance is
 * shared by every caller.
 */
package app.account.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
