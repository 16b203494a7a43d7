/*
 * Holds a Shopify migration token together with its selector; neither may be null.
 */
package sc.stamp.briralix.data

data class ShopifyMigrationToken(val token: String, val selector: String)
