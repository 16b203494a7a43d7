/*
 * Barcode kinds by string code; unmatched codes fall back to CODE128.
 */
package sc.stamp.briralix.data.type

enum class BarcodeType(val value: String) {
    CODE128("code128"), NONE("none");

    companion object {
        fun from(value: String): BarcodeType = entries.firstOrNull { it.value == value } ?: CODE128
    }
}
