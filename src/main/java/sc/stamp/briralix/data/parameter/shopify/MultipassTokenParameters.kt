/*
 * Request parameters for a multipass token; Gson serializes redirectUrl as "return_to".
 */
package sc.stamp.briralix.data.parameter.shopify

import com.google.gson.annotations.SerializedName

data class MultipassTokenParameters(@field:SerializedName("return_to") val redirectUrl: String)
