package app.coupon.detail

import androidx.compose.ui.graphics.Color

/** The colour a coupon's image area shows until its image has loaded. */
val CouponImagePlaceholder: () -> Color = { Color(0xFFE0E0E0) }
