/*
 * Lists social login providers; Gson reads and writes LINE as "line".
 */
package sc.stamp.briralix.data.shopify.social_plus

import com.google.gson.annotations.SerializedName

enum class SocialPlusProvider {
    @SerializedName("line") LINE,
}
