package sc.stamp.briralix.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnreadMessages(val count: Int) : Parcelable
