/*
 * Composable that passes the login state, all five auth callbacks and the modifier unchanged to
 * showAuthButtons, adding no layout or logic of its own.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ShopifyAccountContent(
    isLoggedIn: Boolean,
    onAppleSignInClicked: () -> Unit,
    onNavigateMail: () -> Unit,
    onNavigateLogin: () -> Unit,
    onLineLoginClicked: () -> Unit,
    onMailAuthResultReceived: () -> Unit,
    modifier: Modifier,
) {
    showAuthButtons(isLoggedIn, onAppleSignInClicked, onNavigateMail, onNavigateLogin, onLineLoginClicked, onMailAuthResultReceived, modifier)
}
