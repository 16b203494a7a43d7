/*
 * A parcelable shadow with an x and y offset, a radius and a color; toString emits JSON through
 * the shared serializer.
 */
package sc.stamp.briralix.data.screen.attribute

import android.os.Parcelable
import app.serialization.ApiClientHolder
import kotlinx.parcelize.Parcelize

@Parcelize
data class DropShadow(
	val x: Float,
	val y: Float,
	val radius: Float,
	val color: ColorCode
) : Parcelable {
	override fun toString(): String {
		return ApiClientHolder.jsonSerializer.toJson(this)
	}
}
