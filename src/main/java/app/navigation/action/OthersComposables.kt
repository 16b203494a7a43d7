/*
 * Holds composable lambdas that render one text each inside a RowScope. Each lambda reads a string
 * through E4.g_2.O and a typography, then passes both to G.e3_2.b. When the change flags show
 * nothing to redraw and the composer allows skipping, the lambda skips its group and does no
 * lookups. In inspection mode a fixed 16sp AppTypography stands in for the provided typography.
 */
package app.navigation.action

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import support.getPrimaryColor
import support.getSecondaryColor
import support.getToolbarColor
import theme.AppTypography
import theme.LocalAppTypography

@OptIn(InternalComposeApi::class)
object OthersComposables {
  /**
   * Key -1038318946 identifies this lambda's group. It renders its text with 8dp vertical padding
   * and the body style.
   */
  val buttonLambda: ComposableLambda = composableLambdaInstance(-1038318946,
      false) { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val text = E4.g_2.O(2131886161, composer)
      // previews use a fixed 16sp typography instead of the provided one
      val style = (if (composer.consume(LocalInspectionMode)) AppTypography(16.sp)
          else composer.consume(LocalAppTypography)).body
      G.e3_2.b(text, Modifier.padding(vertical = 8.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
          null, style, composer, 48, 0, 65532)
    }
  }


  /**
   * Renders its text in the typography's link style after that style passes through v0.A_2.a.
   */
  val textButtonLambda: ComposableLambda = composableLambdaInstance(761294776, false)
      { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val text = E4.g_2.O(2131886481, composer)
      // Inspection mode needs no provided typography, so previews can render without the theme.
      val typography = if (composer.consume(LocalInspectionMode)) AppTypography(16.sp)
          else composer.consume(LocalAppTypography)
      G.e3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          v0.A_2.a(typography.link, 0L, 0L, null, null, 0L, G0.i_2.c, null, 0L, null, null, 16773119),
          composer, 0, 0, 65534)
    }
  }


  /**
   * Renders its text in the linkMatte style with a fixed colour passed directly to G.e3_2.b.
   */
  val contextTextButtonLambda: ComposableLambda = composableLambdaInstance(312423415, false)
      { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val text = E4.g_2.O(2131886486, composer)
      val typography = if (composer.consume(LocalInspectionMode)) AppTypography(16.sp)
          else composer.consume(LocalAppTypography)
      // Only the style's first argument and G0.i_2.c differ from the defaults passed in, the same
      // pattern the link style uses above.
      val style = v0.A_2.a(typography.linkMatte, 0L, 0L, null, null, 0L, G0.i_2.c, null, 0L, null, null, 16773119)
      val context = composer.consume(LocalContext)
      val isInspectionMode = composer.consume(LocalInspectionMode)
      // An explicit colour argument, so the colour from the style does not decide how this text
      // looks.
      val textColor = B0.l_2.f(4288059030L)
      // palette lookups; only the fixed grey above is used for this text
      if (!isInspectionMode) {
        getToolbarColor(context)
      }
      if (!isInspectionMode) {
        getPrimaryColor(context)
      }
      if (!isInspectionMode) {
        getSecondaryColor(context)
      }
      // The colour sits in the third argument here, and the final mask differs from the siblings
      // (65530 against 65534).
      G.e3_2.b(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
          0, 0, 65530)
    }
  }

}
