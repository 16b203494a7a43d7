/*
 * Runs when the web view flow completes. A non-null stamps user missing gender or birthday is sent
 * to ProfileRegisterActivity through the fragment's launcher first. Otherwise the view model is
 * told the stamps access token was taken, using the shopping variant in SHOPPING mode.
 */
package app.account.ui

import android.content.Intent
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.account.ProfileRegisterActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * Lambda class for WebView completion callback
 */
class WebViewCompletionLambda(private val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Check if we need to register user profile
        val user = fragment.viewModel.stampsUser.value
        // A null user skips the profile check and goes straight to the mode handling.
        if (user != null && (user.gender == null || user.birthday == null)) {
            val activity = fragment.activity
            // With no attached activity, nothing is launched and the token step is skipped as
            // well.
            if (activity != null) {
                val resultCode = ProfileRegisterActivity.resultCode
                val intent = Intent(activity, ProfileRegisterActivity::class.java)
                intent.putExtra("sc.stamp.briralix.template.intent_user", user)
                fragment.launcher.launch(intent)
            }
        } else {
            // Handle different completion modes
            when (fragment.webViewMode) {
                WebViewMode.REGISTRATION, WebViewMode.LOGIN -> {
                    fragment.viewModel.onStampsAccessTokenTaken()
                }
                WebViewMode.SHOPPING -> {
                    fragment.viewModel.onStampsAccessTokenTakenWithShopping()
                }
                else -> {}
            }
        }
    }
}
