/*
 * Navigation arguments for the home-to-auth action: its action id and a tracking screen label,
 * which toBundle writes under the "tracking_screen" key.
 */
package app.home

import android.os.Bundle
import app.style.NavArgs2
import sc.stamp.briralix.R

public data class ActionHomeToAuth6(
 public val trackingScreen: String = "会員登録／ログイン"
) : NavArgs2 {
  override public val actionId: Int = R.id.actionHomeToAuth

  override fun toBundle(): Bundle = Bundle().apply {
    this.putString("tracking_screen", this@ActionHomeToAuth6.trackingScreen)
  }

  override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
