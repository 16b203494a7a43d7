/*
 * Draws one OtherItem row per index with a full-width modifier passed through e_2.c together with
 * the row's action. It then makes an m0_2.a call on another full-width modifier. The selected flag
 * comes from the constructor, so it applies to every row alike.
 */
package app.navigation.action

import G.m0_2
import J.i_2
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables
import y.c_2

internal class OtherItemsContent(
  private val items: List<OtherItem>,
  private val isSelected: Boolean,
  private val onItemClick: (OtherItem) -> Unit,
) : (c_2, Int, i_2, Int) -> Unit {

  override fun invoke(items: c_2, index: Int, composer: i_2, changed: Int) {
    var dirty = changed
    // This uses the same dirty-bit derivation as the coupon rows: 2 or 4 go in the low slot and 16
    // or 32 in the next, set only when the caller left that slot zero.
    if ((changed and 0xe) == 0) {
      dirty = (if (composer.D(items)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
      dirty = dirty or (if (composer.k(index)) 32 else 16)
    }
    // nothing changed and skipping is allowed
    if ((dirty and 0x2db) == 146 && composer.x()) {
      composer.g()
    } else {
      // The lookup uses this.items, not the shadowing parameter, so an index outside the list
      // throws.
      val item = this.items[index]
      val fullWidth = androidx.compose.foundation.layout.f_2.e(Modifier, 1.0f)
      composer.h(-305909100)
      val actionChanged = composer.D(onItemClick) or composer.D(item)
      var action = composer.i()
      // A fresh action binding onItemClick to this item is built only when a D check returned true
      // or i() returned the i_2.a_2.a marker. Otherwise the object that i() returned is reused.
      if (actionChanged || action === i_2.a_2.a) {
        action = A.f_2(onItemClick, 3, item)
        composer.v(action)
      }
      composer.A()
      @Suppress("UNCHECKED_CAST")
      LoyaltyCardComposables.OtherItemRow(
        item,
        isSelected,
        androidx.compose.foundation.e_2.c(fullWidth, false, action as () -> Unit, 7),
        composer,
        3072,
      )
      m0_2.a(androidx.compose.foundation.layout.f_2.e(Modifier, 1.0f), 0L, 0.0f, 0.0f, composer, 390, 10)
    }
  }
}
