/*
 * A parcelable app-list entry holding a name, an icon url, a type and a screen-API flag, with an
 * optional screen whose id and primary revision id may each be null.
 */
package sc.stamp.briralix.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sc.stamp.briralix.data.type.AppItemType

@Parcelize
data class AppItem(
    val name: String,
    val iconUrl: String,
    val type: AppItemType,
    val enableScreenApi: Boolean,
    val screen: Screen?,
) : Parcelable {
    @Parcelize
    data class Screen(val screenId: String?, val primaryRevision: PrimaryRevision?) : Parcelable

    @Parcelize
    data class PrimaryRevision(val revisionId: String?) : Parcelable
}
