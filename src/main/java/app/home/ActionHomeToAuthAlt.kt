/*
 * Carries the home-to-auth action id and a tracking screen label written under "tracking_screen";
 * toString reports the name ActionHomeToAuth rather than the class name.
 */
package app.home

import android.os.Bundle
import app.style.NavArgs2
import sc.stamp.briralix.R

public data class ActionHomeToAuthAlt(
 public val trackingScreen: String = "会員登録／ログイン"
) : NavArgs2 {
  override public val actionId: Int = R.id.actionHomeToAuth

  override fun toBundle(): Bundle = Bundle().apply {
    this.putString("tracking_screen", this@ActionHomeToAuthAlt.trackingScreen)
  }

  override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
