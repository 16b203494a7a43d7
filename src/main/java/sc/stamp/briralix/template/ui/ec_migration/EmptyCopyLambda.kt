/*
 * Copy handler with an empty body, passed by UiStateContent in the Error state.
 */
package sc.stamp.briralix.template.ui.ec_migration

object EmptyCopyLambda : Function1<String, Unit> {
    override fun invoke(text: String) {
    }
}
