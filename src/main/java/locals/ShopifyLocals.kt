package locals

import androidx.compose.runtime.staticCompositionLocalOf

/** True where the app's Shopify shop can't be used, so coupons offer no Shopify use. */
val LocalShopifyUnavailable = staticCompositionLocalOf { false }
