/*
 * Image attributes: a required Size, a Border and a corner radius.
 */
package sc.stamp.briralix.data.screen.attribute

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
	val size: Size,
	val border: Border,
	val cornerRadius: Float,
) : Parcelable
