/*
 * Wraps a parcelable resource with its id and an optional link.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data<T : Parcelable>(
    val id: String,
    val attributes: T,
    private val links: Links?
) : Parcelable {
    @Parcelize
    data class Links(val url: String?) : Parcelable

    /**
     * Returns an empty string when links or its url is null.
     */
    val link: String
        get() = links?.url.orEmpty()
}
