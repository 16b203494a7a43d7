package codereader

/**
 * What the code reader scans for; passed as the intent extra
 * "sc.stamp.briralix.template.intent_code_reader_type".
 */
enum class CheckinType {
    CHECKIN,
    LOAD_PHYSICAL_CARD_CODE_128,
}
