package sc.stamp.briralix.data.base

import D5.b_2

import sc.stamp.briralix.data.ErrorData

/**
 * The payload is read from the "errors" key, not "data".
 */
data class ErrorResponse(
    @b_2("errors")
    val data: ErrorData
)
