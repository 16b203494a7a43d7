package app.template.handlers

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the shop's point discount is on, for the coupon composables below the screen. */
object PointDiscountLocals {
    /**
     * Off when no provider sets it. It is static, so a change recomposes everything below the
     * provider.
     */
    val localPointDiscountEnabled = staticCompositionLocalOf { false }
}
