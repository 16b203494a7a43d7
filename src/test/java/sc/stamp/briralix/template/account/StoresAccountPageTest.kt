package sc.stamp.briralix.template.account

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import java.io.File
import app.briralix.Briralix
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AccountUiState
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.StandInServer
import testsupport.installPlayServices

/**
 * The account page's exit link when the app's shop is a STORES EC shop (the seed with a
 * `velde_nor` shop domain): it opens the shop's exit page instead of the delete screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StoresAccountPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun settle(done: () -> Boolean) {
        repeat(400) {
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Signs [email] in, starts the shell and taps the Other tab's Account entry. */
    private fun accountPage(email: String): TemplateActivity {
        installPlayServices()
        val login = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(login)(email, "password123", "")
        testsupport.settle { login.uiState.value !is AccountUiState.Loading }
        assertTrue(Briralix.auth().isLoggedIn())
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val menu = shell.binding.bottomNav.menu
        settle { menu.size() > 4 }
        shell.binding.bottomNav.selectedItemId = menu.getItem(4).itemId
        settle { shows("Account") }
        compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText("Account"))
        compose.onNode(hasText("Account") and hasClickAction()).performClick()
        val nav = shell.navControllerLiveData.value!!
        settle { nav.currentDestination?.id == R.id.fragment_others_account }
        assertEquals(R.id.fragment_others_account, nav.currentDestination?.id)
        return shell
    }

    @Test
    fun exitLinkOpensTheStoresEcExitPage() {
        val shell = accountPage("demo@example.com")
        settle { shows("M20260000001") }
        compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
        val nav = shell.navControllerLiveData.value!!
        settle { nav.currentDestination?.id == R.id.fragment_others_stores_ec }
        assertEquals(R.id.fragment_others_stores_ec, nav.currentDestination?.id)
        val page = nav.currentBackStackEntry!!.arguments!!
        assertEquals("https://shop.stores.example/mypage/settings/exit", page.getString("url"))
        assertEquals("Leave membership", page.getString("title"))
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }
            seed.writeText(File("stubs/server/data.json").readText()
                .replace("\"velde_nor\": null,", "\"velde_nor\": {\"shop_domain\": \"shop.stores.example\", \"custom_domain\": null, \"user_name\": \"shop\"},"))
            server = StandInServer("--data", seed.path)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
