package sc.stamp.briralix.data

data class ErrorData(
    val title: String?,
    val detail: String?,
    val errorCode: ErrorCode?,
    val statusCode: Int?,
) {
    enum class ErrorCode(val value: String) {
        NetworkError("network_error"),
    }

    /** The server refused the request for want of a valid login. */
    val isAuth: Boolean get() = statusCode == 401

    companion object {
        /**
         * All fields are null: no title, detail, code or status, so isAuth is false.
         */
        val EMPTY = ErrorData(null, null, null, null)
    }
}
