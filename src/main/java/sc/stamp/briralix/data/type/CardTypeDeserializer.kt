/*
 * Gson adapter reading a card type from a JSON string; codes outside the enum become STAMP rather
 * than an error.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class CardTypeDeserializer : JsonDeserializer<CardType> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CardType = CardType.from(json.asString)
}
