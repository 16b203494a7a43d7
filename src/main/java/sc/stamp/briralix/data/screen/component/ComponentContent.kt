/*
 * Sealed parcelable base for entries that components list as contents.
 */
package sc.stamp.briralix.data.screen.component

import android.os.Parcelable

sealed class ComponentContent : Parcelable
