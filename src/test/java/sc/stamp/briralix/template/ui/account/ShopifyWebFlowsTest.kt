package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.webkit.CookieManager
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
import testsupport.StandInServer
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

    private fun settle(done: () -> Boolean) {
        repeat(400) {
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent = shadowOf(from).nextStartedActivity
        // The shell asks for the notification permission first.
        while (intent != null && intent.component?.className != type.name) intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The signed-out shell's chooser (Coupons tab), then the entry [label], to the shop's fragment. */
    private fun shopFromChooser(label: String): ShopifyWebViewFragment {
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val menu = shell.binding.bottomNav.menu
        settle { menu.size() > 1 }
        shell.binding.bottomNav.selectedItemId = menu.getItem(1).itemId
        compose.waitForIdle()
        compose.onNode(hasText(label) and hasClickAction()).performClick()
        val auth = next(shell, AuthActivity::class.java)
        var shop: ShopifyWebViewFragment? = null
        settle { shop = auth.supportFragmentManager.all().filterIsInstance<ShopifyWebViewFragment>().firstOrNull(); shop != null }
        return shop!!
    }

    /** The page at [url] starts loading, as the WebView tells its client. */
    private fun WebView.starts(url: String) = shadowOf(this).webViewClient.onPageStarted(this, url, null)

    /** The shop's page posts [json] to the app. */
    private fun WebView.posts(json: String) = (shadowOf(this).getJavascriptInterface("Android") as JsMessageBridge).postMessage(json)

    @Test
    fun loginPageRunsTheLoginMachineAndTakesTheForm() {
        val shop = shopFromChooser("ログイン")
        assertEquals(WebViewMode.LOGIN, shop.webViewMode)
        val web = shop.binding.webView
        assertEquals("https://shop.example/account/login", shadowOf(web).lastLoadedUrl)
        web.starts("https://shop.example/account/login")
        web.posts("""{"messageType": "LOGIN", "email": "shopper@example.com"}""")
        assertEquals("shopper@example.com", shop.viewModel.emailInput.value)
        assertEquals(LoginStateMachine.State.LoginFormSubmitted, shop.viewModel.loginStateMachine?.state)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }
            seed.writeText(File("stubs/server/data.json").readText()
                .replace("\"shopify\": null", SHOP)
                .replace("\"shopify_items\": null", ITEMS))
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
