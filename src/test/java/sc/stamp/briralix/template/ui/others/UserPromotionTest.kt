package sc.stamp.briralix.template.ui.others

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import testsupport.StandInServer
import testsupport.settle

/**
 * The invite screen from the my page's "Invite friends" row: the user's code; copy puts it
 * on the clipboard and says so in a snackbar, share opens the chooser with the invitation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UserPromotionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCodeIsCopiedAndShared() {
        val (controller, nav) = signedInMyPage(compose)
        val shell = controller.get()
        // The my page is a scrolling list, so the row is scrolled into view before it is tapped;
        // the matcher picks the first node with a vertical scroll range.
        compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText("Invite friends"))
        compose.onNode(hasText("Invite friends") and hasClickAction()).performClick()
        // Waits for both the destination and the user's code, since navigation alone does not mean
        // the code has loaded.
        compose.settle { nav.currentDestination?.id == R.id.fragment_user_promotion && shows(compose, "DEMO2026") }
        assertTrue(shows(compose, "DEMO2026"))
        // Both coupons' expiry shows as a date, as on the other coupon screens.
        val expiry = Regex("有効期限：\\d{4}/\\d{2}/\\d{2}")
        // Regex.matches needs the whole text entry to fit the expiry pattern, a date in four-,
        // two- and two-digit form, so an entry with anything more does not count.
        val dated = SemanticsMatcher("expiry date") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { expiry.matches(it.text) } }
        // Exactly two dated nodes, one for each coupon shown.
        assertEquals(2, compose.onAllNodes(dated).fetchSemanticsNodes().size)

        compose.onNode(hasText("コピー") and hasClickAction()).performClick()
        val clipboard = shell.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard is read right after the click, without waiting; only the snackbar is
        // waited for.
        assertEquals("DEMO2026", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        compose.settle { shows(compose, "紹介コードをコピーしました") }
        assertTrue(shows(compose, "紹介コードをコピーしました"))

        compose.onNode(hasText("紹介コードをシェアする") and hasClickAction()).performClick()
        // nextStartedActivity takes the oldest intent the activity has started, which here must be
        // the chooser.
        val chooser = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent in EXTRA_INTENT; the !! fails the test if it is
        // missing.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("紹介コード「DEMO2026」を入力してStampsに登録しよう！", share.getStringExtra(Intent.EXTRA_TEXT))
        close(compose, controller)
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
