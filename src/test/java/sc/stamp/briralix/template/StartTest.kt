package sc.stamp.briralix.template

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.briralix.Briralix
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.ContentState
import sc.stamp.briralix.template.ui.TemplateViewModel
import testsupport.StandInServer

/**
 * The start's data: TemplateViewModel, built with the repositories ViewModelFactory gives it, loads
 * the mini app's items and meta from the server stand-in. (TemplateActivity itself is still out of
 * the build; see tools/not-compiling.txt.)
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun templateViewModelLoadsTheMiniAppItems() {
        val repositories = Briralix.authSession
        val viewModel = TemplateViewModel(
            SavedStateHandle(), repositories.appRepository, repositories.ecUserRepository,
            repositories.deviceTokenRepository, repositories.checkinRepository,
            repositories.unreadMessagesRepository, repositories.cardRepository,
            repositories.pointCardRepository, repositories.userScriptRepository,
        )
        viewModel.fetchMeta()
        // The request runs on the IO dispatcher; the state is published on the main looper.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.contentState.value !is ContentState.Init) break
            Thread.sleep(25)
        }
        val state = viewModel.contentState.value
        assertTrue("state: $state", state is ContentState.Success)
        val names = (state as ContentState.Success).items.map { it.attributes.name }
        assertEquals(listOf("Home", "Coupons", "Shops", "Messages", "Account", "Member card",
            "Link a plastic card", "Promotion code", "Guide", "Invite friends"), names)
        // The meta lands in the template app meta repository the rest of the app reads.
        val meta = Briralix.templateAppMetaRepository
        assertEquals("101", meta.shopCardId)
        assertEquals("http://127.0.0.1/referral", meta.referralUrl)
        assertEquals(false, viewModel.isShopifyConnected.value)
        assertEquals(emptyList<Any>(), viewModel.menuItems.value)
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
