package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.graphics.util.GraphicsUtil
import sc.stamp.briralix.data.Article
import theme.AppTypography
import app.style.withLetterSpacing as letterSpacing
import app.style.withLineHeight as lineHeight

/** The article cards' pieces under the names they call them by. */

/** The style with a line height of [multiple] times its font size (1.4 of 13 sp gives 18.2 sp). */
fun TextStyle.withLineHeight(multiple: Float): TextStyle = lineHeight(multiple)

/** The style with a letter spacing of [em] times its font size. */
fun TextStyle.withLetterSpacing(em: Float): TextStyle = letterSpacing(em)

/** R8 names of FontWeight's constants (guessed: titles bold, the detail's label medium). */
val FontWeight.Companion.X: FontWeight get() = Bold
val FontWeight.Companion.a0: FontWeight get() = Medium

/** R8 name of Color's constant the text-with-divider falls back on (guessed: black). */
val Color.Companion.b: Color get() = Black

/**
 * Calls theme.typography() anew on every call.
 */
fun appTypography(): AppTypography = theme.typography()

/** The image at [source] filling [modifier], with [loadingImage] until it loads. */
@Composable
fun resourceImage(source: String?, modifier: Modifier, loadingImage: Painter) =
    GraphicsUtil.resourceImage(source, loadingImage, modifier, null)

/** The two children of TextWithDivider, the text over the divider (TwoPaneLayoutPolicy). */
val TextWithDividerMeasurePolicy = TwoPaneLayoutPolicy

/**
 * Function forms of Article's properties; the first three never give null, and only getDescription
 * can.
 */
fun Article.getImageUrl(): String = imageUrl
fun Article.getLabel(): String = label
fun Article.getTitle(): String = title
fun Article.getDescription(): String? = description
