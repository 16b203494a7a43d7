/*
 * Routes the shop screen's map, telephone and link actions to other apps and browsers.
 * onCreateView hosts ShopComposables.ShopScreen in a ComposeView, passes it the shop from the
 * navigation arguments, and wires its callbacks to this fragment's private methods. openUrl
 * classifies each link with getUriType and picks a launcher for each kind: a custom tab, a PDF
 * opener, an external opener or an explicit intent.
 */
package sc.stamp.briralix.template.ui.shops

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.net.URISyntaxException

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import app.shop.ui.ShopComposables
import app.shop.ui.ShopFragmentArgs
import androidx.compose.ui.unit.dp
import app.support.openCustomTabUrl
import app.support.openPdfString
import app.support.openUrlString

import logging.AppLog
import theme.ScaffoldHost
import theme.ContentPadding
import theme.LocalPadding

import sc.stamp.briralix.model.UriType
import sc.stamp.briralix.model.getUriType

class ShopFragment : Fragment() {
    /**
     * navArgs reads the navigation arguments lazily, on first access.
     */
    private val viewModel by navArgs<ShopFragmentArgs>()

    /**
     * Each branch that needs a Context does nothing when the fragment is detached and context is
     * null.
     */
    private fun openUrl(uri: String) {
        when (getUriType(uri.toUri())) {
            UriType.SHOPIFY -> {}
            UriType.STORES_EC -> {}
            UriType.STAMPS -> {}
            UriType.HTTP -> {
                context?.let { openCustomTabUrl(it, uri, null) }
            }
            UriType.PDF -> {
                context?.let { openPdfString(it, uri, null) }
            }
            UriType.OPENABLE_INSIDE_BROWSER -> {
                context?.let { openCustomTabUrl(it, uri, null) }
            }
            UriType.OPENABLE_OUTSIDE_BROWSER -> {
                context?.let { openUrlString(it, uri, null) }
            }
            UriType.INTENT_SCHEME -> {
                val context = context ?: return
                // A malformed intent: URI is logged and dropped instead of crashing the screen.
                val intent = try {
                    Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    AppLog.i(e)
                    return
                }
                // Forcing BROWSABLE and clearing component and selector lets the link reach only
                // activities that accept browsable intents, not a specific component named inside
                // the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                val packageName = intent.`package`

                // Only intents that name another app's package are launched; an intent with no
                // package, or one naming this app, is ignored.
                if (packageName != null && context.packageName != packageName) {
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Target app is not installed: open its store page instead
                        try {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    "market://details?id=$packageName".toUri()
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            AppLog.i(e)
                        }
                    }
                }
            }
            UriType.CUSTOM_SCHEME -> {
                val context = context ?: return
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.i(e)
                }
            }
            // Unclassified links fall back to the same external opener used for
            // OPENABLE_OUTSIDE_BROWSER.
            UriType.UNKNOWN -> {
                context?.let { openUrlString(it, uri, null) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(null, false, false, null) {
                    CompositionLocalProvider(
                        LocalPadding provides ContentPadding(16.dp)
                    ) {
                        // Both the Shopify and stamps callbacks go through openUrl, so each link's
                        // own URI decides how it opens.
                        ShopComposables.ShopScreen(
                            shop = viewModel.shop,
                            onShowMap = ::openMap,
                            onShowTelephone = ::openTelephoneNumber,
                            onShowShopify = ::openUrl,
                            onShowStamps = ::openUrl,
                            null
                        )
                    }
                }
            }
        }
    }

    private fun openMap(latitude: Double, longitude: Double, name: String) {
        // The coordinates are both the geo point and the query, e.g. 35.0 and 139.0 give
        // geo:35.0,139.0?q=35.0,139.0.
        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun openTelephoneNumber(number: String) {
        val uri = Uri.parse("tel:$number")
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            startActivity(Intent(Intent.ACTION_DIAL, uri))
        } catch (e: ActivityNotFoundException) {
            AppLog.i(e)
        }
    }
}
