/*
 * Lets Gson read an app item type from a JSON string, with unknown codes becoming WEB through
 * AppItemType.from.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class AppItemTypeDeserializer : JsonDeserializer<AppItemType> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AppItemType = AppItemType.from(json.asString)
}
