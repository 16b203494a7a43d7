/*
 * One two-argument lambda whose kind picks among three jobs: 0 recomposes PointTransactionScreen,
 * 1 measures through a subcomposition, and any other value calls y.t_2.b. Fields are cast per
 * kind, so a target or argument of the wrong type throws ClassCastException.
 */
package mitevel

import layouts.ConstrainedContentLambda

class PointsSubcomposeLambda(
    val changedFlags: Int,
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : i7.m_2<Any?>(2), h7.p_2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as J.i_2
                (second as Number).toInt()
                // The int in second is read and dropped, and flags come from changedFlags with its
                // lowest bit set.
                val flags = J.m1_2.b(changedFlags or 1)
                (target as PointTransactionContent).PointTransactionScreen(
                    argument as PointTransactionViewModel?,
                    composer,
                    flags
                )
                return U6.l_2.a
            }
            1 -> {
                // Measure block of a SubcomposeLayout
                val scope = first as m0.h0_2
                val constraints = (second as J0.a_2).a
                val constraintsScope = x.o_2(constraints, scope)
                // Subcomposes ConstrainedContentLambda under key U6.l_2.a, then hands the scope,
                // the result and the original constraints to target's g for the final measure.
                val measurables = scope.l(
                    Q.d_2.c(
                        -1945019079,
                        ConstrainedContentLambda(changedFlags, 3, argument as Q.a_2, constraintsScope),
                        true
                    ),
                    U6.l_2.a
                )
                return (target as m0.E_2).g(scope, measurables, constraints)
            }
            else -> {
                val composer = first as J.i_2
                (second as Number).toInt()
                val flags = J.m1_2.b(changedFlags or 1)
                val state = argument as y.F_2
                y.t_2.b(target as o7.e_2, state, composer, flags)
                return U6.l_2.a
            }
        }
    }
}
