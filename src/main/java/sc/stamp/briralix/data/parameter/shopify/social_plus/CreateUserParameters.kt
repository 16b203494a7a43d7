/*
 * Immutable holder for a mini app id, an email, an identifier and a uuid.
 */
package sc.stamp.briralix.data.parameter.shopify.social_plus

data class CreateUserParameters(val miniAppId: Int, val email: String, val identifier: String, val uuid: String)
