/*
 * Wraps a hex color string and reads each channel from a two-digit slice of it, which toColor
 * turns into a Compose Color.
 */
package sc.stamp.briralix.data.screen.attribute

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import app.graphics.util.safeSubstring
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorCode(
	val code: String
) : Parcelable {
	/**
	 * Only leading '#' characters are removed, so the channel offsets count from the first hex
	 * digit.
	 */
	private val codeWithoutSharp get() = this.code.trimStart('#')

	/**
	 * When safeSubstring gives null, the channel falls back to 0; for example "#FF8000" gives red
	 * 255, green 128, blue 0 and alpha 255.
	 */
	fun getRed() = this.codeWithoutSharp.safeSubstring(0, 2)
		?.toInt(16)
		?: 0

	fun getGreen() = this.codeWithoutSharp.safeSubstring(2, 4)
		?.toInt(16)
		?: 0

	fun getBlue() = this.codeWithoutSharp.safeSubstring(4, 6)
		?.toInt(16)
		?: 0

	// A code without an alpha part is fully opaque
	fun getAlpha() = this.codeWithoutSharp.safeSubstring(6, 8)
		?.toInt(16)
		?: 255

	fun toColor(): Color = Color(getRed(), getGreen(), getBlue(), getAlpha())

	companion object {
		// The alpha digits are 00, so this is white at zero opacity.
		val transparent = ColorCode("#FFFFFF00")
	}

	override fun toString(): String {
		return "#%s%s%s%s".format(
			Integer.toHexString(getRed()),
			Integer.toHexString(getGreen()),
			Integer.toHexString(getBlue()),
			Integer.toHexString(getAlpha())
		)
	}
}
