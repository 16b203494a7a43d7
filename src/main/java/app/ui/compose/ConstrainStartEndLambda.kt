package app.ui.compose

import kotlin.jvm.internal.Lambda

/** Pins top and bottom to the parent and centers horizontally between its start and end. */
object ConstrainStartEndLambda : Lambda<Unit>(1), Function1<O0.e_2, Unit> {
    override fun invoke(scope: O0.e_2) {
        val parent = scope.c
        // Top and bottom are linked to the parent with zero margin.
        L4.b_2.j(scope.f, parent.d, 0.0f, 6)
        L4.b_2.j(scope.h, parent.g, 0.0f, 6)
        val noMargin = 0f
        val start = parent.b
        val end = parent.e
        scope.d.a(start, noMargin, noMargin)
        scope.g.a(end, noMargin, noMargin)
        // A 0.5 bias centers the element between start and end.
        scope.b.add(O0.d_2(0.5f, scope))
    }
}
