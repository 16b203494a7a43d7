/*
 * Wraps one token string in a plain data class that is not Parcelable.
 */
package sc.stamp.briralix.data.shopify

data class MultipassToken(
  val token: String
)
