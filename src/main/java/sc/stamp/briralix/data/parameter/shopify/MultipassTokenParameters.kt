package sc.stamp.briralix.data.parameter.shopify

import D5.b_2

/**
 * The property is serialized under the key "return_to" rather than its Kotlin name.
 */
data class MultipassTokenParameters(@field:b_2("return_to") val redirectUrl: String)
