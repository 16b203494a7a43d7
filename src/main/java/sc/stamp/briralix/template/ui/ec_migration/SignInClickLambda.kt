/*
 * Sign-in handler with an empty body, used while a Loading state shows card data.
 */
package sc.stamp.briralix.template.ui.ec_migration

object SignInClickLambda : Function0<Unit> {
    override fun invoke() {
    }
}
