package mitevel

/**
 * Composable lambda singletons used by the points screen.
 */
object PointsComposables {
    /**
     * Each value is created once at object initialization and reused, so the lambda identity stays
     * stable across recompositions.
     */
    val emptyStateContent: Q.a_2 = Q.d_2.c(
        -143644326,
        EmptyStateLambda.instance,
        false
    )

    val loadingContent: Q.a_2 = Q.d_2.c(
        341630609,
        LoadingStateLambda.instance,
        false
    )
}
