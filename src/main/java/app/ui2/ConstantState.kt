/*
 * Implements LifecycleStateHolder with a Boolean value fixed at construction and never changing.
 */
package app.ui2

import app.runtime.LifecycleStateHolder

class ConstantState(val constant: Boolean) : LifecycleStateHolder<Boolean> {
    override val value: Boolean
        get() = constant
}
