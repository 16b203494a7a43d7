/*
 * Gson adapter reading a carousel indicator position from a JSON string; when
 * IndicatorPosition.from finds no match and returns null, NONE is used, so the result is never
 * null.
 */
package sc.stamp.briralix.data.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import sc.stamp.briralix.data.screen.layout.CarouselLayout

class IndicatorPositionDeserializer : JsonDeserializer<CarouselLayout.Attributes.IndicatorPosition> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CarouselLayout.Attributes.IndicatorPosition =
        CarouselLayout.Attributes.IndicatorPosition.from(json.asString) ?: CarouselLayout.Attributes.IndicatorPosition.NONE
}
