package util

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Keeps a form at a readable width on wide screens. */
fun Modifier.formContainer(): Modifier = widthIn(max = 600.dp)
