/*
 * One-argument callback that passes the captured anchors' f, with 10f and 4, and anchors' h into
 * calls on the scope's e and i.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

class ConstrainAnchorsLambda(
    private val anchors: O0.f_2
) : Lambda<Unit>(1), Function1<O0.e_2, Unit> {
    override fun invoke(scope: O0.e_2) {
        val anchors = this.anchors
        val previous = anchors.f
        s7.H_2.G(scope.e, previous, 10f, 4)
        E5.f_2.s(scope.i, anchors.h)
    }
}
