/*
 * Gson adapter mapping a JSON string to a Direction through Direction.from; it applies no
 * fallback, so it may return null.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import sc.stamp.briralix.data.screen.attribute.Direction

class DirectionDeserializer : JsonDeserializer<Direction> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Direction? = Direction.from(json.asString)
}
