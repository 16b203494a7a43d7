/*
 * Holds a navigation title's type and icon, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in the
 * same order: a presence flag, then the type name if the flag is 1, then the icon.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavigationTitle(
    val type: Type?,
    val icon: String?,
): Parcelable {

    /**
     * Gson maps the JSON strings content_title and logo onto these constants.
     */
    enum class Type {
        @SerializedName("content_title")
        ContentTitle,
        @SerializedName("logo")
        Logo
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether a type name follows
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Stores the enum constant name, not its SerializedName value, so createFromParcel can use
            // Type.valueOf.
            out.writeString(type.name)
        }
        out.writeString(icon)
    }

    class Creator : Parcelable.Creator<NavigationTitle> {
        /**
         * The flag is read first. A nonzero flag followed by a null or unknown name throws instead
         * of yielding a null type.
         */
        override fun createFromParcel(source: Parcel) = NavigationTitle(
            if (source.readInt() == 0) null else Type.valueOf(source.readString()!!),
            source.readString()
        )
        override fun newArray(size: Int) : Array<NavigationTitle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationTitle> = Creator()

    }
}
