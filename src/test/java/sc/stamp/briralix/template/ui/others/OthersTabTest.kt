package sc.stamp.briralix.template.ui.others

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.briralix.Briralix
import codereader.CheckinType
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AccountUiState
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import testsupport.settle
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.installPlayServices

/**
 * The Other tab (my page) from the shell: what OthersViewModel loads from the stand-in, where its
 * entries go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OthersTabTest {
    /**
     * The empty rule starts no activity, so each test can sign in first and then build the shell
     * itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waits through the compose rule; testsupport.settle is used instead where no Compose screen
     * exists yet.
     */
    private fun settle(done: () -> Boolean) = compose.settle(done)

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    // The list composes only the rows in view, so a row is scrolled to before it is read.
    private fun scrollTo(text: String): Boolean {
        // hasScrollAction alone also matches horizontally scrolling rows; requiring a vertical
        // axis range picks the page's list.
        compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText(text))
        return shows(text)
    }

    /**
     * Returns the destination after the switch, or null while the shell has no nav controller yet.
     */
    private fun TemplateActivity.openOthers(): Int? {
        selectTab(4) { settle(it) }
        compose.waitForIdle()
        return navControllerLiveData.value?.currentDestination?.id
    }

    @Test
    fun signedInMyPageShowsUserCardCouponsAndItemsAndItsEntriesGoOn() {
        installPlayServices()
        val login = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(login)("demo@example.com", "password123", "")
        // Uses testsupport.settle because no activity exists yet.
        testsupport.settle { login.uiState.value !is AccountUiState.Loading }
        assertTrue(Briralix.auth().isLoggedIn())

        // Built only after the login completed, so the shell starts signed in.
        val controller = Robolectric.buildActivity(TemplateActivity::class.java).setup()
        val shell = controller.get()
        assertEquals(R.id.fragment_others, shell.openOthers())
        // The greeting with the seed user's name, the available coupons, the
        // menu items the bottom navigation leaves to this tab, and the rows the meta asks for.
        settle { shows("Yamada Hanako 様") }
        for (text in listOf("Yamada Hanako 様", "One free drink", "Account", "Member card", "Invite friends", "Link a plastic card", "Enter a promotion code")) {
            assertTrue(text, scrollTo(text))
        }
        // The seed's point card format shows the card, which is kept for the barcode card.
        assertEquals("2900000000019", Briralix.authSession.pointCardRepository.getPointCard()?.code)

        val nav = shell.navControllerLiveData.value!!
        // Takes the nav host's first child fragment, which is the Others fragment only while
        // fragment_others is current; the reference is kept so its view model can still be read
        // after navigating away and back.
        val others = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as OthersFragment
        scrollTo("Invite friends")
        compose.onNode(hasText("Invite friends") and hasClickAction()).performClick()
        settle { nav.currentDestination?.id == R.id.fragment_user_promotion }
        assertEquals(R.id.fragment_user_promotion, nav.currentDestination?.id)
        nav.popBackStack()
        // Back on my page, onResume reloads it: it keeps the items past the tabs.
        settle { others.getViewModel().uiState.value is LoyaltyCardComposables.CardUiState.Content }
        val reloaded = (others.getViewModel().uiState.value as LoyaltyCardComposables.CardUiState.Content).otherItems
        // `-` drops those two names wherever they appear, so the check passes whether or not they
        // are present; the remaining names must match in this exact order.
        assertEquals(listOf("Account", "Member card", "Guide", "Point history", "Invite friends", "Coupon history", "Order history"), reloaded.map { it.name } - listOf("Link a plastic card", "Promotion code"))
        settle { shows("Yamada Hanako 様") }
        scrollTo("Link a plastic card")

        // The physical card row (and the seed's item of that name) opens the code reader in its card mode.
        compose.onAllNodes(hasText("Link a plastic card") and hasClickAction()).onFirst().performClick()
        // nextStartedActivity is null if the tap started nothing, and the next line then fails.
        val reader = shadowOf(shell).nextStartedActivity
        assertEquals(CodeReaderActivity::class.java.name, reader.component?.className)
        assertEquals(CheckinType.LOAD_PHYSICAL_CARD_CODE_128, reader.getSerializableExtra("sc.stamp.briralix.template.intent_code_reader_type"))
        // Ends the badge collectors that run in the view's lifecycle, and lets the shell's last
        // requests (the unread count the app keeps process-wide) finish here.
        controller.pause().stop().destroy()
        compose.waitForIdle()
        Thread.sleep(1000)
        compose.waitForIdle()
    }

    @Test
    fun signedOutMyPageOffersTheLogin() {
        installPlayServices()
        val controller = Robolectric.buildActivity(TemplateActivity::class.java).setup()
        val shell = controller.get()
        assertEquals(R.id.fragment_others, shell.openOthers())
        settle { shows("ログイン") }
        // A reload whose request fails shows the error instead of throwing.
        val others = shell.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as OthersFragment
        // With the server closed, the next load has nothing to connect to.
        server.close()
        // load is called directly and blocked on, so the Error state can be checked right after
        // without waiting for the UI.
        runBlocking { others.getViewModel().load() }
        assertTrue(others.getViewModel().uiState.value is LoyaltyCardComposables.CardUiState.Error)
        // The new server takes the same port, so requests the app already addresses to that port
        // reach it.
        server = StandInServer("--port", server.port.toString())
        runBlocking { others.getViewModel().load() }
        settle { shows("ログイン") }

        compose.onNode(hasText("ログイン") and hasClickAction()).performClick()
        val nav = shell.navControllerLiveData.value!!
        settle { nav.currentDestination?.id == R.id.auth_fragment }
        assertEquals(R.id.auth_fragment, nav.currentDestination?.id)
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * Reassigned when a test restarts the server, so stopServer closes the latest instance.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // One server for the whole class, started before any activity.
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
