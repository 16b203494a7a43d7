package app.stamps

/**
 * A URL of the Shopify shop.
 */
class ShopifyUrlParser(val url: String) {
    companion object {
        // The account page a multipass login returns to.
        val MULTIPASS = "multipass" to "/account"
    }
}
