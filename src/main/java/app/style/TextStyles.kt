package app.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.em

/** This style with its line height at [multiplier] times its font size. */
fun TextStyle.withLineHeight(multiplier: Float): TextStyle = copy(lineHeight = fontSize * multiplier)

/** This style with [em] of letter spacing. */
fun TextStyle.withLetterSpacing(em: Float): TextStyle = copy(letterSpacing = em.em)
