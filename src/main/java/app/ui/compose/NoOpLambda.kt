/*
 * A shared zero-argument callback whose invoke does nothing at all.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

object NoOpLambda : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
    }
}
