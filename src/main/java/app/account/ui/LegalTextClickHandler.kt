package app.account.ui

import androidx.compose.ui.text.AnnotatedString

/**
 * Click handler of the legal text: the annotation tag at the clicked offset is one of the three
 * label strings, and the matching request runs.
 */
internal class LegalTextClickHandler(
    private val text: AnnotatedString,
    private val termsText: String,
    private val onRequestTerms: () -> Unit,
    private val privacyPolicyText: String,
    private val onRequestPrivacyPolicy: () -> Unit,
    private val storesPrivacyPolicyText: String,
    private val onRequestStoresPrivacyPolicy: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        when (text.getStringAnnotations(offset, offset).firstOrNull()?.tag) {
            termsText -> onRequestTerms()
            privacyPolicyText -> onRequestPrivacyPolicy()
            storesPrivacyPolicyText -> onRequestStoresPrivacyPolicy()
        }
    }
}
