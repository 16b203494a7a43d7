/*
 * Shows a barcode card description in a Compose screen with 16dp content padding, and handles
 * every link tapped in it through openUrl. The description text comes from the navigation
 * arguments. openUrl sorts each link by its UriType. Depending on the type, it navigates to an
 * in-app web destination, opens a custom tab, PDF viewer or external URL handler, or starts an
 * activity from an intent or custom-scheme link.
 */
package sc.stamp.briralix.template.ui.barcode

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.briralix.ShopifyWebAction
import app.briralix.VeldeNorWebAction
import app.briralix.WebAction
import app.log.AppLog
import java.net.URISyntaxException
import app.pointcard.BarcodeCardDescriptionFragmentArgs
import app.template.handlers.BarcodeScreen
import theme.ContentPadding
import theme.LocalPadding
import app.support.openCustomTab as openCustomTabUrl
import app.support.openPdf as openPdfString
import app.support.openUrl as openUrlString
import theme.ScaffoldHost
import sc.stamp.briralix.model.UriType
import sc.stamp.briralix.model.getUriType
import sc.stamp.briralix.model.shopify.WebViewMode

class BarcodeCardDescriptionFragment : Fragment() {

    /**
     * Despite its name this holds the navigation arguments, read lazily on first access.
     * barcodeCardDescription must be present in the arguments bundle, which the modal activity
     * supplies as start arguments for the graph.
     */
    private val viewModel by navArgs<BarcodeCardDescriptionFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so a view
            // recreated after back navigation does not keep the old composition alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost {
                    CompositionLocalProvider(LocalPadding provides ContentPadding(16.dp)) {
                        // openUrl is passed as the link callback, so every link tap in the
                        // rendered description goes through the routing below.
                        BarcodeScreen.Content(
                            viewModel.barcodeCardDescription.description,
                            ::openUrl,
                            null
                        )
                    }
                }
            }
        }
    }

    private fun openUrl(link: String) {
        // Each known type takes exactly one route, and any other value falls to else and is
        // ignored. The web actions carry a fixed label string per destination.
        when (link.toUri().getUriType()) {
            UriType.SHOPIFY -> {
                findNavController().navigate(
                        ShopifyWebAction(
                                link,
                                WebViewMode.SHOPPING,
                                null,
                                "ShopifyWEB"
                        )
                )
            }
            UriType.STORES_EC -> {
                findNavController().navigate(
                        VeldeNorWebAction(
                                link,
                                "StoresWEB",
                                null
                        )
                )
            }
            UriType.STAMPS -> {
                findNavController().navigate(
                        WebAction(
                                link,
                                "WEB",
                                null
                        )
                )
            }
            // Plain HTTP links and OPENABLE_INSIDE_BROWSER links take the same custom-tab path.
            // All context-based branches do nothing if the fragment is detached and context is
            // null.
            UriType.HTTP -> {
                context?.openCustomTabUrl(link, null)
            }
            UriType.PDF -> {
                context?.openPdfString(link, null)
            }
            UriType.OPENABLE_INSIDE_BROWSER -> {
                context?.openCustomTabUrl(link, null)
            }
            UriType.OPENABLE_OUTSIDE_BROWSER -> {
                context?.openUrlString(link, null)
            }
            // Inside apply, return@apply leaves only this lambda, so a malformed intent URI is
            // logged and the tap is dropped.
            UriType.INTENT_SCHEME -> context?.apply {
                val intent = try {
                    Intent.parseUri(link, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    AppLog.i(e)
                    return@apply
                }
                // Adding BROWSABLE and clearing component and selector means the link cannot name
                // an explicit activity. Resolution uses only action, data and package, and only
                // activities accepting the BROWSABLE category can match.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // An intent link with no package is silently dropped. For example, a link carrying
                // package=com.example.app opens that app, or its store page if the app is absent.
                val packageName = intent.`package`
                // Only hand off to other apps; fall back to the store page when the app is missing
                if (packageName != null && this.packageName != packageName) {
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // This market link can also throw ActivityNotFoundException, which is only
                        // logged.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
                        } catch (e2: ActivityNotFoundException) {
                            AppLog.i(e2)
                        }
                    }
                }
            }
            UriType.CUSTOM_SCHEME -> context?.apply {
                try {
                    // A missing handler for the custom scheme is logged and otherwise ignored.
                    startActivity(Intent(Intent.ACTION_VIEW, link.toUri()))
                } catch (e: ActivityNotFoundException) {
                    AppLog.i(e)
                }
            }
            // Unknown links get the same external open as OPENABLE_OUTSIDE_BROWSER.
            UriType.UNKNOWN -> context?.openUrlString(link, null)
            else -> Unit
        }
    }
}
