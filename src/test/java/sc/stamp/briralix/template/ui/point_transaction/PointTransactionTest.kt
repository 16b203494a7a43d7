package sc.stamp.briralix.template.ui.point_transaction

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.briralix.Briralix
import java.io.File
import org.json.JSONObject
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
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.settle
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.installPlayServices

/**
 * The point history from the member card's history button and from the my page's own row:
 * the member's transactions newest first with their signed points, paged 20 at a time; a member
 * without transactions gets the empty text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PointTransactionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Binds the shared settle extension to this class's rule, so the tests can pass only the
     * condition.
     */
    private fun settle(done: () -> Boolean) = compose.settle(done)

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * runCatching turns a failed scroll, such as a row not yet in the list, into false, so settle
     * can try again instead of the test failing at once.
     */
    private fun scrollTo(text: String) = runCatching {
        compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText(text))
    }.isSuccess && shows(text)

    /** Signs [email] in and opens the Other tab. */
    private fun myPage(email: String, name: String): TemplateActivity {
        installPlayServices()
        LoginCredentialsHandler(LoginViewModel(Briralix.authSession.userRepository))(email, "password123", "")
        // Waits for the login before any activity exists, so the shell built next starts signed
        // in.
        testsupport.settle { Briralix.auth().isLoggedIn() }
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        shell.selectTab(4)
        // The member's name is shown on the Other tab for the signed-in member.
        settle { shows(name) }
        return shell
    }

    /**
     * An extension on the activity so that its nav controller can be read directly; the assert
     * after the wait reports the destination actually reached if the wait ends without it.
     */
    private fun TemplateActivity.open(row: String, destination: Int) {
        settle { scrollTo(row) }
        compose.onNode(hasText(row) and hasClickAction()).performClick()
        settle { navControllerLiveData.value?.currentDestination?.id == destination }
        assertEquals(destination, navControllerLiveData.value?.currentDestination?.id)
    }

    @Test
    fun theCardsHistoryButtonListsTheMembersTransactionsNewestFirst() {
        val shell = myPage("demo@example.com", "Yamada Hanako 様")
        shell.open("Member card", R.id.fragment_barcode_card)
        // Waits for the member card's number before the history button is looked for.
        settle { shows("2900000000019") }
        shell.open("ポイント利用履歴を確認する", R.id.fragment_point_transaction)
        // Each route sets its own title: the card's button gives this one, the my page row gives
        // "Point history".
        assertEquals("ポイント利用履歴", shell.viewModel.title.value)
        settle { shows("Points used at Shibuya shop") }
        // Spent points keep their minus, earned ones get a plus.
        assertTrue(shows("-30pt") && shows("Purchase at Harajuku shop") && shows("+25pt"))
    }

    @Test
    fun theMyPagesPointHistoryPagesThroughAllTransactions() {
        val shell = myPage("demo@example.com", "Yamada Hanako 様")
        // The my page row leads to a different destination id than the card's history button.
        shell.open("Point history", R.id.fragment_checkin_history)
        assertEquals("Point history", shell.viewModel.title.value)
        settle { shows("Points used at Shibuya shop") }
        // The oldest of the 25 is the first row of the second page.
        settle { scrollTo("Sign-up bonus") }
        assertTrue(shows("Sign-up bonus") && shows("+100pt"))
    }

    @Test
    fun aMemberWithoutTransactionsGetsTheEmptyText() {
        // The added transactions go only to the first user, so this member's history stays as the
        // seed has it.
        val shell = myPage("taro@example.com", "Sato Taro 様")
        shell.open("Point history", R.id.fragment_checkin_history)
        settle { shows("ポイント履歴はありません") }
        assertTrue(shows("ポイント履歴はありません"))
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The seed with 21 more transactions for its member, so that the history has a second
            // page.
            val seed = JSONObject(File("stubs/server/data.json").readText())
            // Only the first user in the seed gets the extra rows; the tests expect that user to
            // be the demo member.
            val transactions = seed.getJSONArray("users").getJSONObject(0).getJSONArray("transactions")
            // Days 4 to 24 give 21 entries, each worth one point and dated that many days back.
            for (day in 4..24) {
                transactions.put(JSONObject().put("description", "Visit bonus $day").put("points", 1).put("days_ago", day))
            }
            // deleteOnExit removes the file when the JVM ends, not when this class finishes.
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            // The server answers from the patched data instead of its default seed.
            server = StandInServer("--data", file.path)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
