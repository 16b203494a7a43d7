/*
 * Copy handler that takes the text and ignores it; UiStateContent passes it while a Loading state
 * still shows card data.
 */
package sc.stamp.briralix.template.ui.ec_migration

object CopyClickLambda : Function1<String, Unit> {
    override fun invoke(text: String) {
    }
}
