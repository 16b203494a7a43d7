/*
 * Gson adapter that reads a home card kind from a JSON string, turning any unlisted code into
 * STAMP rather than failing.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class OriginalHomeCardTypeDeserializer : JsonDeserializer<OriginalHomeCardType> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): OriginalHomeCardType = OriginalHomeCardType.from(json.asString)
}
