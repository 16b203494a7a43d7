/*
 * Sign-up handler with an empty body, passed by UiStateContent in the Error state.
 */
package sc.stamp.briralix.template.ui.ec_migration

object EmptySignUpLambda : Function0<Unit> {
    override fun invoke() {
    }
}
