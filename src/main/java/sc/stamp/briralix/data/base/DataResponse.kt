/*
 * Holds one Data item, and is open so that DataAndMetaResponse extends it.
 */
package sc.stamp.briralix.data.base

import android.os.Parcelable

open class DataResponse<T : Parcelable>(val data: Data<T>)
