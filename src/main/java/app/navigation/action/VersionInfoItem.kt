/*
 * Draws one full-width padded row holding a version/revision text, a 6f spacer, a slash, another
 * spacer and an about text bound to onAboutClick. Version and revision are fixed values when
 * r0_2.a_5 reads true. Otherwise they come from the package info and a FragmentFinder lookup.
 */
package app.navigation.action

import G.e3_2
import J.T0_2
import J.i_2
import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.O_2
import androidx.compose.ui.platform.r0_2
import app.packageinfo.FragmentFinder
import app.support.getPackageInfo
import sc.stamp.briralix.R
import x.x0_2
import y.c_2

internal class VersionInfoItem(
  private val onAboutClick: () -> Unit,
) : (c_2, i_2, Int) -> Unit {

  override fun invoke(item: c_2, composer: i_2, changed: Int) {
    if ((changed and 0x51) == 16 && composer.x()) {
      composer.g()
    } else {
      val rowModifier = androidx.compose.foundation.layout.e_2.i(
        androidx.compose.foundation.layout.f_2.e(Modifier, 1.0f), 20f, 30f, 0.0f, 100f, 4,
      )
      // row layout node
      composer.h(693286680)
      val measurePolicy = x0_2.a(x.d_2.a, U.a_2.a_3.g, composer)
      composer.h(-1323940314)
      val compositeKeyHash = composer.y()
      val localMap = composer.q()
      val nodeFactory = o0.e_2.a_2.b_4
      val materialized = m0.v_2.b(rowModifier)
      // If C() is not a J.d_2, E5.f_2.o() runs and a NullPointerException is thrown, so nothing
      // after this point executes.
      if (composer.C() !is J.d_2<*>) {
        E5.f_2.o()
        throw NullPointerException()
      }
      composer.w()
      // p() chooses between c(nodeFactory) and r(), and the hash step below also runs whenever p()
      // is true.
      if (composer.p()) {
        composer.c(nodeFactory)
      } else {
        composer.r()
      }
      L4.b_2.l(composer, o0.e_2.a_2.f_4, measurePolicy)
      L4.b_2.l(composer, o0.e_2.a_2.e_4, localMap)
      val setCompositeKeyHash = o0.e_2.a_2.i
      // The hash is applied again when p() is true or when i() returns something other than the
      // current compositeKeyHash.
      if (composer.p() || composer.i() != compositeKeyHash) {
        A6.u_2.g(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      A6.v_2.h(0, materialized, T0_2<o0.e_2>(composer), composer, 2058660585)
      composer.h(-895413332)
      // always show fixed dummy values in preview
      val (version, hash) = if (composer.G(r0_2.a_5) as Boolean)
        listOf("1.0.0", "deadbeef")
      else {
        // A null package info or a null versionName yields an empty version string, and the
        // revision is read under the REVISION_SHORT key.
        val info = getPackageInfo(composer.G(O_2.b_4) as Context)
        listOf(
          info?.versionName ?: "",
          FragmentFinder.of(composer.G(O_2.b_4) as Context).getString("sc.stamp.briralix.REVISION_SHORT"),
        )
      }
      composer.A()
      // version and hash fill the two arguments of version_revision, in that order.
      val versionText = E4.g_2.P(R.string.version_revision, arrayOf<Any?>(version, hash), composer)
      val versionStyle = B0.l_2.H(composer).f
      e3_2.b(
        versionText, null, B0.l_2.B(composer).e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        versionStyle, composer, 0, 0, 65530,
      )
      // The same 6f value sizes both spacers around the slash.
      val spacing = 6f
      A1.d_2.i(composer, androidx.compose.foundation.layout.f_2.m(Modifier, spacing))
      val slashStyle = B0.l_2.H(composer).f
      e3_2.b(
        "/", null, B0.l_2.B(composer).e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        slashStyle, composer, 6, 0, 65530,
      )
      A1.d_2.i(composer, androidx.compose.foundation.layout.f_2.m(Modifier, spacing))
      val aboutText = E4.g_2.O(R.string.about, composer)
      val aboutStyle = v0.A_2.a(
        B0.l_2.H(composer).f, 0L, 0L, null, null, 0L, G0.i_2.c, null, 0L, null, null, 16773119,
      )
      val colors = B0.l_2.B(composer)
      composer.h(-895411591)
      val actionChanged = composer.D(onAboutClick)
      var action = composer.i()
      // The about action is rebuilt only when D(onAboutClick) is true or i() returns the i_2.a_2.a
      // marker, and it is then stored with v. DelegatingAction kind 0 discards the callback's
      // result.
      if (actionChanged || action === i_2.a_2.a) {
        action = DelegatingAction(onAboutClick, 0)
        composer.v(action)
      }
      composer.A()
      @Suppress("UNCHECKED_CAST")
      e3_2.b(
        aboutText, androidx.compose.foundation.e_2.c(Modifier, false, action as () -> Unit, 7), colors.e, 0L,
        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, aboutStyle, composer, 0, 0, 65528,
      )
      D.G_2.f(composer)
    }
  }
}
