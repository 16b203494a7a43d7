/*
 * Home card kinds by string code; codes other than the two listed fall back to STAMP.
 */
package sc.stamp.briralix.data.type

enum class OriginalHomeCardType(val value: String) {
    STAMP("stamp"), BARCODE("barcode");

    companion object {
        fun from(value: String): OriginalHomeCardType = entries.firstOrNull { it.value == value } ?: STAMP
    }
}
