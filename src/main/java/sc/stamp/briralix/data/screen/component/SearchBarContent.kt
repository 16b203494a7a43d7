/*
 * Holds the placeholder text, search target and icon for one search bar entry and converts them to
 * and from a Parcel. It writes the placeholder text, then the Search fields, then the icon, and
 * reads them back in that order.
 */
package sc.stamp.briralix.data.screen.component

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.screen.content.Icon

data class SearchBarContent(

    val placeholderText: String,

    val search: Search,

    val icon: Icon

) : ComponentContent(), Parcelable {

    data class Search(

        val url: String,

        val query: String

    ) : Parcelable {

        /**
         * Writes url and then query, and createFromParcel reads them back in that same order. A
         * null string at either position makes readString()!! throw.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(query)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Search> {

                override fun createFromParcel(parcel: Parcel) =
                    Search(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)

            }

        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeholderText)
        search.writeToParcel(parcel, flags)
        icon.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchBarContent> {

            // Reads the placeholder first, then passes the same parcel to Search.CREATOR and
            // Icon.CREATOR, so each must consume exactly what its writeToParcel produced.
            override fun createFromParcel(parcel: Parcel) =
                SearchBarContent(
                    parcel.readString()!!,
                    Search.CREATOR.createFromParcel(parcel),
                    Icon.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<SearchBarContent?> = arrayOfNulls(size)

        }

    }

}
