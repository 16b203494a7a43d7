/*
 * Replays host.ActionButton with the stored label, click callback and modifier, passing the
 * captured changed value with its lowest bit set.
 */
package app.navigation.action

import J.i_2
import J.m1_2
import androidx.compose.ui.Modifier
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables

internal class SectionHeaderContent(
  private val host: LoyaltyCardComposables,
  private val label: String,
  private val onClick: () -> Unit,
  private val modifier: Modifier?,
  private val changed: Int,
) : (i_2, Int) -> Unit {

  override fun invoke(composer: i_2, flags: Int) {
    host.ActionButton(label, onClick, modifier, composer, m1_2.b(changed or 1))
  }
}
