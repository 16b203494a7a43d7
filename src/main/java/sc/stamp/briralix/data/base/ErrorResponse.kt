/*
 * Maps the JSON "errors" field of an error body onto ErrorData.
 */
package sc.stamp.briralix.data.base

import com.google.gson.annotations.SerializedName

import sc.stamp.briralix.data.ErrorData

data class ErrorResponse(
    @SerializedName("errors")
    val data: ErrorData
)
