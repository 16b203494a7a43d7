package sc.stamp.briralix.data

import serialization.JsonName

data class Banner(
        val image: String,
        @JsonName("type") private val _type: String?,
        @JsonName("value") private val _value: String?,
        @JsonName("url") private val _url: String?
) {
    /**
     * Null JSON values surface as empty strings, so callers never see null for type, url or value.
     */
    val type: String
        get() = _type ?: ""
    val url: String
        get() = _url ?: ""
    val value: String
        get() = _value ?: ""
}
