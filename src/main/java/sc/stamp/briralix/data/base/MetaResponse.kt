/*
 * Reads only the JSON "meta" field, typed by the caller.
 */
package sc.stamp.briralix.data.base

import com.google.gson.annotations.SerializedName

class MetaResponse<T>(
    @SerializedName("meta")
    val value: T
)
