/*
 * Chooses error-dialog content by kind: a plain message, an OK button bound to a callback, or the
 * detail of an ErrorData.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.account.ui.AccountErrorDialogComposables
import sc.stamp.briralix.data.ErrorData

class ErrorContentLambda2(
    private val kind: Int,
    private val error: Any?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 1 expects a () -> Unit and any kind other than 0 or 1 an ErrorData; a mismatched
        // payload fails the cast.
        when (kind) {
            0 -> Text(error as String)
            1 -> {
                val callback = error as () -> Unit
                TextButton(onClick = callback, content = AccountErrorDialogComposables.OkTextButtonLambda)
            }

            else -> {
                val errorData = error as ErrorData
                // A null detail still draws a Text, holding an empty string.
                Text(errorData.detail ?: "")
            }
        }
    }
}
