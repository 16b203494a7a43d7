/*
 * Carries shop, identity and digest values for creating a user, with an optional migration token.
 */
package sc.stamp.briralix.data.parameter

data class CreateUserForShopifyParameters(
    val shopDomain: String,
    val ecIdentifier: String,
    val digest: String,
    val uuid: String,
    val migrationToken: String?
)
