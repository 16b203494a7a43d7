/*
 * Shows one dialog button whose content is chosen by kind, while the same captured click handler
 * is wired to it in every case.
 */
package app.account.ui

import androidx.compose.material.Button
import androidx.compose.runtime.Composable

internal class AccountDialogButtonLambda(
    private val onClick: () -> Unit,
    private val kind: Int
) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Kind 0 picks the delete content; every other value, negative ones included, falls
        // through to the cancel content.
        when (kind) {
            0 -> {
                Button(
                    onClick = onClick,
                    content = DeleteAccountDialogLambda
                )
            }

            else -> {
                Button(
                    onClick = onClick,
                    content = cancelButton
                )
            }
        }
    }

}
