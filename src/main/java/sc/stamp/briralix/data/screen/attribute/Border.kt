/*
 * A parcelable stroke width and color for on-screen elements, where width 0 means no border;
 * toString renders it as JSON through the shared serializer.
 */
package sc.stamp.briralix.data.screen.attribute

import android.os.Parcelable
import app.serialization.ApiClientHolder
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Border(
	val width: Float,
	val color: ColorCode
) : Parcelable {
	@IgnoredOnParcel
	val isZero = width == 0f

	@IgnoredOnParcel
	val isNotZero = !isZero

	companion object {
		/**
		 * This is a getter, so each access builds a new Border with width 0 and the transparent
		 * color.
		 */
		val zero get() = Border(0f, ColorCode.transparent)
	}

	override fun toString(): String {
		return ApiClientHolder.jsonSerializer.toJson(this)
	}
}
