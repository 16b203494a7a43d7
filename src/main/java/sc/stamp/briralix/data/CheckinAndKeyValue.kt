/*
 * Pairs a check-in with the key and the value of its QR code.
 */
package sc.stamp.briralix.data

data class CheckinAndKeyValue(val checkin: Checkin, val qrKey: String, val qrValue: String)
