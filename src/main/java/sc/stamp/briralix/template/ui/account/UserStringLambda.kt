/*
 * A shared callback that takes a user and nullable text and ignores both.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.User

object UserStringLambda : (User, String?) -> kotlin.Unit {
    override fun invoke(p1: User, p2: String?): kotlin.Unit = kotlin.Unit
}
