package common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import sc.stamp.briralix.R

/**
 * The OK label of a dialog's confirm button.
 */
val confirmButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
