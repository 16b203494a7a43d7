/*
 * Draws either the user greeting or the guest box. Each is placed between its own h(...) call,
 * with a distinct number, and an A() call.
 */
package app.navigation.action

import J.i_2
import sc.stamp.briralix.data.User
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables
import y.c_2

internal class UserSectionItem(
  private val hasUser: Boolean,
  private val user: User?,
  private val onUserClick: () -> Unit,
  private val onGuestClick: () -> Unit,
) : (c_2, i_2, Int) -> Unit {

  override fun invoke(item: c_2, composer: i_2, changed: Int) {
    if ((changed and 0x51) == 16 && composer.x()) {
      composer.g()
    } else {
      // Copying the property into a local lets the check below smart-cast it, and a null user
      // falls to the guest branch even when hasUser is true.
      val user = user
      if (hasUser && user != null) {
        composer.h(-305911021)
        LoyaltyCardComposables.UserGreeting(user, null, onUserClick, composer, 3080)
        composer.A()
      } else {
        composer.h(-305910831)
        LoyaltyCardComposables.AppThemeBox(null, onGuestClick, composer, 384)
        composer.A()
      }
    }
  }
}
