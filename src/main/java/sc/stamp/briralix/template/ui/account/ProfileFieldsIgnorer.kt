/*
 * A five-argument profile callback that ignores gender, birthday, postcode, address and sex, so
 * calling it has no effect.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.type.Gender
import java.util.Date

private object ProfileFieldsIgnorer : (Gender, Date, String, String, String) -> Unit {
    override fun invoke(
        gender: Gender,
        birthday: Date,
        postcode: String,
        address: String,
        sex: String
    ) {
    }
}
