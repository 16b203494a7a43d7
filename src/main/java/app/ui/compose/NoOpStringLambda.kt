/*
 * A shared string callback that ignores its argument, for callers that need one.
 */
package app.ui.compose

internal object NoOpStringLambda : Function1<String, Unit> {
    override fun invoke(s: String) {}
}
