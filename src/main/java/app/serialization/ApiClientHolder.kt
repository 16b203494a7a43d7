/*
 * Configures Gson for the API's JSON: createGson returns a fresh builder with snake_case field
 * naming and custom adapters for enum-like types, screen layouts, components, attributes and error
 * codes. jsonSerializer builds one shared Gson from that builder on first access, while callers
 * needing extra settings can take their own builder and add to it before create().
 */
package app.serialization

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import sc.stamp.briralix.data.ErrorCodeDeserializer
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.Direction
import sc.stamp.briralix.data.screen.attribute.Position
import sc.stamp.briralix.data.screen.component.Component
import sc.stamp.briralix.data.screen.layout.CarouselLayout
import sc.stamp.briralix.data.screen.layout.Layout
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.data.type.AppItemTypeDeserializer
import sc.stamp.briralix.data.type.BarcodeType
import sc.stamp.briralix.data.type.BarcodeTypeDeserializer
import sc.stamp.briralix.data.type.CardType
import sc.stamp.briralix.data.type.CardTypeDeserializer
import sc.stamp.briralix.data.type.ColorCodeDeserializer
import sc.stamp.briralix.data.type.ComponentDeserializer
import sc.stamp.briralix.data.type.DirectionDeserializer
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.data.type.GenderDeserializer
import sc.stamp.briralix.data.type.GenderSerializer
import sc.stamp.briralix.data.type.IndicatorPositionDeserializer
import sc.stamp.briralix.data.type.LayoutDeserializer
import sc.stamp.briralix.data.type.OriginalHomeCardType
import sc.stamp.briralix.data.type.OriginalHomeCardTypeDeserializer
import sc.stamp.briralix.data.type.PositionDeserializer

object ApiClientHolder {

    /**
     * lazy is synchronized by default, so the Gson is built once even when several threads reach
     * it first; changes made later to a new builder never affect it.
     */
    val jsonSerializer: Gson by lazy { createGson().create() }

    @JvmStatic
    fun createGson(): GsonBuilder {
        return GsonBuilder().apply {
            // Maps Kotlin field names to underscore keys, e.g. a field named pointCard reads the
            // JSON key point_card.
            setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)

            registerTypeAdapter(CardType::class.java, CardTypeDeserializer())
            registerTypeAdapter(BarcodeType::class.java, BarcodeTypeDeserializer())
            // Gender is registered twice, with a serializer then a deserializer; every other type
            // here gets exactly one adapter.
            registerTypeAdapter(Gender::class.java, GenderSerializer())
            registerTypeAdapter(Gender::class.java, GenderDeserializer())
            registerTypeAdapter(AppItemType::class.java, AppItemTypeDeserializer())
            registerTypeAdapter(OriginalHomeCardType::class.java, OriginalHomeCardTypeDeserializer())
            registerTypeAdapter(Layout::class.java, LayoutDeserializer())
            registerTypeAdapter(Component::class.java, ComponentDeserializer())
            registerTypeAdapter(ColorCode::class.java, ColorCodeDeserializer())
            // registerTypeAdapter matches the exact type, so the Layout adapter does not cover
            // this nested IndicatorPosition type.
            registerTypeAdapter(CarouselLayout.Attributes.IndicatorPosition::class.java, IndicatorPositionDeserializer())
            registerTypeAdapter(Direction::class.java, DirectionDeserializer())
            registerTypeAdapter(Position::class.java, PositionDeserializer())
            registerTypeAdapter(ErrorData.ErrorCode::class.java, ErrorCodeDeserializer())
        }
    }

}
