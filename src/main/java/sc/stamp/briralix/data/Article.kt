/*
 * Holds one article's title, optional description, image URL, label and link. It writes them to a
 * Parcel as five strings in a fixed order, and CREATOR reads them back in that order.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class Article(
    val title: String,
    val description: String?,
    val imageUrl: String,
    val label: String,
    val url: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
            // Field order must match writeToParcel. Only description may be null; the other reads
            // throw on null.
            override fun createFromParcel(parcel: Parcel): Article = Article(
                title = parcel.readString()!!,
                description = parcel.readString(),
                imageUrl = parcel.readString()!!,
                label = parcel.readString()!!,
                url = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(imageUrl)
        out.writeString(label)
        out.writeString(url)
    }
}
