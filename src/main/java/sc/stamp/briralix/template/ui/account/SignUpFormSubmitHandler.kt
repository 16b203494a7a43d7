/*
 * Function object over a gender, a date and three strings whose invoke does nothing.
 */
package sc.stamp.briralix.template.ui.account

import java.util.Date
import sc.stamp.briralix.data.type.Gender

object SignUpFormSubmitHandler: (Gender, Date, String, String, String) -> Unit {
    override fun invoke(p1: Gender, p2: Date, p3: String, p4: String, p5: String) {}
}
