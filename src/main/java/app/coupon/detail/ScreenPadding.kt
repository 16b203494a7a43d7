package app.coupon.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The padding around a coupon form's content. */
fun Modifier.screenPadding(): Modifier = padding(20.dp)
