/*
 * Holds two fixed composable bodies for lazy list items: a full-width progress indicator and a
 * blank spacer 100 dp tall. Because they are object fields, each lambda is created once and shared
 * by every caller.
 */
package app.coupon.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.FullWidthProgress

object CouponDetailComposables {

    val previewDefault: @Composable LazyItemScope.() -> Unit = { FullWidthProgress() }

    val previewBody: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(100.dp)) }
}
