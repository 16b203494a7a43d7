/*
 * Pairs a single Data item with a metadata value of any type.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable

class DataAndMetaResponse<T : Parcelable, M>(
    data: Data<T>,
    val meta: M
) : DataResponse<T>(data)
