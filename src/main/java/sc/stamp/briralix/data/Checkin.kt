/*
 * Parcelable check-in text in which both the title and the detail are optional.
 */
package sc.stamp.briralix.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Checkin(val title: String?, val detail: String?) : Parcelable
