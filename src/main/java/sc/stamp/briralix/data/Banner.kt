/*
 * Holds a banner image and optional type, value and url. Each optional field is exposed as a
 * non-null string that is empty when the stored value is null.
 */
package sc.stamp.briralix.data

import com.google.gson.annotations.SerializedName

data class Banner(
        val image: String,
        @SerializedName("type") private val _type: String?,
        @SerializedName("value") private val _value: String?,
        @SerializedName("url") private val _url: String?
) {
    val type: String
        get() = _type ?: ""
    val url: String
        get() = _url ?: ""
    val value: String
        get() = _value ?: ""
}
