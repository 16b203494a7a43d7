/*
 * Hosts a Compose component screen built from the screen and revision ids in the navigation
 * arguments, and turns each destination that screen requests into an action. ComponentScreen.Root
 * calls onNavigationRequested, which converts the destination to a NavigationUri and branches on
 * its type. Most types navigate through the fragment's nav controller, and many do so only when
 * Briralix.instance.isLoggedIn() is true, otherwise going through navigateToLogin. The camera,
 * custom tab, PDF, browser and scheme cases start activities directly instead. Both result
 * launchers are registered as field initializers, so they exist before the fragment starts, as the
 * Activity Result API requires.
 */
package sc.stamp.briralix.template.ui.screen

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.briralix.Briralix
import app.briralix.ComponentScreenAction
import app.briralix.OutsideWebAction
import app.briralix.ShopifyWebAction
import app.briralix.VeldeNorWebAction
import app.briralix.WebAction
import app.component.screen.ActionToAccount
import app.component.screen.ActionToAuth
import app.component.screen.ActionToBarcodeCard
import app.component.screen.ActionToCouponHistory
import app.component.screen.ActionToCouponList
import app.component.screen.ActionToMessages
import app.component.screen.ActionToOrder
import app.component.screen.ActionToPointTransaction
import app.component.screen.ActionToPromoteCodeInput
import app.component.screen.ActionToShops
import app.component.screen.ActionToUserPromotion
import app.component.screen.ComponentScreen
import app.component.screen.ComponentScreenArgs
import app.support.ActivityUtils
import app.support.UriChecks
import support.openCustomTabUrl
import support.openPdfString
import support.openUrlString
import navigation.NavigationUri
import logging.AppLog
import java.net.URISyntaxException
import theme.ScaffoldHost
import sc.stamp.briralix.data.screen.content.Destination
import sc.stamp.briralix.model.UriType
import sc.stamp.briralix.model.getUriType
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import codereader.CheckinType

/**
 * 画面の一部を共通化したフラグメント
 */
class ComponentScreenFragment : Fragment() {

    /**
     * Navigation arguments for this destination, read from the fragment's arguments on first
     * access; screenId and revisionId may be null.
     */
    private val viewModel by navArgs<ComponentScreenArgs>()

