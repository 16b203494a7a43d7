/*
 * A Gson deserializer that maps an error-code string to the ErrorCode whose value matches it, so
 * "network_error" becomes NetworkError.
 */
package sc.stamp.briralix.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ErrorCodeDeserializer : JsonDeserializer<ErrorData.ErrorCode?> {
    /**
     * An unmatched string yields null instead of an error, which leaves errorCode null.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ErrorData.ErrorCode? =
        ErrorData.ErrorCode.entries.firstOrNull { it.value == json.asString }
}
