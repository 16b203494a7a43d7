/*
 * Bundles a section type, an optional section name and its articles. It parcels the type's
 * constant name, the name, a count and then each Article in list order. The creator reads the
 * count first and then that many Articles, so write and read order must stay aligned.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class ArticleGroup(
    val sectionType: ArticleGroupType,
    val sectionName: String?,
    val articles: List<Article>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleGroup> = object : Parcelable.Creator<ArticleGroup> {
            // valueOf throws if the stored name matches no ArticleGroupType constant. A count of 0
            // gives an empty list.
            override fun createFromParcel(parcel: Parcel): ArticleGroup = ArticleGroup(
                sectionType = ArticleGroupType.valueOf(parcel.readString()!!),
                sectionName = parcel.readString(),
                articles = mutableListOf<Article>().apply {
                    (0 until parcel.readInt()).forEach { _ ->
                        add(Article.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int): Array<ArticleGroup?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sectionType.name)
        out.writeString(sectionName)
        out.writeInt(articles.size)
        articles.forEach { it.writeToParcel(out, flags) }
    }
}
