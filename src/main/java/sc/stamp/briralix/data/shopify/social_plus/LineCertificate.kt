/*
 * Parcelable holder for one access token, passable between Android components.
 */
package sc.stamp.briralix.data.shopify.social_plus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LineCertificate(val accessToken: String) : Parcelable
