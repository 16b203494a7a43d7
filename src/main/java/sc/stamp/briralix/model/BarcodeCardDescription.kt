/*
 * A parcelable title and description pair that can be passed between Android components.
 */
package sc.stamp.briralix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeCardDescription(
    val title: String,
    val description: String
) : Parcelable
