/*
 * A parcelable EC account; isShopify holds only when ecType is exactly "shopify", so a null ecType
 * gives false.
 */
package sc.stamp.briralix.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ECUser(val ecType: String?, val shopDomain: String?, val identifier: String?) : Parcelable {
    fun isShopify(): Boolean = ecType == "shopify"
}
