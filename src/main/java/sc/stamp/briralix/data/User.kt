package sc.stamp.briralix.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sc.stamp.briralix.data.type.Gender
import java.util.Date

@Parcelize
data class User(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthday: Date? = null,
    val gender: Gender? = null,
    val tel: String? = null,
    val zipCode: String? = null,
    val address: String? = null,
    val identifier: String? = null,
    val fbAccessToken: String? = null,
    val twAccessToken: String? = null,
    val twAccessSecret: String? = null,
    val twId: Long? = null,
    val twScreenName: String? = null,
) : Parcelable {
    companion object {
        val EMPTY = User()
    }
}
