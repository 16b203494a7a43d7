/*
 * Carries a mini app id, a provider, a uuid and an optional LINE certificate across Android
 * parcels. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that
 * same order. Any field that is added or reordered must be changed on both sides.
 */
package sc.stamp.briralix.data.parameter.shopify.social_plus

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider

data class SocialPlusAuthenticationParameters(val miniAppId: Int, val provider: SocialPlusProvider, val uuid: String,
                                              val line: LineCertificate?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(miniAppId)
        // The provider is stored by its enum constant name, and reading rebuilds it with valueOf,
        // which throws on a name that no constant matches.
        out.writeString(provider.name)
        out.writeString(uuid)
        // 0 marks a missing certificate, 1 is followed by the certificate itself
        line.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialPlusAuthenticationParameters> {

            override fun createFromParcel(parcel: Parcel): SocialPlusAuthenticationParameters {

                // Reads the fields in write order and throws if either string is null. A flag of 0
                // gives a null certificate; any other flag reads the certificate with its
                // parcelize creator.
                return SocialPlusAuthenticationParameters(parcel.readInt(), SocialPlusProvider.valueOf(parcel.readString()!!), parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcelableCreator<LineCertificate>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SocialPlusAuthenticationParameters?> {

                return arrayOfNulls(size)
            }
        }
    }
}
