/*
 * Holds whether an application version notice should be shown, plus optional dialog content, and
 * carries both across Android Parcels. writeToParcel writes notify as 1 or 0, then a presence flag
 * for detail, then the detail's own fields. CREATOR reads them back in that same order, so the two
 * sides must change together. isAvailable is true only when notify is set and detail exists.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class ApplicationVersionRequirement(val notify: Boolean, val detail: Detail?) : Parcelable {

    /**
     * Only cancelButtonText may be absent. The creator reads the other strings with !!, so a null
     * in those slots throws.
     */
    data class Detail(
        val force: Boolean,
        val title: String,
        val message: String,
        val okButtonText: String,
        val cancelButtonText: String?,
        val redirectUri: String) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Detail> = object :
                Parcelable.Creator<Detail> {
                // Reads force as an int, where any nonzero value counts as true, then the five
                // strings in the order writeToParcel writes them.
                override fun createFromParcel(parcel: Parcel): Detail {
                    return Detail(
                        force = parcel.readInt()!=0,
                        title = parcel.readString()!!,
                        message = parcel.readString()!!,
                        okButtonText = parcel.readString()!!,
                        cancelButtonText = parcel.readString(),
                        redirectUri = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Detail?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (force) 1 else 0)
            out.writeString(title)
            out.writeString(message)
            out.writeString(okButtonText)
            out.writeString(cancelButtonText)
            out.writeString(redirectUri)
        }
    }

    /**
     * Needs both conditions; for example, notify=true with detail=null gives false.
     */
    fun isAvailable(): Boolean {
        return notify && detail != null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationVersionRequirement> =
            object : Parcelable.Creator<ApplicationVersionRequirement> {
                override fun createFromParcel(parcel: Parcel): ApplicationVersionRequirement {
                    return ApplicationVersionRequirement(
                        notify = parcel.readInt() != 0,
                        detail = if (parcel.readInt() == 0) null else Detail.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ApplicationVersionRequirement?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (notify) 1 else 0)
        // Writes 0 when detail is absent, or 1 followed by its fields, to match the flag the
        // creator reads.
        if (detail == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            detail!!.writeToParcel(out, flags);
        }
    }
}
