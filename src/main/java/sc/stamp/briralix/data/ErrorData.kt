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

    companion object {
        val EMPTY = ErrorData(null, null, null, null)
    }
}
