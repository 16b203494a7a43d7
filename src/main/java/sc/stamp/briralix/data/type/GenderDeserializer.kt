/*
 * Gson adapter reading gender as a JSON integer, where 0, 1 and 2 map to MALE, FEMALE and OTHER
 * and any other number to OTHER.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class GenderDeserializer : JsonDeserializer<Gender> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Gender = Gender.from(json.asInt)
}
