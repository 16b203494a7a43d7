package app.briralix

import sc.stamp.briralix.model.shopify.WebViewMode

/** The Shopify page action with its title and tracking screen under the names the EC migration passes them. */
fun ShopifyWebAction(url: String, shopifyWebViewMode: WebViewMode, titleStr: String, titleMeasuring: String) =
    ShopifyWebAction(url, shopifyWebViewMode, title = titleStr, trackingScreen = titleMeasuring)
