/*
 * Picks a concrete layout class from the JSON object's name field and parses the whole object into
 * it with the shared Gson from ApiClientHolder; names outside the five handled ones give null.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import sc.stamp.briralix.data.screen.layout.CarouselLayout
import sc.stamp.briralix.data.screen.layout.DividerLayout
import sc.stamp.briralix.data.screen.layout.HorizontalGridLayout
import sc.stamp.briralix.data.screen.layout.Layout
import sc.stamp.briralix.data.screen.layout.SpacerLayout
import sc.stamp.briralix.data.screen.layout.VerticalGridLayout

import app.serialization.ApiClientHolder
import app.log.AppLog

class LayoutDeserializer : JsonDeserializer<Layout> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Layout? {
        val gson = ApiClientHolder.jsonSerializer
        // Lowercasing makes "Carousel" and "carousel" equivalent; a null element or absent name
        // gives a null name and so the else branch.
        val name = json?.asJsonObject?.get("name")?.asString?.lowercase()
        return when (name) {
            "carousel" -> gson.fromJson(json, CarouselLayout::class.java)
            "vertical_grid" -> gson.fromJson(json, VerticalGridLayout::class.java)
            "horizontal_grid" -> gson.fromJson(json, HorizontalGridLayout::class.java)
            "divider" -> gson.fromJson(json, DividerLayout::class.java)
            "spacer" -> gson.fromJson(json, SpacerLayout::class.java)
            else -> {
                // The unknown name is logged as a JsonParseException but not thrown, so the caller
                // receives null instead of an exception.
                AppLog.instance.logError(JsonParseException("Unknown layout name: $name"))
                null
            }
        }
    }
}
