/*
 * Serves the seed with Shopify meta added to mini app 1, then starts the shell twice: once signed
 * out so the app's meta is loaded, and again after signing in as the demo member. The second start
 * is expected to launch the EC migration activity. The test collects every intent the shell starts
 * until that one appears, builds the activity from it, and checks the card code, the title and the
 * migration token kept in the template meta repository. It also checks copying the code and that
 * the sign-in button navigates with the shop's login URL.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import app.briralix.Briralix
import java.io.File
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.settle
import testsupport.StandInServer
import testsupport.installPlayServices

/**
 * A Shopify app's member who has no Shopify account yet is sent to the EC migration when the
 * app starts signed in: the page shows the member card with its code to copy, keeps a
 * migration token for the shop's sign-up, and its sign-in opens the shop's login page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ECMigrationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun settle(done: () -> Boolean) = compose.settle(done)

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theMemberWithoutAShopAccountMovesTheCardToTheShop() {
        installPlayServices()
        // A first start stores the app's meta, the shop's domain among it; then the member signs in
        // and the app starts again.
        val first = Robolectric.buildActivity(TemplateActivity::class.java).setup()
        // More than four bottom items means the first start has loaded the meta; this first
        // controller is not torn down afterwards.
        testsupport.settle { first.get().binding.bottomNav.menu.size() > 4 }
        LoginCredentialsHandler(LoginViewModel(Briralix.authSession.userRepository))("demo@example.com", "password123", "")
        testsupport.settle { Briralix.auth().isLoggedIn() }
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val started = mutableListOf<Intent>()
        testsupport.settle {
            // nextStartedActivity hands out one intent per call and null once none remain, so each
            // pass drains all of them; the migration intent need not be the first one started.
            generateSequence { shadowOf(shell).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == ECMigrationActivity::class.java.name }
        }
        val intent = started.first { it.component?.className == ECMigrationActivity::class.java.name }
        // A non-null resolution means the manifest declares the migration activity.
        assertNotNull(shell.packageManager.resolveActivity(intent, 0))

        // Robolectric records started intents without launching them, so the activity is built
        // from the intent by hand.
        val migration = Robolectric.buildActivity(ECMigrationActivity::class.java, intent).setup().get()
        settle { shows("2900000000019") }
        assertEquals("オンラインストアへの引き継ぎ", migration.title.toString())
        assertTrue(shows("引き継ぐ会員証"))
        // The token is awaited before the assertion, since it need not be set by the time the card
        // code shows.
        settle { Briralix.templateAppMetaRepository.shopifyMigrationToken != null }
        assertNotNull(Briralix.templateAppMetaRepository.shopifyMigrationToken)

        compose.onNode(hasText("コピー") and hasClickAction()).performClick()
        val clipboard = migration.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("2900000000019", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        settle { shows("会員番号をコピーしました") }
        assertTrue(shows("会員番号をコピーしました"))

        compose.onNode(hasText("ログインして引き継ぐ") and hasClickAction()).performClick()
        // The nav host id comes from the sc.stamp.briralix R class, not the template one.
        val nav = androidx.navigation.Navigation.findNavController(migration, sc.stamp.briralix.R.id.nav_host_fragment_content_main)
        settle { nav.currentBackStackEntry?.arguments?.getString("url") != null }
        // The URL is the seeded shop.example domain followed by the account login path.
        assertEquals("https://shop.example/account/login", nav.currentBackStackEntry?.arguments?.getString("url"))
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The seed as a Shopify app.
            val seed = JSONObject(File("stubs/server/data.json").readText())
            seed.getJSONObject("mini_apps").getJSONObject("1").getJSONObject("meta").put(
                "shopify",
                JSONObject().put("shop_domain", "shop.example").put("custom_domain", "shop.example")
                    .put("is_multipass_available", false).put("enable_point_discount", false),
            )
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            server = StandInServer("--data", file.path)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
