/*
 * Navigation arguments for the home-to-shops action: a required title and a tracking screen label
 * with a fixed default, which toBundle writes under the keys "title" and "tracking_screen".
 */
package app.home

import android.os.Bundle
import app.style.NavArgs2
import sc.stamp.briralix.R

public data class ActionHomeToShops6(
 public val title: String,
 public val trackingScreen: String = "店舗"
) : NavArgs2 {
  override public val actionId: Int = R.id.actionHomeToShops

  override fun toBundle(): Bundle = Bundle().apply {
    this.putString("title", this@ActionHomeToShops6.title)
    this.putString("tracking_screen", this@ActionHomeToShops6.trackingScreen)
  }

  override fun toString(): String = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
