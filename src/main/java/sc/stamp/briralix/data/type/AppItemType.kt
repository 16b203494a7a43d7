/*
 * Maps the string codes used for app items to enum constants, with WEB as the catch-all type.
 */
package sc.stamp.briralix.data.type

enum class AppItemType(val value: String) {
    HOME_1("home_1"), HOME_2("home_2"), HOME_3("home_3"), HOME_4("home_4"), HOME_5("home_5"),
    HOME_6("home_6"), HOME_7("home_7"), HOME_8("home_8"), HOME_9("home_9"), HOME_10("home_10"),
    MESSAGE("message"), SHOP("shop"), CARD("card"), BARCODE_CARD("barcode_card"),
    SHORTCUT("shortcut"), EMAIL("email"), WEB(""), REFERRAL("referral"), OTHER("other"),
    ACCOUNT("account"), PHYSICAL_CARD_LOAD("physical_card_load"),
    PROMOTION_CODE_INPUT("promotion_code_input"), ORDER_HISTORY("order_history"), CHECKIN_HISTORY("checkin_history"),
    COUPON("coupon"), COUPON_HISTORY("coupon_history");

    companion object {
        /**
         * Matching is exact and case-sensitive, and any code not listed, for example "Shop", falls
         * back to WEB, so this never returns null.
         */
        fun from(value: String): AppItemType = entries.firstOrNull { it.value == value } ?: WEB
    }
}
