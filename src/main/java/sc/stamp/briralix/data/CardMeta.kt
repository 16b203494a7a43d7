/*
 * Holds a stamp card's settings as read from JSON with Gson: layout counts, per-cell icons,
 * colours, user details, social sharing options and profile registration flags. A CardMeta may
 * carry a list of Cell values, one for each entry in the cells array.
 */
package sc.stamp.briralix.data

import com.google.gson.annotations.SerializedName
import sc.stamp.briralix.data.type.CardType

/**
 * Every property except cardType is nullable, so a key missing from the JSON leaves it null.
 * userIdentifier is read from the key spelled exactly "user_identifer".
 */
data class CardMeta (val cardType: CardType,
                     val totalStamps: Int?,
                     val validStamps: Int?,
                     val frames: Int?,
                     val columns: Int?,
                     val stamps: Int?,
                     val cells: List<Cell>?,
                     val defaultStampIconUrl: String?,
                     val bgUrl: String?,
                     val heightRatio: Int?,
                     val colorBase: String?,
                     val colorLabel: String?,
                     @field:SerializedName("user_identifer") val userIdentifier: String?,
                     val userName: String?,
                     val snsShareHasAction: Boolean?,
                     val snsShareHasBonus: Boolean?,
                     val snsShareNavigation: String?,
                     val snsShareBonus: Int?,
                     val facebookShareUrl: String?,
                     val twitterShareScheme: String?,
                     val twitterShareLink: String?,
                     val twitterShareImageUrl: String?,
                     val twitterShareName: String?,
                     val twitterShareText: String?,
                     val restoreInfoRegistered: Boolean?,
                     val profileRegisterRequired: Boolean?,
                     val profileRegisterCompleted: Boolean?,
                     val profileRegisterText: String?) {

    /**
     * Pairs a cell number with its icon URL; either may be null.
     */
    data class Cell(val number: Int?,
                    val iconUrl: String?
    )
}
