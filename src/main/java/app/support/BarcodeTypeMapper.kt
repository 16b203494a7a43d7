/*
 * Maps the app's barcode type to a ZXing BarcodeFormat; NONE maps to null, so callers must handle
 * the no-barcode case.
 */
package app.support

import com.google.zxing.BarcodeFormat

import sc.stamp.briralix.data.type.BarcodeType

fun BarcodeType.toBarcodeFormat(): BarcodeFormat? {
    return when (this) {
        BarcodeType.CODE128 -> BarcodeFormat.CODE_128
        BarcodeType.NONE -> null
    }
}
