package codereader

import androidx.annotation.StringRes
import com.google.zxing.BarcodeFormat
import sc.stamp.briralix.template.R

/**
 * What the code reader scans for; passed as the intent extra
 * "sc.stamp.briralix.template.intent_code_reader_type".
 */
enum class CheckinType(val formats: Collection<BarcodeFormat>, @StringRes val labelRes: Int, val mode: String) {
    /**
     * formats lists the only barcode kinds this type scans for. labelRes is the hint and mode is a
     * fixed label.
     */
    CHECKIN(listOf(BarcodeFormat.QR_CODE), R.string.code_reader_checkin_hint, "チェックイン"),
    LOAD_PHYSICAL_CARD_CODE_128(listOf(BarcodeFormat.CODE_128), R.string.code_reader_physical_card_hint, "カード読み取り"),
}
