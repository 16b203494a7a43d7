/*
 * Picks a concrete screen component class from the JSON object's name field and parses the whole
 * object into it with the shared Gson instance, returning null for names it does not know.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import sc.stamp.briralix.data.screen.component.Banner
import sc.stamp.briralix.data.screen.component.Card
import sc.stamp.briralix.data.screen.component.Component
import sc.stamp.briralix.data.screen.component.ListItem
import sc.stamp.briralix.data.screen.component.SearchBar
import sc.stamp.briralix.data.screen.component.Text

import app.serialization.ApiClientHolder
import app.log.AppLog

class ComponentDeserializer : JsonDeserializer<Component> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Component? {
        val gson = ApiClientHolder.jsonSerializer
        // The name is lowercased first, so "Banner" and "BANNER" both select Banner; a null
        // element or missing name gives null, which falls to the else branch.
        val name = json?.asJsonObject?.get("name")?.asString?.lowercase()
        return when (name) {
            "banner" -> gson.fromJson(json, Banner::class.java)
            "text" -> gson.fromJson(json, Text::class.java)
            "list_item" -> gson.fromJson(json, ListItem::class.java)
            "card" -> gson.fromJson(json, Card::class.java)
            "search_bar" -> gson.fromJson(json, SearchBar::class.java)
            else -> {
                // Unknown names are logged, not thrown, so the caller receives a null component
                // instead of an exception.
                AppLog.instance.logError(JsonParseException("Unknown component name: $name"))
                null
            }
        }
    }
}
