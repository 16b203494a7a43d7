/*
 * Turns a Retrofit response into its body or into a BriralixApiException that carries the server's
 * error data.
 */
package app.support

import app.serialization.ApiClientHolder
import com.google.gson.JsonParseException
import retrofit2.Response

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.base.ErrorResponse

@Throws(BriralixApiException::class)
fun <T> Response<T>.unwrapOrThrow(): T {
    if (isSuccessful) {
        @Suppress("UNCHECKED_CAST")
        return body() as T
    }
    try {
        val text = errorBody()?.string()
        // An absent or empty error body gives ErrorData.EMPTY; otherwise the text is parsed as
        // ErrorResponse and its data is thrown.
        val data = if (text.isNullOrEmpty()) {
            ErrorData.EMPTY
        } else {
            val errorResponse = ApiClientHolder.jsonSerializer.fromJson(text, ErrorResponse::class.java)
            errorResponse.data
        }
        throw BriralixApiException(data)
    } catch (e: JsonParseException) {
        throw BriralixApiException(
            ErrorData.EMPTY.copy(
                errorCode = ErrorData.ErrorCode.NetworkError,
                statusCode = code()
            )
        )
    }
}
