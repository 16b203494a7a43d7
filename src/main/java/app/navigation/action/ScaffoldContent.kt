/*
 * Replays host.LoadingIndicator with the stored modifier, passing the captured changed value with
 * its lowest bit set.
 */
package app.navigation.action

import J.i_2
import J.m1_2
import androidx.compose.ui.Modifier
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables

internal class ScaffoldContent(
  private val host: LoyaltyCardComposables,
  private val modifier: Modifier?,
  private val changed: Int,
) : (i_2, Int) -> Unit {

  override fun invoke(composer: i_2, flags: Int) {
    host.LoadingIndicator(modifier, composer, m1_2.b(changed or 1))
  }
}
