/*
 * Shared no-argument callback whose invoke does nothing and returns Unit.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

object EmptyActionLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
