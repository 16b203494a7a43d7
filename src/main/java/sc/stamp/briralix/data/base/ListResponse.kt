/*
 * Holds a page of Data items and whether another page follows.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable

class ListResponse<T : Parcelable>(
    val data: List<Data<T>>,
    private val meta: Meta?
) {

    data class Meta(val hasNext: Boolean)

    /**
     * A missing meta counts as no further page.
     */
    val hasNext: Boolean
        get() = meta?.hasNext ?: false
}
