package sc.stamp.briralix.template.ui.messages

import app.briralix.Briralix
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.model.MessageModel
import sc.stamp.briralix.template.ui.account.AccountUiState
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.StandInServer
import testsupport.settle

/**
 * MessagesViewModel as MessagesFragment drives it: a resume reloads the unread count from the
 * stand-in, a click on an unread message confirms it and lowers the count, an event is consumed.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesViewModelTest {
    private fun message(id: String, confirmed: Boolean) =
        MessageModel(id, "http://127.0.0.1/web/messages/$id", Message("t$id", "x", "<p>x</p>", Date(), confirmed, null, null))

    @Test
    fun unreadCountReloadsAndOnlyAnUnreadMessageIsConfirmedOnce() {
        val login = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(login)("demo@example.com", "password123", "")
        // Waits until the login request ends, success or failure; the next line checks that it
        // succeeded.
        settle { login.uiState.value !is AccountUiState.Loading }
        assertTrue(Briralix.auth().isLoggedIn())

        val unread = Briralix.authSession.unreadMessagesRepository
        val viewModel = MessagesViewModel(Briralix.authSession.messageRepository, unread, Briralix.authSession.messageNotifiedEventRepository)
        // Takes just the first emitted value, so each call reads the count once and returns.
        fun badge() = runBlocking { unread.unreadMessagesBadge().first().number }
        // The seed user has confirmed message 1 of 3.
        viewModel.refresh()
        // refresh works asynchronously, so the count is polled instead of read straight after.
        settle { badge() == 2 }
        assertEquals(2, badge())

        // Message 1 is already confirmed and message 3 is not: only "3" should reach
        // readMessageIds, taking the count from 2 to 1.
        viewModel.markAsConfirmed(message("1", confirmed = true))
        viewModel.markAsConfirmed(message("3", confirmed = false))
        settle { viewModel.uiState.value.readMessageIds.isNotEmpty() }
        assertEquals(listOf("3"), viewModel.uiState.value.readMessageIds)
        // The count is app-wide: a reload still under way from before may land first.
        settle { badge() == 1 }
        assertEquals(1, badge())

        // An event queued by onEvent and then consumed leaves the event list empty.
        viewModel.onEvent(MessagesEvent.Refresh)
        viewModel.consumeEvent(MessagesEvent.Refresh)
        assertEquals(emptyList<MessagesEvent>(), viewModel.uiState.value.events)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
