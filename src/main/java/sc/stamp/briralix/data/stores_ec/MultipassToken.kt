/*
 * Carries a token string across Android Parcels: writeToParcel writes only the string, and the
 * CREATOR field, which the platform looks up by name, reads it back.
 */
package sc.stamp.briralix.data.stores_ec

import android.os.Parcel
import android.os.Parcelable

data class MultipassToken(val token: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MultipassToken> {
        /**
         * Throws a NullPointerException when the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel): MultipassToken = MultipassToken(parcel.readString()!!)
        override fun newArray(size: Int): Array<MultipassToken?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MultipassToken> = Creator()
    }
}
