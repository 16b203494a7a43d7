/*
 * OtherItem describes one app entry: its id, name, icon, type, link, badge and an optional screen
 * reference. It implements Parcelable so it can be passed between Android components. Each
 * secondary constructor fills one icon field, as a URL or a resource id, and sets the other to
 * null. The companion's from builds an item from a Data<AppItem> with an empty number badge.
 * writeToParcel and Creator.createFromParcel must handle fields in the same order, and an int flag
 * goes before the nullable iconResId and screen.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.type.AppItemType

data class OtherItem(
    val id: String,
    val name: String,
    val iconUrl: String?,
    val iconResId: Int?,
    val type: AppItemType,
    val link: String,
    val badge: Badge,
    val enableScreenApi: Boolean,
    val screen: Screen?
) : Parcelable {
    /**
     * Both nullable strings are written and read in the same order, so null values survive the
     * round trip.
     */
    data class Screen(
        val screenId: String?,
        val revisionId: String?
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR = Creator()
        }

        class Creator : Parcelable.Creator<Screen> {
            override fun createFromParcel(parcel: Parcel): Screen {
                return Screen(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Screen?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(screenId)
                writeString(revisionId)
            }
        }
    }

    /**
     * Builds an item with a URL icon, leaving iconResId null.
     */
    constructor(
        id: String,
        name: String,
        iconUrl: String,
        type: AppItemType,
        link: String,
        badge: Badge,
        enableScreenApi: Boolean = false,
        screen: Screen? = null
    ) : this(id, name, iconUrl, null, type, link, badge, enableScreenApi, screen)

    /**
     * Builds an item with a resource icon, leaving iconUrl null.
     */
    constructor(
        id: String,
        name: String,
        iconResId: Int,
        type: AppItemType,
        link: String,
        badge: Badge,
        enableScreenApi: Boolean = false,
        screen: Screen? = null
    ) : this(id, name, null, iconResId, type, link, badge, enableScreenApi, screen)

    /**
     * A count of 0 or a negative count hides the badge.
     */
    fun isShowBadge(): Boolean {
        return badge.number > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeString(iconUrl)
            // Writes 0 for null, or 1 followed by the value, so the reader checks the flag before
            // reading the value.
            if (iconResId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(iconResId)
            }
            // The enum is stored by name, and valueOf in Creator throws IllegalArgumentException
            // for a name that is not an AppItemType constant.
            writeString(type.name)
            writeString(link)
            // Badge writes its fields inline here, and Badge.CREATOR must consume exactly those
            // fields so that the fields after it stay aligned.
            badge.writeToParcel(out, flags)
            writeInt(if (enableScreenApi) 1 else 0)
            if (screen == null) {
                writeInt(0)
            } else {
                writeInt(1)
                screen.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = OtherItem.Creator()

        /**
         * The badge starts as NUMBER with count 0, so isShowBadge is false. A screen is built only
         * when enableScreenApi is true, and the safe calls turn a missing screen into Screen(null,
         * null).
         */
        fun from(data: Data<AppItem>): OtherItem {
            return OtherItem(
                id = data.id,
                name = data.attributes.name,
                iconUrl = data.attributes.iconUrl,
                type = data.attributes.type,
                link = data.link,
                badge = Badge(Badge.BadgeType.NUMBER, 0),
                enableScreenApi = data.attributes.enableScreenApi,
                screen = if (data.attributes.enableScreenApi) data.attributes.screen.let {
                    Screen(
                        it?.screenId,
                        it?.primaryRevision?.revisionId
                    )
                } else null
            )
        }
    }

    class Creator : Parcelable.Creator<OtherItem> {

        override fun createFromParcel(parcel: Parcel): OtherItem {
            return OtherItem(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                iconUrl = parcel.readString(),
                iconResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = AppItemType.valueOf(parcel.readString()!!),
                link = parcel.readString()!!,
                badge = Badge.CREATOR.createFromParcel(parcel),
                enableScreenApi = parcel.readInt() != 0,
                screen = if (parcel.readInt() != 0) OtherItem.Screen.CREATOR.createFromParcel(
                    parcel
                ) else null
            )
        }

        override fun newArray(size: Int): Array<OtherItem?> {
            return arrayOfNulls(size)
        }

    }

}
