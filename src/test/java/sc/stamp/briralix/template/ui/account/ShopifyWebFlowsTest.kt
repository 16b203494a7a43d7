package sc.stamp.briralix.template.ui.account

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.ProductItem
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.template.ui.home.Home9Fragment
import app.briralix.Briralix
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.StateMachineType
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.TemplateActivity
import testsupport.settle
import testsupport.StandInServer
import testsupport.next
import testsupport.selectTab
import testsupport.installPlayServices
import web.links.JsMessageBridge

/**
 * The Shopify shop from the start: with a shop domain in the template meta, the chooser and the
 * home's shop items open ShopifyWebViewFragment. Robolectric's WebView loads nothing, so the page's
 * part is played here: its loads reach the app's WebViewClient and its messages the "Android"
 * object the app gave the page, as a shop page would send them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ShopifyWebFlowsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun settle(done: () -> Boolean) = compose.settle(done)

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The signed-out shell's chooser (Coupons tab), then the entry [label], to the shop's fragment. */
    private fun shopFromChooser(label: String): ShopifyWebViewFragment {
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        shell.selectTab(1) { settle(it) }
        compose.waitForIdle()
        compose.onNode(hasText(label) and hasClickAction()).performClick()
        val auth = shell.next(AuthActivity::class.java, ::settle)
        var shop: ShopifyWebViewFragment? = null
        settle { shop = auth.supportFragmentManager.all().filterIsInstance<ShopifyWebViewFragment>().firstOrNull(); shop != null }
        return shop!!
    }

    /** The page at [url] starts loading, as the WebView tells its client. */
    private fun WebView.starts(url: String) = shadowOf(this).webViewClient.onPageStarted(this, url, null)

    /** The shop's page posts [json] to the app, which takes it on the main thread. */
    private fun WebView.posts(json: String) {
        (shadowOf(this).getJavascriptInterface("Android") as JsMessageBridge).postMessage(json)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The request the WebView hands its client when the page leaves for [url]. */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun loginPageRunsTheLoginMachineAndTakesTheForm() {
        val shop = shopFromChooser("ログイン")
        assertEquals(WebViewMode.LOGIN, shop.webViewMode)
        val web = shop.binding.webView
        assertEquals("https://shop.example/account/login", shadowOf(web).lastLoadedUrl)
        // A page of another origin in the view can't post to the app.
        web.loadUrl("https://other.example/account/login")
        web.posts("""{"messageType": "LOGIN", "email": "other@example.com"}""")
        assertNull(shop.viewModel.emailInput.value)
        web.loadUrl("https://shop.example/account/login")
        web.starts("https://shop.example/account/login")
        web.posts("""{"messageType": "LOGIN", "email": "shopper@example.com"}""")
        assertEquals("shopper@example.com", shop.viewModel.emailInput.value)
        assertEquals(LoginStateMachine.State.LoginFormSubmitted, shop.viewModel.loginStateMachine?.state)

        // LINE sign-in: the app has no LINE channel (no custom URL), so the page's LINE link leaves
        // for the browser and no machine moves.
        val line = "https://access.line.me/oauth2/v2.1/authorize?response_type=code"
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(line)))
        assertEquals(line, shadowOf(shop.requireActivity()).nextStartedActivity.dataString)
        assertEquals(LoginStateMachine.State.LoginFormSubmitted, shop.viewModel.loginStateMachine?.state)
    }

    @Test
    fun socialPlusFormCountsOnlyOnItsOwnPage() {
        val shop = shopFromChooser("新規会員登録")
        val web = shop.binding.webView
        web.starts("https://shop.example/account/register")
        // A message of no known type is dropped; the Social Plus form before its page is refused.
        web.posts("""{"messageType": "CART", "email": "x@example.com"}""")
        assertNull(shop.viewModel.emailInput.value)
        web.posts("""{"messageType": "SOCIAL_REGISTRATION", "email": "line@example.com"}""")
        assertEquals(RegistrationStateMachine.State.Registration, shop.viewModel.registrationStateMachine?.state)

        web.starts("https://shop.example/apps/social-plus/registration")
        assertEquals(RegistrationStateMachine.State.SocialplusRegistration, shop.viewModel.registrationStateMachine?.state)
        web.posts("""{"messageType": "SOCIAL_REGISTRATION", "lastName": "Sato", "firstName": "Ken", "email": "ken@example.com", "birthday": "1990-01-02", "gender": "male"}""")
        assertEquals("ken@example.com", shop.viewModel.emailInput.value)
        assertEquals(RegistrationStateMachine.State.SocialplusRegistrationFormSubmitted, shop.viewModel.registrationStateMachine?.state)
        settle { shadowOf(web).lastLoadedUrl == "https://shop.example/account/logout" }
        assertEquals("https://shop.example/account/logout", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun registrationFormLogsTheWebSessionOutThenCheckoutRunsTheShoppingMachine() {
        val shop = shopFromChooser("新規会員登録")
        assertEquals(WebViewMode.REGISTRATION, shop.webViewMode)
        val web = shop.binding.webView
        assertEquals("https://shop.example/account/register", shadowOf(web).lastLoadedUrl)
        CookieManager.getInstance().setCookie("https://shop.example", "_shopify_s=abc")
        web.starts("https://shop.example/account/register")
        assertEquals(StateMachineType.REGISTRATION, shop.viewModel.currentStateMachineType())
        web.posts("""{"messageType": "REGISTRATION", "lastName": "Yamada", "firstName": "Hanako", "email": "hanako@example.com", "birthday": "2000-05-10", "gender": "female"}""")
        assertEquals("Hanako", shop.viewModel.firstNameInput.value)
        assertEquals("2000-05-10", shop.viewModel.birthdayInput.value)
        assertEquals(RegistrationStateMachine.State.RegistrationFormSubmitted, shop.viewModel.registrationStateMachine?.state)
        // PromoteLogin: the shop's web session is dropped (cookies, storage) and its logout page loaded.
        settle { shadowOf(web).lastLoadedUrl == "https://shop.example/account/logout" }
        assertEquals("https://shop.example/account/logout", shadowOf(web).lastLoadedUrl)
        assertNull(CookieManager.getInstance().getCookie("https://shop.example"))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)

        // The shop sends the new customer on to the checkout: the shopping machine takes over and
        // the checkout is opened again.
        web.starts("https://shop.example/checkouts/c1")
        settle { shadowOf(web).lastLoadedUrl == "https://shop.example/checkout" }
        assertEquals(StateMachineType.SHOPPING, shop.viewModel.currentStateMachineType())
        assertEquals("https://shop.example/checkout", shadowOf(web).lastLoadedUrl)
    }

    /** The home's [n]th shop product, tapped, to the shop's fragment in the shell. */
    private fun shopItem(shell: TemplateActivity, n: Int, title: String): ShopifyWebViewFragment {
        var list: RecyclerView? = null
        var at = -1
        settle {
            list = shell.supportFragmentManager.all().filterIsInstance<Home9Fragment>().firstOrNull { it.isResumed }?.binding?.recyclerView
            val adapter = list?.adapter as GroupAdapter<*>?
            at = (0 until (adapter?.itemCount ?: 0)).filter { adapter!!.getItem(it) is ProductItem }.getOrElse(n) { -1 }
            at >= 0
        }
        list!!.scrollToPosition(at)
        var item: View? = null
        settle { item = list!!.findViewHolderForAdapterPosition(at)?.itemView; item != null }
        assertTrue(item!!.texts().toString(), title in item!!.texts())
        var clickable = item!!
        while (!clickable.hasOnClickListeners() && clickable is ViewGroup) clickable = clickable.getChildAt(0)
        clickable.performClick()
        var shop: ShopifyWebViewFragment? = null
        settle { shop = shell.supportFragmentManager.all().filterIsInstance<ShopifyWebViewFragment>().firstOrNull { it.isResumed }; shop != null }
        return shop!!
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun signedInShopperGetsAMultipassLoginOnlyWhenTheWebSessionIsStale() {
        runBlocking { Briralix.authSession.userRepository.loginTemplate(LoginUserParameters.Data.Email("demo@example.com", "password123")).getOrThrow() }
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val shop = shopItem(shell, 0, "Canvas bag")
        assertEquals(WebViewMode.SHOPPING, shop.webViewMode)
        // No web session yet: the stand-in issues a multipass token for the page, which is opened
        // through the shop's multipass login.
        val web = shop.binding.webView
        settle { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, Regex("https://shop.example/account/login/multipass/[\\w-]{20,}").matches(shadowOf(web).lastLoadedUrl))
        assertFalse(Briralix.auth().isSpentTimeFromShopifyWebSessionCreated())
        web.posts("""{"messageType": "SHOPPING"}""")

        // The session is fresh now: the next item's page is loaded as it is.
        shell.onBackPressedDispatcher.onBackPressed()
        val next = shopItem(shell, 1, "Mug")
        assertEquals("https://shop.example/products/mug", shadowOf(next.binding.webView).lastLoadedUrl)

        // Leaving for the shop's logout page logs the app out too.
        val logout = request("https://shop.example/account/logout")
        shadowOf(next.binding.webView).webViewClient.shouldOverrideUrlLoading(next.binding.webView, logout)
        assertFalse(Briralix.auth().isLoggedIn())
    }

    @Test
    fun refusedMultipassOpensThePageAsItIs() {
        runBlocking { Briralix.authSession.userRepository.loginTemplate(LoginUserParameters.Data.Email("demo@example.com", "password123")).getOrThrow() }
        // The server starts afresh and no longer knows the app's session: it refuses the token.
        server.close()
        server = StandInServer("--data", seed.path, "--port", server.port.toString())
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val web = shopItem(shell, 0, "Canvas bag").binding.webView
        settle { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://shop.example/products/bag", shadowOf(web).lastLoadedUrl)
        // Still signed in, so the token was asked for, and refused: no web session was made.
        assertTrue(Briralix.auth().isLoggedIn())
        assertTrue(Briralix.auth().isSpentTimeFromShopifyWebSessionCreated())
    }

    companion object {
        private lateinit var server: StandInServer
        private val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }

        @BeforeClass @JvmStatic
        fun startServer() {
            seed.writeText(File("stubs/server/data.json").readText()
                .replace("\"shopify\": null", SHOP)
                .replace("\"shopify_items\": null", ITEMS)
                .replace("\"type\": \"home_1\"", "\"type\": \"home_9\""))
            server = StandInServer("--data", seed.path)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()

        const val SHOP = """"shopify": {"shop_domain": "briralix.myshopify.com", "custom_domain": "shop.example", "is_multipass_available": true, "enable_point_discount": false}"""
        const val ITEMS = """"shopify_items": [
          {"id": "7", "title": "Canvas bag", "image_url": "http://127.0.0.1/assets/home/bag.png", "min_price": 1200, "max_price": 1500, "link": "https://shop.example/products/bag"},
          {"id": "8", "title": "Mug", "image_url": "http://127.0.0.1/assets/home/mug.png", "min_price": 900, "max_price": 900, "link": "https://shop.example/products/mug"}]"""
    }
}
