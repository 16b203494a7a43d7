/*
 * Base fragment for home screens that turns view-model events into navigation and external
 * launches. Subclasses supply viewModel and binding. bindViewModel subscribes to every event
 * stream. Web links become navigation actions. Intent, custom-scheme, PDF and custom-tab links
 * leave the app through the context, and failed launches are logged.
 */
package app.home

import app.account.ui.AuthFlowType
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import java.net.URISyntaxException
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.compose.ErrorMessageFormatter
import androidx.core.view.ViewCompat
import app.log.AppLog
import androidx.navigation.fragment.findNavController
import app.briralix.OutsideWebAction
import app.briralix.ShopifyWebAction
import app.briralix.VeldeNorWebAction
import app.briralix.WebAction
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.account.AuthActivity
import app.support.isShopifyUrl
import app.support.isVeldeNorUrl
import app.support.observeNonNull
import app.support.openCustomTab
import app.support.openPdf
import app.support.openUrl

abstract class HomeFragment : Fragment() {

  abstract val viewModel: HomeViewModel
  abstract val binding: ViewDataBinding

  /**
   * By default a scroll-to-top event opens the shops screen and a refresh event opens auth; both
   * go through the open hooks below, which do nothing unless a subclass overrides them.
   */
  open fun onScrollToTop() = openShops()
  open fun onRefreshRequested() = openAuth()

  // Layouts 3 to 5 name the two actions so; the others override the two above.
  open fun openAuth() {}
  open fun openShops() {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // binding must already be set up when this runs, because its root receives the insets
    // listener.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root, HomeInsetsListener(0))
  }

  /**
   * Call this only while the view exists: every observer uses viewLifecycleOwner, which throws
   * before the view is created, and the observers are removed when the view is destroyed.
   */
  fun bindViewModel() {
    viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
      val error = it.error
      if (error != null) {
        // An empty list shows the error in its error item; over items on screen it comes as a toast.
        ErrorMessageFormatter.showError(this, error, !it.empty)
      }
    }
    viewModel.refreshEvent.observeNonNull(viewLifecycleOwner) { onRefreshRequested() }
    viewModel.authEvent.observeNonNull(viewLifecycleOwner) {
      // The event's payload is ignored; auth always starts with the UNSPECIFIED flow type.
      AuthActivity.launch(requireActivity(), AuthFlowType.UNSPECIFIED)
    }
    viewModel.scrollTopEvent.observeNonNull(viewLifecycleOwner) { onScrollToTop() }

    viewModel.internalWebLink.observeNonNull(viewLifecycleOwner) {
      findNavController().navigate(WebAction(it, "WEB", null))
    }
    viewModel.externalWebLink.observeNonNull(viewLifecycleOwner) {
      findNavController().navigate(OutsideWebAction(it, "外部WEB", null))
    }
    viewModel.openLink.observeNonNull(viewLifecycleOwner) { requireContext().openUrl(it, null) }
    viewModel.customTabLink.observeNonNull(viewLifecycleOwner) { requireContext().openCustomTab(it, null) }
    viewModel.pdfLink.observeNonNull(viewLifecycleOwner) { requireContext().openPdf(it, null) }
    viewModel.shopifyLink.observeNonNull(viewLifecycleOwner) {

      val uri = Uri.parse(it)
      // The Shopify check runs first, so a URL that matches both checks opens the Shopify view in
      // SHOPPING mode; a URL that matches neither is dropped.
      when {
        uri.isShopifyUrl() -> findNavController().navigate(
            ShopifyWebAction(it, WebViewMode.SHOPPING, null, "ShopifyWEB")
        )
        uri.isVeldeNorUrl() -> findNavController().navigate(
            VeldeNorWebAction(it, "StoresWEB", null)
        )
      }
    }
    viewModel.storesLink.observeNonNull(viewLifecycleOwner) {
      findNavController().navigate(VeldeNorWebAction(it, "StoresWEB", null))
    }
    viewModel.brandLink.observeNonNull(viewLifecycleOwner) {
      // Brand links pass their own title as the third argument, where the other web actions pass
      // null.
      findNavController().navigate(WebAction(it.url, "ブランド", it.title))
    }
    viewModel.intentLink.observeNonNull(viewLifecycleOwner) {
      val ctx = requireContext()
      // Intent.parseUri throws URISyntaxException on a malformed intent URI; such a link is only
      // logged.
      val intent = try {
        Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
      } catch (e: URISyntaxException) {
        AppLog.instance.logError(e)
        return@observeNonNull
      }
      // BROWSABLE is added and component and selector are cleared, so the intent resolves only
      // through activity filters that accept browsable intents, not through a target named in the
      // URI.
      intent.addCategory(Intent.CATEGORY_BROWSABLE)
      intent.component = null
      intent.selector = null
      val pkg = intent.`package`
      // Only intents that name another app's package are started; one with no package, or with
      // this app's package, is dropped without notice.
      if (pkg != null && ctx.packageName != pkg) {
        try {
          ctx.startActivity(intent)
        } catch (ane: ActivityNotFoundException) {
          // When the target app is not installed, its store page is opened instead; if no app
          // handles that either, it is only logged.
          try {
            // The store URI is built from the package name taken from the parsed intent.
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
          } catch (ane2: ActivityNotFoundException) {
            AppLog.instance.logError(ane2)
          }
        }
      }
    }
    viewModel.customSchemeLink.observeNonNull(viewLifecycleOwner) {
      val ctx = requireContext()
      try {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
      } catch (ane: ActivityNotFoundException) {
        // A custom-scheme link that no app can handle is only logged.
        AppLog.instance.logError(ane)
      }
    }
  }

}
