package sc.stamp.briralix.data.base

import D5.b_2

/**
 * Unwraps only the "meta" key of a response body.
 */
class MetaResponse<T>(
    @b_2("meta")
    val value: T
)
