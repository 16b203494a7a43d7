/*
 * Writes a gender as its integer code, so MALE becomes 0; a null gender is written as OTHER's
 * code, 2.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class GenderSerializer : JsonSerializer<Gender> {
    override fun serialize(src: Gender?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src?.value ?: Gender.OTHER.value)
}
