/*
 * Pairs an icon Size with a color that may be left null.
 */
package sc.stamp.briralix.data.screen.attribute

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconStyle(
	val color: ColorCode? = null,
	val size: Size
) : Parcelable
