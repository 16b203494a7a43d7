/*
 * Gson adapter that wraps the JSON string as a ColorCode exactly as it stands, with no check of
 * its format here.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import sc.stamp.briralix.data.screen.attribute.ColorCode

class ColorCodeDeserializer : JsonDeserializer<ColorCode> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ColorCode = ColorCode(json.asString)
}
