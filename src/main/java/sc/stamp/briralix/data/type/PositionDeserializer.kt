/*
 * Gson adapter reading a Position from a JSON string; when Position.from gives null for an
 * unmatched value, CENTER is used instead.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import sc.stamp.briralix.data.screen.attribute.Position

class PositionDeserializer : JsonDeserializer<Position> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Position = Position.from(json.asString) ?: Position.CENTER
}
