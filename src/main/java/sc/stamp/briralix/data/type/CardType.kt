/*
 * Card kinds by string code; an unmatched code falls back to STAMP.
 */
package sc.stamp.briralix.data.type

enum class CardType(val value: String) {
    STAMP("stamp"), POINT("point");

    companion object {
        fun from(value: String): CardType = entries.firstOrNull { it.value == value } ?: STAMP
    }
}
