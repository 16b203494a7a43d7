/*
 * Holds one shop's location, optional distance and descriptive details, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed sequence and
 * Creator.createFromParcel reads them back in that same sequence, so the two must change together
 * whenever a field is added, removed or reordered. The distance carries an int presence flag,
 * while nullable strings rely on the parcel's own null handling. A computed label shows the
 * distance in metres or kilometres, and a companion factory builds a fully populated sample.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class Shop(
    val latitude: Double,
    val longitude: Double,
    val distance: Double?,
    val name: String,
    val description: String,
    val iconUrl: String,
    val pictureUrl: String,
    val address: String?,
    val businessHours: String?,
    val holiday: String?,
    val seatsNum: String?,
    val privateRoom: String?,
    val smoking: String?,
    val budget: String?,
    val mobileCarriers: String?,
    val wifi: String?,
    val powerSupply: String?,
    val nearestStation: String?,
    val transportation: String?,
    val parking: String?,
    val tel: String,
    val url: String,
    val reservationPageUrl: String?
) : Parcelable {
    // Distances below 1.0 are shown in metres, otherwise in kilometres
    val displayDistance: String? get() {
        // A null distance gives a null label rather than an empty string, so callers must handle
        // its absence.
        return if (distance == null)
            null
        else if (distance < 1.0)
            // The value is scaled by 1000 and truncated toward zero, so 0.4567 becomes "456m";
            // larger values keep one decimal, so 2.36 becomes "2.4km", with the decimal mark taken
            // from the default locale.
            String.format("%dm", (distance * 1000).toInt())
        else
            String.format("%.1fkm", distance)
    }

    /**
     * Each read must mirror writeToParcel's order exactly, or values shift into the wrong fields.
     */
    class Creator : Parcelable.Creator<Shop> {
        override fun createFromParcel(parcel: Parcel): Shop {
            // Fields read with !! are the non-null ones, so a null there throws
            // NullPointerException, while nullable strings come back as null; distance reads its
            // int flag first and reads the double only when the flag is non-zero.
            return Shop(
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                iconUrl = parcel.readString()!!,
                pictureUrl = parcel.readString()!!,
                address = parcel.readString(),
                businessHours = parcel.readString(),
                holiday = parcel.readString(),
                seatsNum = parcel.readString(),
                privateRoom = parcel.readString(),
                smoking = parcel.readString(),
                budget = parcel.readString(),
                mobileCarriers = parcel.readString(),
                wifi = parcel.readString(),
                powerSupply = parcel.readString(),
                nearestStation = parcel.readString(),
                transportation = parcel.readString(),
                parking = parcel.readString(),
                tel = parcel.readString()!!,
                url = parcel.readString()!!,
                reservationPageUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * Returns a fixed sample with every optional field set and example URLs.
         */
        fun newMock(): Shop {
            return Shop(
                latitude = 35.6495783,
                longitude = 139.70763,
                distance = 1234.0,
                name = "ST STORE フラグシップショップ（恵比寿本店）",
                description = "https://example.com\n\n当店は、心地よいカフェと魅力的なインテリア雑貨が融合した特別な場所です。インテリア愛好家、コーヒーラバー、そしてくつろぎを求める全ての方々に、心からのおもてなしを提供いたします。\n\n私たちのカフェは、美味しいコーヒー、フレッシュなベーカリー、ヘルシーなランチメニューで知られています。新鮮な食材と丁寧に淹れたコーヒーは、リラックスした雰囲気の中で楽しむことができます。",
                iconUrl = "https://example.com/icon.png",
                pictureUrl = "https://example.com/picture.jpg",
                address = "〒100-0364 東京都 千代田区 丸の内 2-4-1",
                businessHours = "ランチ 11:00 〜 15:00（L.O. 14:30）\nディナー 17:00 〜 23:00（L.O. 22:00）",
                holiday = "日曜日",
                seatsNum = "20",
                privateRoom = "あり",
                smoking = "禁煙",
                budget = "ランチ ¥2,000 〜 ¥2,999\nディナー ¥10,000 〜 ¥14,999",
                mobileCarriers = "あり",
                wifi = "あり",
                powerSupply = "あり",
                nearestStation = "JR山手線 恵比寿駅 徒歩3分　東京メトロ日比谷線 恵比寿駅",
                transportation = "電車",
                parking = "なし",
                tel = "03012345678",
                url = "https://example.com/",
                reservationPageUrl = "https://example.com/reservation",
            )
        }
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        // Writes 0 when absent, or 1 followed by the value, because a bare double cannot represent
        // null.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
        // writeString accepts null for the optional fields, and the reader gets null back.
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(iconUrl)
        parcel.writeString(pictureUrl)
        parcel.writeString(address)
        parcel.writeString(businessHours)
        parcel.writeString(holiday)
        parcel.writeString(seatsNum)
        parcel.writeString(privateRoom)
        parcel.writeString(smoking)
        parcel.writeString(budget)
        parcel.writeString(mobileCarriers)
        parcel.writeString(wifi)
        parcel.writeString(powerSupply)
        parcel.writeString(nearestStation)
        parcel.writeString(transportation)
        parcel.writeString(parking)
        parcel.writeString(tel)
        parcel.writeString(url)
        parcel.writeString(reservationPageUrl)
    }
}
