/*
 * Accepts the same five profile values as a callback would, then discards them without reading or
 * storing anything.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.type.Gender
import java.util.Date

private object ProfileFieldsNoOp : (Gender, Date, String, String, String) -> Unit {
    override fun invoke(
        gender: Gender,
        birthday: Date,
        postcode: String,
        address: String,
        sex: String
    ) {
    }
}
