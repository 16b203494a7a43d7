/*
 * Holds one placed order and its line items as immutable values that can travel through an Android
 * Parcel, plus mock instances built from fixed sample data. Order.writeToParcel writes its scalar
 * fields, then the item count, then each Item's own fields inline, and Order.Creator reads them
 * back in exactly that sequence, calling Item.CREATOR once per item. Both copy overloads build a
 * fresh instance that falls back to the current values for null arguments, and the derived getters
 * read only the item list and the discount.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable
import app.support.toCalendar
import java.util.Date

data class Order(
    val identifier: String,
    val shopBranchName: String,
    val orderedAt: Date,
    val orderItems: List<Item>,
    val totalShippingPrice: Int,
    val totalDiscount: Int,
    val totalPrice: Int,
    val pointsAcquired: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Counts the items after the first; an empty list yields -1 rather than 0.
     */
    val orderItemCountWithoutPrimaryItem: Int
        get() = orderItems.size - 1

    /**
     * Null when the order has no items.
     */
    val primaryProductName: String?
        get() = orderItems.firstOrNull()?.productName

    fun isDiscounted(): Boolean {
        // Only a strictly positive discount counts, so zero or a negative value returns false.
        return totalDiscount > 0
    }

    // Arguments left null keep this order's current values.
    fun copy(
        identifier: String? = null,
        shopBranchName: String? = null,
        orderedAt: Date? = null,
        orderItems: List<Item>? = null,
        totalShippingPrice: Int? = null,
        totalDiscount: Int? = null,
        totalPrice: Int? = null,
        pointsAcquired: Int? = null,
    ): Order = Order(
        identifier = identifier ?: this.identifier,
        shopBranchName = shopBranchName ?: this.shopBranchName,
        orderedAt = orderedAt ?: this.orderedAt,
        orderItems = orderItems ?: this.orderItems,
        totalShippingPrice = totalShippingPrice ?: this.totalShippingPrice,
        totalDiscount = totalDiscount ?: this.totalDiscount,
        totalPrice = totalPrice ?: this.totalPrice,
        pointsAcquired = pointsAcquired ?: this.pointsAcquired,
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(shopBranchName)
        // The Date goes through Java serialization, so the reader must cast readSerializable back
        // to Date.
        out.writeSerializable(orderedAt)
        // The count comes first so the reader knows how many Item records follow; each item is
        // written inline with no type marker, which is why reading calls Item.CREATOR directly
        // instead of a generic parcelable read.
        out.writeInt(orderItems.size)
        for (item in orderItems) {
            item.writeToParcel(out, flags)
        }
        // These four ints must stay in this order to match createFromParcel.
        out.writeInt(totalShippingPrice)
        out.writeInt(totalDiscount)
        out.writeInt(totalPrice)
        out.writeInt(pointsAcquired)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()

        fun newMock() = Order(
            identifier = "4608190196",
            shopBranchName = "Example Store online",
            orderedAt = Date().also {
                val calendar = it.toCalendar()
                // Month 1 is the second month because Calendar months start at 0; seconds are set
                // to 0 but milliseconds are left as they were.
                calendar.set(2024, 1 /* base 0 */, 3, 14, 51, 0)
                // Copies the calendar's millisecond time back into the Date so the mock holds the
                // time just set.
                it.time = calendar.time.time
            },
            orderItems = listOf(
                Item.newMock(),
                Item.newMock().copy(
                    productName = "ハーバルクレンジングオイル",
                    variations = listOf("200ml", "ラベンダー/カモミール")
                )
            ),
            totalShippingPrice = 500,
            totalDiscount = 418,
            totalPrice = 3762,
            pointsAcquired = 37
        )
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                identifier = parcel.readString()!!,
                shopBranchName = parcel.readString()!!,
                orderedAt = parcel.readSerializable() as Date,
                orderItems = List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) },
                totalShippingPrice = parcel.readInt(),
                totalDiscount = parcel.readInt(),
                totalPrice = parcel.readInt(),
                pointsAcquired = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }

    data class Item(
        val productName: String,
        val variations: List<String>,
        val quantity: Int,
        val priceWithTax: Int,
        val url: String?,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * False for both a null and an empty url.
         */
        val hasValidUrl: Boolean
            get() = !url.isNullOrEmpty()

        // Arguments left null keep this item's current values.
        fun copy(
            productName: String? = null,
            variations: List<String>? = null,
            quantity: Int? = null,
            priceWithTax: Int? = null,
            url: String? = null,
        ): Item = Item(
            productName = productName ?: this.productName,
            variations = variations ?: this.variations,
            quantity = quantity ?: this.quantity,
            priceWithTax = priceWithTax ?: this.priceWithTax,
            url = url ?: this.url,
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(productName)
            // Paired with createStringArrayList on the read side, which rebuilds the list from the
            // length written here.
            out.writeStringList(variations)
            out.writeInt(quantity)
            out.writeInt(priceWithTax)
            // writeString accepts null and readString returns it, so a missing url survives the
            // round trip.
            out.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = Creator()

            fun newMock() = Item(
                productName = "【期間限定】モイスチャーハーバルウォーター",
                variations = listOf("150ml", "ラベンダー/ゼラニウム"),
                quantity = 1,
                priceWithTax = 2090,
                url = "https://example.com"
            )
        }

        class Creator : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(
                    productName = parcel.readString()!!,
                    variations = parcel.createStringArrayList()!!,
                    quantity = parcel.readInt(),
                    priceWithTax = parcel.readInt(),
                    url = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }
}
