/*
 * Holds two composable lambdas that each render one text string through G.e3_2.b, using E4.g_2.O
 * for the text. The first takes RowScope and colours its text with the app's primary colour. The
 * second takes no scope and styles its text with the title typography and a fixed colour. Both
 * skip their whole group when the change flags allow it.
 */
package app.navigation.action

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import support.getPrimaryColor
import support.getSecondaryColor
import support.getToolbarColor
import theme.LocalAppTitleTypography

@OptIn(InternalComposeApi::class)
object OthersTextComposables {
  /**
   * Key 1450324252 identifies this group. Its text colour comes from the context's primary colour,
   * and it uses the default style.
   */
  val textButtonLambda: ComposableLambda = composableLambdaInstance(1450324252,
      false) { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The text is looked up only when the group is not skipped.
      val text = E4.g_2.O(2131886146, composer)
      val context = composer.consume(LocalContext)
      val isInspectionMode = composer.consume(LocalInspectionMode)
      // Colour lookups need a real Context, so they are left out in inspection mode.
      if (!isInspectionMode) {
        getToolbarColor(context)
      }
      // previews show a fixed red instead of the configured primary colour
      val textColor = if (isInspectionMode) B0.l_2.f(4294198070L) else B0.l_2.d(getPrimaryColor(context))
      if (!isInspectionMode) {
        getSecondaryColor(context)
      }
      G.e3_2.b(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
          0, 0, 131066)
    }
  }


  /**
   * Has no RowScope receiver, so its skip test uses mask 0xb and the value 2 instead of 0x51 and
   * 16.
   */
  val buttonContextLambda: ComposableLambda = composableLambdaInstance(1367512682,
      false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val text = E4.g_2.O(2131886266, composer)
      // The title style is read from LocalAppTitleTypography with no preview fallback, unlike the
      // sibling lambdas.
      val title = composer.consume(LocalAppTitleTypography).title
      val context = composer.consume(LocalContext)
      val isInspectionMode = composer.consume(LocalInspectionMode)
      // Unlike contextTextButtonLambda, this colour goes into the style through v0.A_2.a, not into
      // the text's own colour argument.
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
      // The colour argument stays 0L here, so the text takes its colour from the style built
      // around the title typography.
      G.e3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          v0.A_2.a(title, textColor, 0L, null, null, 0L, null, null, 0L, null, null, 16777214), composer, 0, 0, 65534)
    }
  }

}
