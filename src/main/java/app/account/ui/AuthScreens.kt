/*
 * Builds the sign-up and sign-in screen from stateless Compose functions joined into one tree.
 * showAuthScreen holds the only MutableState, a remembered UiState that starts at Logout and is
 * handed to a lifecycle observer. showContent uses that state to pick either the button column or
 * the offline view. The button column embeds showLegalText, which splits the agreement sentence
 * into pieces and underlines and annotates the pieces that equal a link text, so taps can be
 * routed. Every callback is passed straight down from showAuthScreen, so the caller owns each
 * navigation action.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.graphics.util.splitByDelimiters
import app.support.LiteralDelimiterSplitter
import app.support.LongerFirstComparator
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor
import app.ui.compose.AuthButton
import app.ui.compose.observeLifecycle
import androidx.compose.material.Scaffold
import sc.stamp.briralix.template.R
import theme.LocalAppTypography
import theme.appColors

object AuthScreens {
    /**
     * The set of screen states is closed because the interface is sealed. The when in showContent
     * therefore needs no else branch, and a new state will not compile until it gets its own
     * branch there.
     */
    sealed interface UiState {
        data object Logout : UiState
        data object LoggedIn : UiState
    }

    /**
     * Renders the agreement sentence, choosing the register or login wording from isRegisterMode,
     * with the three link texts underlined and tappable. Taps are not resolved here: the tap
     * offset from ClickableText goes to an ActionDispatcher built from the same annotated string
     * and the three text and callback pairs.
     */
    @Composable
    fun showLegalText(
        isRegisterMode: Boolean,
        onRequestTerms: () -> Unit,
        onRequestPrivacyPolicy: () -> Unit,
        onRequestStoresPrivacyPolicy: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val termsText = stringResource(R.string.terms)
        val privacyPolicyText = stringResource(R.string.privacy_policy)
        val storesPrivacyPolicyText = stringResource(R.string.stores_privacy_policy)
        val dialogMessage = if (isRegisterMode)
            stringResource(R.string.by_creating_an_account_you_agree_to)
        else
            stringResource(R.string.by_logging_in_to_your_account_you_agree_to)
        val termsAnnotatedString = buildAnnotatedString {
            // The three link texts are ordered with LONGER_FIRST before being wrapped as
            // splitters, so the splitter sees them in a fixed order whatever their order in the
            // array literal.
            splitByDelimiters(
                dialogMessage,
                *arrayOf(storesPrivacyPolicyText, termsText, privacyPolicyText)
                    .sortedArrayWith(Comparator(LongerFirstComparator.LONGER_FIRST))
                    .map { LiteralDelimiterSplitter(it) }
                    .toTypedArray()
            ).forEach { str ->
                when (str) {
                    // Matching is by whole-string equality, so a piece is made clickable only if
                    // it equals a link text exactly, including case and spacing. Its annotation
                    // uses that text as both tag and item.
                    termsText, privacyPolicyText, storesPrivacyPolicyText -> {
                        pushStringAnnotation(str, str)
                        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                            append(str)
                        }
                        // pop closes the annotation pushed above; withStyle closes its own style.
                        // Without this pop the annotation would also cover every later piece, and
                        // taps on plain words would carry a link tag.
                        pop()
                    }

                    else -> append(str)
                }
            }
        }
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        // Palette colours are only read from the context outside of previews; the legal text itself uses a fixed grey.
        if (!isInspectionMode) {
            Color(context.getToolbarColor())
            Color(context.getPrimaryColor())
            Color(context.getSecondaryColor())
        }
        // Keyed on the annotated string and on every text and callback pair, so a new dispatcher
        // is created when the wording or a callback changes. With fewer keys, taps could reach
        // outdated lambdas or offsets into old text.
        val onClickHandler = remember(
            termsAnnotatedString,
            termsText, onRequestTerms,
            privacyPolicyText, onRequestPrivacyPolicy,
            storesPrivacyPolicyText, onRequestStoresPrivacyPolicy,
        ) {
            ActionDispatcher(
                termsAnnotatedString,
                termsText, onRequestTerms,
                privacyPolicyText, onRequestPrivacyPolicy,
                storesPrivacyPolicyText, onRequestStoresPrivacyPolicy,
            )
        }
        // The text is always dark grey and centred, whatever the palette, and the character offset
        // of each tap goes to onClickHandler.
        ClickableText(
            text = termsAnnotatedString,
            modifier = modifier,
            style = LocalAppTypography.current.caption.copy(
                color = Color(0xFF333333),
                textAlign = TextAlign.Center
            ),
            onClick = onClickHandler
        )
    }

    /**
     * Offline view: a centred image, a message and a full-width reload button, spaced 29 dp and
     * then 24 dp. The image has no content description, so screen readers skip it.
     */
    @Composable
    fun showErrorState(
        onRequestReload: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier = modifier) {
            Image(
                painterResource(R.drawable.ic_offline),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height(29.dp))
            Text(
                text = stringResource(R.string.no_internet_connection),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = LocalAppTypography.current.body
            )
            Spacer(Modifier.height(24.dp))
            AuthButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onRequestReload,
                text = stringResource(R.string.reload_page),
                textStyle = LocalAppTypography.current.body
            )
        }
    }

    /**
     * Stacks, from top to bottom, the register button, the legal text, the login button and a
     * useful-links caption. Register uses the secondary button style tinted with the accent
     * colour, while login uses the primary style; both are full width with a minimum height of 50
     * dp. isRegisterMode changes only the legal wording, not which buttons appear.
     */
    @Composable
    fun showAuthButtons(
        isRegisterMode: Boolean,
        onRequestRegister: () -> Unit,
        onRequestLogin: () -> Unit,
        onRequestTerms: () -> Unit,
        onRequestPrivacyPolicy: () -> Unit,
        onRequestStoresPrivacyPolicy: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier = modifier) {
            AuthButton(
                text = stringResource(R.string.reverification_register),
                onClick = onRequestRegister,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.dp),
                textStyle = LocalAppTypography.current.secondaryButton.copy(color = appColors().accent)
            )
            Spacer(Modifier.height(10.dp))
            showLegalText(
                modifier = Modifier.fillMaxWidth(),
                isRegisterMode = isRegisterMode,
                onRequestTerms = onRequestTerms,
                onRequestPrivacyPolicy = onRequestPrivacyPolicy,
                onRequestStoresPrivacyPolicy = onRequestStoresPrivacyPolicy,
            )
            Spacer(Modifier.height(20.dp))
            AuthButton(
                text = stringResource(R.string.login),
                onClick = onRequestLogin,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.dp),
                textStyle = LocalAppTypography.current.primaryButton
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.useful_links),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = LocalAppTypography.current.caption.copy(color = appColors().accent)
            )
        }
    }

    @Composable
    fun showContent(
        uiState: UiState,
        isRegisterMode: Boolean,
        onRequestRegister: () -> Unit,
        onRequestLogin: () -> Unit,
        onRequestTerms: () -> Unit,
        onRequestPrivacyPolicy: () -> Unit,
        onRequestStoresPrivacyPolicy: () -> Unit,
        onRequestReload: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Logout shows the buttons with 20 dp side padding, and LoggedIn shows the offline view
        // with 30 dp. In both branches the caller's modifier is extended rather than replaced.
        when (uiState) {
            UiState.Logout -> showAuthButtons(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                isRegisterMode = isRegisterMode,
                onRequestRegister = onRequestRegister,
                onRequestLogin = onRequestLogin,
                onRequestTerms = onRequestTerms,
                onRequestPrivacyPolicy = onRequestPrivacyPolicy,
                onRequestStoresPrivacyPolicy = onRequestStoresPrivacyPolicy,
            )

            UiState.LoggedIn -> showErrorState(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp),
                onRequestReload = onRequestReload
            )
        }
    }

    @Composable
    fun showAuthScreen(
        isRegisterMode: Boolean,
        onRequestRegister: () -> Unit,
        onRequestLogin: () -> Unit,
        onRequestTerms: () -> Unit,
        onRequestPrivacyPolicy: () -> Unit,
        onRequestStoresPrivacyPolicy: () -> Unit,
        onRequestReload: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Remembered so the state survives recomposition. Because it starts at Logout, the buttons
        // show first until the observer sets another value.
        val uiState = remember { mutableStateOf<UiState>(UiState.Logout) }
        // The observer receives the MutableState itself rather than its current value, so it can
        // change what is shown. Remembering the observer keeps a single instance for as long as
        // this composable stays in the composition.
        val loginStateHandler = remember { LifecycleLoginObserver(uiState) }
        observeLifecycle(loginStateHandler)
        // Reading uiState.value inside this content lambda makes the Scaffold content recompose
        // whenever the state changes. The caller's modifier goes to showContent, not to the
        // Scaffold.
        Scaffold {
            showContent(
                uiState = uiState.value,
                isRegisterMode = isRegisterMode,
                onRequestRegister = onRequestRegister,
                onRequestLogin = onRequestLogin,
                onRequestTerms = onRequestTerms,
                onRequestPrivacyPolicy = onRequestPrivacyPolicy,
                onRequestStoresPrivacyPolicy = onRequestStoresPrivacyPolicy,
                onRequestReload = onRequestReload,
                modifier = modifier,
            )
        }
    }
}
