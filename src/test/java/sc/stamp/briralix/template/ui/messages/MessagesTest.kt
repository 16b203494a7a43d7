package sc.stamp.briralix.template.ui.messages

import android.os.Bundle
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import app.briralix.Briralix
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.TemplateMessagingService
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.settle
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.settle as settleLooper
import testsupport.installPlayServices

/**
 * The seed user's messages from the Messages tab: opening an unread one opens its page in the
 * in-app web screen and lowers the unread count; a message the shop sends, announced by a push,
 * shows in the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MessagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The rule runs the main dispatcher on its own clock, so each wait goes through it.
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * fetchSemanticsNodes doesn't fail when nothing matches, so this can be polled.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Reads only the badge's current value.
     */
    private fun unread() = runBlocking { Briralix.authSession.unreadMessagesRepository.unreadMessagesBadge().first().number }

    @Test
    fun openingAMessageMarksItReadAndAPushedMessageJoinsTheList() {
        installPlayServices()
        signIn()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        shell.selectTab(3) { settle(it) }
        // The list and the count can arrive separately, so the wait covers both.
        settle { shows("Welcome to the app") && unread() == 2 }
        compose.onNode(hasText("Spring menu")).assertExists()
        // The seed user has read message 1 of 3.
        assertEquals(2, unread())

        // hasClickAction picks the message row rather than its inner text node.
        compose.onNode(hasText("Double points this weekend") and hasClickAction()).performClick()
        settle { shell.navControllerLiveData.value?.currentDestination?.id == R.id.fragment_web }
        assertEquals(R.id.fragment_web, shell.navControllerLiveData.value?.currentDestination?.id)
        // Opening the unread message lowers the count from 2 to 1.
        assertEquals(1, unread())
        shell.onBackPressedDispatcher.onBackPressed()
        // Waits for the list to show again before the push arrives.
        settle { shows("Welcome to the app") }

        // The shop sends a message; its push refreshes the open list and the unread count.
        val send = URL(server.url + "api/app/v2/admin/messages").openConnection() as HttpURLConnection
        send.requestMethod = "POST"
        send.doOutput = true
        send.setRequestProperty("Content-Type", "application/json")
        send.outputStream.use { it.write("""{"title":"Autumn menu","text":"Chestnut cake is here."}""".toByteArray()) }
        assertEquals(201, send.responseCode)
        // The push is delivered by calling onMessageReceived directly. Its id 4 follows the seed's
        // three messages.
        val service = Robolectric.buildService(TemplateMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Autumn menu")
            putString("message", "Chestnut cake is here.")
            putString("user_message_id", "4")
        }))
        settle { shows("Autumn menu") }
        compose.onNode(hasText("Chestnut cake is here.")).assertExists()
        // The stand-in marks a message read when its page is loaded, which Robolectric's WebView
        // doesn't do: it counts messages 2, 3 and 4.
        settle { unread() == 3 }
        assertEquals(3, unread())
    }

    @Test
    fun aListThatFailedToLoadOffersAReloadThatLoadsItAgain() {
        installPlayServices()
        signIn()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        shell.selectTab(3) { settle(it) }
        settle { shows("Welcome to the app") }

        // With the server gone, a pull to refresh fails and the list offers a reload.
        val port = server.port
        server.close()
        // The pull runs over the whole list, far enough for a refresh.
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Welcome to the app"))).performTouchInput { swipeDown() }
        // "再読み込み" is the reload label the failed list shows.
        settle { shows("再読み込み") }
        compose.onNode(hasText("再読み込み") and hasClickAction()).assertExists()

        // Back on the same address (a fresh server, so the user signs in again), the reload
        // brings the messages back.
        server = StandInServer("--port", port.toString())
        // The Compose screen is up now, so the wait goes through the rule's clock.
        signIn(::settle)
        compose.onNode(hasText("再読み込み") and hasClickAction()).performClick()
        // Both conditions are needed: the reload label gone alone doesn't mean the messages have
        // returned.
        settle { !shows("再読み込み") && shows("Double points this weekend") }
        compose.onNode(hasText("Double points this weekend")).assertExists()
        assertEquals(false, shows("再読み込み"))
    }

    // Before a Compose screen shows, only the main looper is run.
    private fun signIn(wait: (() -> Boolean) -> Unit = ::settleLooper) {
        // The old token is kept so a login left over from before doesn't count as this one.
        val before = Briralix.auth().token
        val login = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(login)("demo@example.com", "password123", "")
        wait { Briralix.auth().isLoggedIn() && Briralix.auth().token != before }
    }

    companion object {
        private lateinit var server: StandInServer

        // Before the app starts: BriralixConfig reads the server's address when it is created.
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
