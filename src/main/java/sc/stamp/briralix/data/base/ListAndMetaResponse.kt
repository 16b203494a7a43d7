/*
 * Holds a list of Data items plus one metadata value.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable

class ListAndMetaResponse<T : Parcelable, M>(
    val data: List<Data<T>>,
    val meta: M
)
