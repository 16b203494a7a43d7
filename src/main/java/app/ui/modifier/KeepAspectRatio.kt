package app.ui.modifier

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/** Sizes the element to the width:height ratio given in whole units. */
fun Modifier.keepAspectRatio(width: Int, height: Int): Modifier = aspectRatio(width.toFloat() / height)
