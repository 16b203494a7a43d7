package mitevel

/**
 * Composable lambda singleton for the list footer placeholder.
 */
object PlaceholderComposables {
    /**
     * Shared footer content, so every list build reuses one instance instead of allocating a new
     * lambda.
     */
    val placeholderContent: Q.a_2 = Q.d_2.c(
        49421030,
        PlaceholderItemLambda.instance,
        false
    )
}