    /**
     * Passed to CodeReaderActivity.Launcher.start only when the camera permission is not yet
     * granted; its ActivityResult is delivered to onCodeReaderResult.
     */
    private val codeReaderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onCodeReaderResult)

    /**
     * Handed to ActivityUtils.requestCameraPermission in the CameraPermission branch; the granted
     * flag is delivered to onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment's view is Compose only, and the strategy below releases the composition
        // with the view tree's lifecycle owner rather than on detach.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ScaffoldHost {
                    // A missing id becomes an empty string, as does the revision id below, so Root
                    // always receives non-null strings.
                    val id = viewModel.screenId ?: ""
                    ComponentScreen.Root(
                        screenId = id,
                        revisionId = viewModel.revisionId ?: "",
                        navigationHandler = ::onNavigationRequested,
                    )
                }
            }
        }
    }

    /**
     * Goes to the auth screen with the requested destination's title; only the title is passed
     * along, not the destination's uri.
     */
    fun navigateToLogin(destination: Destination) {
        val r = findNavController()
        r.navigate(ActionToAuth(destination.title))
    }

    /**
     * ナビゲーション要求時の処理
     */
    private fun onNavigationRequested(destination: Destination) {
        // Resolved lazily, so branches that never navigate, such as the code reader, custom tab,
        // browser and null cases, never call findNavController.
        val r by lazy { findNavController() }
        // A null result means the uri matched no known type, and the final null branch handles it
        // by only logging.
        val navUri: NavigationUri? = destination.toNavigationUri()
        // PointsHome uses a fixed string resource as its title and skips the login check, unlike
        // PointTransaction further down, which uses the destination's title and is login-gated.
        when (navUri) {
            is NavigationUri.PointsHome -> r.navigate(ActionToPointTransaction(getString(R.string.components_home_points)))

            is NavigationUri.CodeReader -> if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is already granted, so the reader starts without a result launcher.
                CodeReaderActivity.Launcher.start(
                    requireActivity(),
                    CheckinType.CHECKIN,
                )
            } else {
                // Without the camera permission the call also receives codeReaderLauncher, whose
                // result goes to onCodeReaderResult.
                CodeReaderActivity.Launcher.start(
                    requireActivity(),
                    CheckinType.CHECKIN,
                    codeReaderLauncher,
                )
            }

            is NavigationUri.ScreenAction -> {
                // Only the first path segment names the action: a path of /coupon/detail yields
                // "coupon" and drops the rest. An empty path yields null, and the request is
                // ignored.
                val action = navUri.uri.pathSegments.firstOrNull()
                if (action != null) {
                    // screenActionJson is always null here, so the target receives only the action
                    // name and the title.
                    val direction = ComponentScreenAction(
                        screenAction = action,
                        screenActionJson = null,
                        title = destination.title,
                    )
                    r.navigate(direction)
                }
            }

            is NavigationUri.CouponList -> if (Briralix.instance.isLoggedIn()) {
                // Each login-gated branch below follows the same rule: navigate when logged in,
                // otherwise redirect to auth with the same title.
                r.navigate(ActionToCouponList(destination.title))
            } else {
                navigateToLogin(destination)
            }

            is NavigationUri.CouponHistory -> if (Briralix.instance.isLoggedIn()) {
                r.navigate(ActionToCouponHistory(destination.title))
            } else {
                navigateToLogin(destination)
            }

            is NavigationUri.Order -> if (Briralix.instance.isLoggedIn()) {
                r.navigate(ActionToOrder(destination.title))
            } else {
                navigateToLogin(destination)
            }

            is NavigationUri.LoginRequired -> if (!Briralix.instance.isLoggedIn()) {
                // A logged-in user gets no navigation for this type; the only effect is the
                // redirect to auth for a signed-out user.
                navigateToLogin(destination)
            }

            is NavigationUri.Shops -> r.navigate(ActionToShops(destination.title))

            is NavigationUri.Messages -> {
                if (Briralix.instance.isLoggedIn()) {
                    r.navigate(ActionToMessages(destination.title))
                } else {
                    navigateToLogin(destination)
                }
            }

            is NavigationUri.Account -> if (Briralix.instance.isLoggedIn()) {
                r.navigate(ActionToAccount(destination.title))
            } else {
                navigateToLogin(destination)
            }

            is NavigationUri.PromoteCodeInput -> if (Briralix.instance.isLoggedIn()) {
                r.navigate(ActionToPromoteCodeInput(destination.title))
            } else {
                navigateToLogin(destination)
            }

            is NavigationUri.BarcodeCard -> if (Briralix.instance.isLoggedIn()) {
                r.navigate(ActionToBarcodeCard(destination.title))
            } else {
                navigateToLogin(destination)
            }

            is NavigationUri.CustomTab -> {
                // Without a url query parameter nothing happens. The tab opens with a null title,
                // unlike the WebUri cases, which pass the destination's title.
                val queryUrl = navUri.uri.getQueryParameter("url")
                if (queryUrl != null) {
                    openCustomTabUrl(
                        requireContext(),
                        queryUrl,
                        null,
                    )
                }
            }

            is NavigationUri.CameraPermission -> if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // This is the same start as the granted code reader case. When the permission is
                // missing, only the permission request is made here and the reader is not started.
                CodeReaderActivity.Launcher.start(requireActivity(), CheckinType.CHECKIN)
            } else {
                ActivityUtils.requestCameraPermission(
                    requireActivity(),
                    permissionLauncher,
                )
            }

            is NavigationUri.PointTransaction -> if (Briralix.instance.isLoggedIn()) {
                r.navigate(ActionToPointTransaction(destination.title))
            } else {
                navigateToLogin(destination)
            }

            is NavigationUri.UserPromotion -> {
                // Like Shops, this destination is reached without a login check.
                r.navigate(ActionToUserPromotion(destination.title))
            }

            is NavigationUri.WebUri -> {

                // The real target travels in the url query parameter, and getUriType decides
                // whether it opens in an in-app screen, a custom tab, another app, or the login
                // redirect.
                val queryUrl = navUri.uri.getQueryParameter("url")
                if (queryUrl != null) {
                    // 各URLタイプ
                    val uri = Uri.parse(queryUrl)
                    val uriType = getUriType(uri)
                    when (uriType) {
                        UriType.HTTP -> {
                            // These cases use the nullable context rather than requireContext, so
                            // a detached fragment skips the launch instead of throwing.
                            context?.let { openCustomTabUrl(it, queryUrl, destination.title) }
                        }
                        UriType.STAMPS -> {
                            // Login is needed only when UriChecks.requiresLogin reports it for
                            // this uri and the user is signed out; the title serves as both the
                            // page and toolbar title.
                            if (!UriChecks.requiresLogin(uri) || Briralix.instance.isLoggedIn()) {
                                r.navigate(WebAction(queryUrl, destination.title, destination.title))
                            } else {
                                navigateToLogin(destination)
                            }
                        }
                        UriType.STORES_EC -> {
                            r.navigate(
                                VeldeNorWebAction(
                                    url = queryUrl,
                                    title = destination.title,
                                    toolbarTitle = destination.title,
                                ),
                            )
                        }
                        UriType.PDF -> {
                            // PDF表示
                            context?.let { openPdfString(it, queryUrl, destination.title) }
                        }
                        // Shopify pages always open in WebViewMode.SHOPPING.
                        UriType.SHOPIFY -> {
                            r.navigate(
                                ShopifyWebAction(
                                    url = queryUrl,
                                    type = WebViewMode.SHOPPING,
                                    title = destination.title,
                                ),
                            )
                        }
                        // Outside-browser urls go through openUrlString, while inside-browser urls
                        // below use a custom tab, the same as plain HTTP.
                        UriType.OPENABLE_OUTSIDE_BROWSER -> {
                            context?.let { openUrlString(it, queryUrl, destination.title) }
                        }
                        UriType.OPENABLE_INSIDE_BROWSER -> {
                            context?.let { openCustomTabUrl(it, queryUrl, destination.title) }
                        }
                        UriType.INTENT_SCHEME -> {
                            context?.let { context ->
                                val intent = try {
                                    // A malformed intent: uri is logged, and return@let leaves
                                    // only this let block, so onNavigationRequested then returns
                                    // normally.
                                    Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                                } catch (e: URISyntaxException) {
                                    AppLog.error(e)
                                    return@let
                                }
                                // Adding BROWSABLE and clearing the component and selector means
                                // only activities that accept browsable links can match; an
                                // explicit component named in the uri cannot be targeted.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                val packageName = intent.`package`
                                // Only intents naming another app's package are started; one with
                                // no package, or with this app's own package, is dropped without a
                                // message.
                                if (packageName != null && context.packageName != packageName) {
                                    // アプリがインストールされている場合は起動、なければストアに遷移
                                    try {
                                        context.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        // If no activity handles the intent, the store page for
                                        // that package is opened. If no store app handles it
                                        // either, the error is logged.
                                        try {
                                            context.startActivity(
                                                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")),
                                            )
                                        } catch (e2: ActivityNotFoundException) {
                                            AppLog.error(e2)
                                        }
                                    }
                                }
                            }
                        }

                        UriType.CUSTOM_SCHEME -> {
                            context?.let { context ->
                                val u = uri.toString()
                                try {
                                    // The uri goes to whatever app handles ACTION_VIEW for its
                                    // scheme; if none does, the error is only logged.
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(u)))
                                } catch (e: ActivityNotFoundException) {
                                    AppLog.error(e)
                                }
                            }
                        }
                        // Unclassified urls are not dropped; they open through OutsideWebAction
                        // with the destination title as both page and toolbar title.
                        UriType.UNKNOWN -> r.navigate(
                            OutsideWebAction(
                                url = queryUrl,
                                title = destination.title,
                                toolbarTitle = destination.title,
                            ),
                        )
                        else -> {}
                    }
                }
            }
            // The destination's raw uri is logged, and the user sees no navigation.
            null -> AppLog.warn("Unknown destination type: ${destination.uri}")
        }
    }

    private fun onCodeReaderResult(result: ActivityResult) {
    }

    private fun onPermissionResult(isGranted: Boolean) {
    }
}
