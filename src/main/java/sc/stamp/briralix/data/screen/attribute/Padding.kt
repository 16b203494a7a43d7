/*
 * Insets for the four sides in the order top, right, bottom, left, with shorthand constructors;
 * toString emits JSON.
 */
package sc.stamp.briralix.data.screen.attribute

import android.os.Parcelable
import app.serialization.ApiClientHolder
import kotlinx.parcelize.Parcelize

@Parcelize
data class Padding(
	val top: Float,
	val right: Float,
	val bottom: Float,
	val left: Float
) : Parcelable {
	/**
	 * Puts the same value on all four sides.
	 */
	constructor(value: Float) : this(
		value,
		value,
		value,
		value
	)

	/**
	 * Vertical sets top and bottom and horizontal sets right and left, so Padding(4f, 8f) gives 4,
	 * 8, 4, 8.
	 */
	constructor(vertical: Float = 0f, horizontal: Float = 0f) : this(
		vertical,
		horizontal,
		vertical,
		horizontal
	)

	companion object {
		val zero = Padding(0f)
	}

	override fun toString(): String {
		return ApiClientHolder.jsonSerializer.toJson(this)
	}
}
