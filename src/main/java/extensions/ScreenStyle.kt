package extensions

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** A screen's content column: it takes the whole screen. */
fun Modifier.applyScreenStyle(): Modifier = fillMaxSize()
