/*
 * A parcelable stamp card: its stamp counts are ints, and the detail link url is optional.
 */
package sc.stamp.briralix.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StampCard(
    val currentStamp: Int,
    val currentUserStampFrame: Int,
    val validUserStampCount: Int,
    val stampDetailLinkUrl: String?,
) : Parcelable
