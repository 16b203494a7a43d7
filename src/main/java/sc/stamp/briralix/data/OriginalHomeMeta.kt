/*
 * Holds a card type together with optional cards, banners, two pairs of product and category
 * lists, a brand group and article groups, and flattens the whole tree into an Android Parcel and
 * back. writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads
 * them back in exactly that order, so the two must change together. Each nested class writes and
 * reads its own fields the same way, and the outer methods hand the shared parcel to them, so one
 * parcel carries every value as a single flat sequence. The article getters derive their results
 * from articleGroups on each access and store nothing extra.
 */
package sc.stamp.briralix.data

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import sc.stamp.briralix.data.shopify.EcCategory
import sc.stamp.briralix.data.shopify.EcProduct
import sc.stamp.briralix.data.type.BarcodeType
import sc.stamp.briralix.data.type.OriginalHomeCardType

/**
 * Every property can be null except cardType. The parcel format keeps null apart from an empty
 * list, so a reader can tell "absent" from "present but empty".
 */
data class OriginalHomeMeta(
    val cardType: OriginalHomeCardType,
    val stampCard: StampCard?,
    val barcodeCard: BarcodeCard?,
    val topBanners: List<TopBanner>?,
    val topBannerAttributes: TopBannerAttributes?,
    val shopBranchBanner: ShopBranchBanner?,
    val shopifyItems: List<EcProduct>?,
    val shopifyCategories: List<EcCategory>?,
    val veldeNorItems: List<EcProduct>?,
    val veldeNorCategories: List<EcCategory>?,
    val brandGroup: BrandGroup?,
    val articleGroups: List<ArticleGroup>?
) : Parcelable {

    /**
     * find returns the first group whose sectionType is TOP, so any later TOP groups are ignored.
     * The result is null both when articleGroups is null and when no group matches.
     */
    val topArticleGroup: ArticleGroup? get() = articleGroups?.find{ it.sectionType == ArticleGroupType.TOP}

    /**
     * Example: with groups [PICK_UP, TOP(a1, a2), TOP(b1)], topArticles is [a1, a2]. A missing
     * group yields an empty list rather than null.
     */
    val topArticles: List<Article> get() = topArticleGroup?.articles ?: emptyList()
    /**
     * Null when there is no TOP group or when that group's article list is empty; in the example
     * above it is a1.
     */
    val topArticle: Article? get() = topArticles.firstOrNull()

    /**
     * Same lookup as topArticleGroup, keyed on PICK_UP: first match wins, and null when absent.
     */
    val pickUpArticleGroup: ArticleGroup? get() = articleGroups?.find{ it.sectionType == ArticleGroupType.PICK_UP}
    val pickUpArticles: List<Article> get() = pickUpArticleGroup?.articles ?: emptyList()

    /**
     * Same lookup keyed on MULTI_COLUMN; multiColumnArticles falls back to an empty list when no
     * group is found.
     */
    val multiColumnArticleGroup: ArticleGroup? get() = articleGroups?.find{ it.sectionType == ArticleGroupType.MULTI_COLUMN}
    val multiColumnArticles: List<Article> get() = multiColumnArticleGroup?.articles ?: emptyList()

    /**
     * Depends only on brandGroup being non-null, so a group whose links list is empty still counts
     * as visible.
     */
    val isBrandGroupVisible: Boolean get() = brandGroup != null

    /**
     * Zero declares that no special objects such as file descriptors are flattened into the
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is the contract: card type, stampCard, barcodeCard, topBanners, topBannerAttributes,
     * shopBranchBanner, shopifyItems, shopifyCategories, veldeNorItems, veldeNorCategories,
     * brandGroup, articleGroups. The reader mirrors this sequence with no field tags, so inserting
     * or moving a field here without the same change in createFromParcel misaligns every value
     * that follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by its constant name. On read, valueOf throws
        // IllegalArgumentException for a name that no longer exists, so renaming a constant breaks
        // parcels written under the old name.
        out.writeString(cardType.name)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (stampCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stampCard.writeToParcel(out, flags)
        }
        if (barcodeCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            barcodeCard.writeToParcel(out, flags)
        }
        if (topBanners == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A list is written as flag, count, then elements. An empty list writes 1 followed by
            // 0 and reads back as an empty list, whereas null writes only 0.
            out.writeInt(topBanners.size)
            for (banner in topBanners) {
                banner.writeToParcel(out, flags)
            }
        }
        if (topBannerAttributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            topBannerAttributes.writeToParcel(out, flags)
        }
        if (shopBranchBanner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shopBranchBanner.writeToParcel(out, flags)
        }
        if (shopifyItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(shopifyItems.size)
            for (product in shopifyItems) {
                product.writeToParcel(out, flags)
            }
        }
        if (shopifyCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(shopifyCategories.size)
            for (category in shopifyCategories) {
                category.writeToParcel(out, flags)
            }
        }
        if (veldeNorItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(veldeNorItems.size)
            for (product in veldeNorItems) {
                product.writeToParcel(out, flags)
            }
        }
        if (veldeNorCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(veldeNorCategories.size)
            for (category in veldeNorCategories) {
                category.writeToParcel(out, flags)
            }
        }
        if (brandGroup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brandGroup.writeToParcel(out, flags)
        }
        // articleGroups is the last field, so whatever ArticleGroup writes is the final content of
        // this object in the parcel.
        if (articleGroups == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(articleGroups.size)
            for (group in articleGroups) {
                group.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginalHomeMeta> = object : Parcelable.Creator<OriginalHomeMeta> {
            override fun createFromParcel(parcel: Parcel): OriginalHomeMeta {
                // readString()!! throws NullPointerException if the parcel holds a null string
                // here, and valueOf throws for an unknown name.
                val cardType = OriginalHomeCardType.valueOf(parcel.readString()!!)
                // Only 0 means absent. Any other flag value is treated as present, and the nested
                // creator then consumes that object's fields from the same position.
                val stampCard = if (parcel.readInt() == 0) null else StampCard.CREATOR.createFromParcel(parcel)
                val barcodeCard = if (parcel.readInt() == 0) null else BarcodeCard.CREATOR.createFromParcel(parcel)
                val topBanners = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The capacity is presized from the count that was written just before the
                    // elements, and the loop consumes exactly that many elements.
                    val list = ArrayList<TopBanner>(size)
                    for (i in 0 until size) {
                        list.add(TopBanner.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val topBannerAttributes =
                    if (parcel.readInt() == 0) null else TopBannerAttributes.CREATOR.createFromParcel(parcel)
                val shopBranchBanner =
                    if (parcel.readInt() == 0) null else ShopBranchBanner.CREATOR.createFromParcel(parcel)
                // shopifyItems and veldeNorItems share the EcProduct element format, so swapping
                // the order of these blocks would still parse but would silently exchange the two
                // lists. The same goes for the two EcCategory blocks.
                val shopifyItems = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<EcProduct>(size)
                    for (i in 0 until size) {
                        list.add(EcProduct.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val shopifyCategories = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<EcCategory>(size)
                    for (i in 0 until size) {
                        list.add(EcCategory.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val veldeNorItems = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<EcProduct>(size)
                    for (i in 0 until size) {
                        list.add(EcProduct.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val veldeNorCategories = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<EcCategory>(size)
                    for (i in 0 until size) {
                        list.add(EcCategory.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // parcelableCreator from kotlinx.parcelize obtains BrandGroup's Creator by type,
                // which resolves to the CREATOR declared in BrandGroup below.
                val brandGroup = if (parcel.readInt() == 0) null else parcelableCreator<BrandGroup>().createFromParcel(parcel)
                val articleGroups = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ArticleGroup>(size)
                    for (i in 0 until size) {
                        list.add(ArticleGroup.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // Arguments are passed positionally in constructor order. The two EcProduct lists
                // and the two EcCategory lists share a type, so swapping either pair here would
                // still compile.
                return OriginalHomeMeta(
                    cardType,
                    stampCard,
                    barcodeCard,
                    topBanners,
                    topBannerAttributes,
                    shopBranchBanner,
                    shopifyItems,
                    shopifyCategories,
                    veldeNorItems,
                    veldeNorCategories,
                    brandGroup,
                    articleGroups
                )
            }

            // Supplies a typed array of nulls when a framework caller unparcels an array of this
            // type.
            override fun newArray(size: Int): Array<OriginalHomeMeta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcels as a single int, the point value, with no presence flag because the field is not
     * nullable.
     */
    data class StampCard(
        val point: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(point)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StampCard> = object : Parcelable.Creator<StampCard> {
                override fun createFromParcel(parcel: Parcel): StampCard {
                    return StampCard(parcel.readInt())
                }

                override fun newArray(size: Int): Array<StampCard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * code is nullable, but Parcel.writeString carries null itself and readString returns it, so
     * no separate presence flag is needed. codeType is written by name and must match a
     * BarcodeType constant on read.
     */
    data class BarcodeCard(
        val code: String?,
        val codeType: BarcodeType,
        val point: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order: code, codeType name, point; createFromParcel reads the same three in the same
         * order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(code)
            out.writeString(codeType.name)
            out.writeInt(point)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BarcodeCard> = object : Parcelable.Creator<BarcodeCard> {
                override fun createFromParcel(parcel: Parcel): BarcodeCard {
                    return BarcodeCard(
                        parcel.readString(),
                        BarcodeType.valueOf(parcel.readString()!!),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<BarcodeCard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Both strings are required; createFromParcel uses !!, so a null in either position throws
     * NullPointerException on read.
     */
    data class TopBanner(
        val imageUrl: String,
        val url: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(imageUrl)
            out.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TopBanner> = object : Parcelable.Creator<TopBanner> {
                override fun createFromParcel(parcel: Parcel): TopBanner {
                    return TopBanner(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TopBanner?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * padding is non-null and is written inline with no presence flag, so its four floats sit
     * between aspectRatio and cornerRadius in the parcel.
     */
    data class TopBannerAttributes(
        val aspectRatio: Float,
        val padding: TopBannerPadding,
        val cornerRadius: Float,
        val interval: Long
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeFloat(aspectRatio)
            padding.writeToParcel(out, flags)
            out.writeFloat(cornerRadius)
            out.writeLong(interval)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TopBannerAttributes> = object : Parcelable.Creator<TopBannerAttributes> {
                override fun createFromParcel(parcel: Parcel): TopBannerAttributes {
                    // Read order: float, four padding floats via TopBannerPadding.CREATOR, float,
                    // long. This matches writeToParcel value for value.
                    return TopBannerAttributes(
                        parcel.readFloat(),
                        TopBannerPadding.CREATOR.createFromParcel(parcel),
                        parcel.readFloat(),
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<TopBannerAttributes?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Fallback values: aspectRatio 0.5, the padding default, cornerRadius 4 and interval
             * 0. This value is a regular instance, separate from the parceling code.
             */
            val default: TopBannerAttributes = TopBannerAttributes(
                0.5f, TopBannerPadding.default, 4f, 0
            )
        }
    }

    /**
     * Sides are kept in top, right, bottom, left order in the constructor, in writeToParcel and in
     * createFromParcel. Because all four are floats, reordering only one of them would still parse
     * but would swap sides silently.
     */
    data class TopBannerPadding(
        val top: Float,
        val right: Float,
        val bottom: Float,
        val left: Float
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeFloat(top)
            out.writeFloat(right)
            out.writeFloat(bottom)
            out.writeFloat(left)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TopBannerPadding> = object : Parcelable.Creator<TopBannerPadding> {
                override fun createFromParcel(parcel: Parcel): TopBannerPadding {
                    return TopBannerPadding(
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<TopBannerPadding?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Positional: 8 for top and bottom, 16 for right and left.
             */
            val default: TopBannerPadding = TopBannerPadding(
                8f, 16f, 8f, 16f
            )
        }
    }

    /**
     * Parcels one required string; a null read from the parcel throws at the !! in
     * createFromParcel.
     */
    data class ShopBranchBanner(
        val imageUrl: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShopBranchBanner> = object : Parcelable.Creator<ShopBranchBanner> {
                override fun createFromParcel(parcel: Parcel): ShopBranchBanner {
                    return ShopBranchBanner(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ShopBranchBanner?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Unlike the outer lists, links is non-nullable and is written as a count followed by elements
     * with no presence flag. An empty list therefore writes just 0 and reads back as an empty
     * list.
     */
    data class BrandGroup(
        val title: String?,
        val imageSize: ImageSize,
        val links: List<Link>
    ) : Parcelable {
        /**
         * True for any non-null title; a null title reads back as null because writeString and
         * readString carry it.
         */
        val titleVisible: Boolean get() = title != null

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order: title, imageSize's two ints, link count, then each link's three strings.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            imageSize.writeToParcel(out, flags)
            out.writeInt(links.size)
            for (link in links) {
                link.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<BrandGroup> = object : Creator<BrandGroup> {
                override fun createFromParcel(parcel: Parcel): BrandGroup {
                    val title = parcel.readString()
                    // ImageSize and Link are obtained through parcelableCreator, while the outer
                    // class calls CREATOR directly. Both routes reach the CREATOR fields declared
                    // below.
                    val imageSize = parcelableCreator<ImageSize>().createFromParcel(parcel)
                    val size = parcel.readInt()
                    val links = ArrayList<Link>(size)
                    for (i in 0 until size) {
                        // The creator is looked up again on every iteration; each call reads one
                        // Link's three strings.
                        links.add(parcelableCreator<Link>().createFromParcel(parcel))
                    }
                    return BrandGroup(
                        title,
                        imageSize,
                        links
                    )
                }

                override fun newArray(size: Int): Array<BrandGroup?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcels as width then height, two ints, and adds a derived ratio.
         */
        data class ImageSize(
            val width: Int,
            val height: Int
        ) : Parcelable {
            /**
             * Float division, so 1200 by 600 gives 2.0 and 1000 by 3 keeps its fraction. A height
             * of 0 gives Infinity, or NaN when width is also 0, rather than throwing.
             */
            val aspectRatio: Float get() = width.toFloat() / height

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(width)
                out.writeInt(height)
            }

            companion object {
                @JvmField
                val CREATOR: Creator<ImageSize> = object : Creator<ImageSize> {
                    override fun createFromParcel(parcel: Parcel): ImageSize {
                        return ImageSize(
                            parcel.readInt(),
                            parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<ImageSize?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * All three strings are required; createFromParcel applies !! to each, so a null in the
         * parcel throws NullPointerException.
         */
        data class Link(
            val title: String,
            val url: String,
            val imageUrl: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Order: title, url, imageUrl. All three are strings, so any reordering must also be
             * made in createFromParcel or the values will swap silently.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(title)
                out.writeString(url)
                out.writeString(imageUrl)
            }

            companion object {
                @JvmField
                val CREATOR: Creator<Link> = object : Creator<Link> {
                    override fun createFromParcel(parcel: Parcel): Link {
                        return Link(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<Link?> {
                        return arrayOfNulls<Link?>(size)
                    }
                }
            }
        }
    }
}
