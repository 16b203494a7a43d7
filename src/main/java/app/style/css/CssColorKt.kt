/*
 * Converts a parsed CSS colour into a Compose Color, channel by channel.
 */
package app.style.css

import androidx.compose.ui.graphics.Color
import sc.stamp.briralix.model.composablehtml.css.CssColor

fun CssColor.toComposeColor(): Color = Color(red, green, blue, alpha)
