/*
 * Gson adapter that reads a barcode type from its JSON string, so an unknown code yields CODE128
 * instead of failing.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class BarcodeTypeDeserializer : JsonDeserializer<BarcodeType> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): BarcodeType = BarcodeType.from(json.asString)
}
