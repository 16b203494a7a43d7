package sc.stamp.briralix.template.ui.others

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import testsupport.StandInServer
import testsupport.settle

/**
 * The promotion-code input's refusals: the form sends no empty code, and the server's error
 * (its title and detail) shows for a blank, an unknown and a used code; dismissing it gives the
 * form back with the code as typed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PromoCodeRefusalsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun send(code: String) {
        // The field keeps the last refused code, so it is cleared first or the new code would be
        // appended to it.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNode(hasText("送信") and hasClickAction()).performClick()
    }

    /**
     * Waits for the detail, checks the title, then dismisses the dialog and waits until it is
     * gone, so the next send finds only the form.
     */
    private fun refusedWith(detail: String) {
        compose.settle { shows(compose, detail) }
        assertTrue(detail, shows(compose, detail))
        // Every refusal here carries this same title.
        assertTrue(shows(compose, "Invalid input"))
        compose.onNode(hasText("OK") and hasClickAction()).performClick()
        compose.settle { !shows(compose, detail) }
        assertFalse(shows(compose, detail))
    }

    @Test
    fun emptyBlankUnknownAndUsedCodesAreRefused() {
        val (controller, nav) = signedInMyPage(compose)
        openPromoCodeInput(compose, nav)
        // Nothing typed: the form's submit stays disabled.
        compose.onNode(hasText("送信") and hasClickAction()).assertIsNotEnabled()

        // Spaces make the field non-empty, so the button is enabled and the blank code reaches the
        // server.
        send("   ")
        refusedWith("Please enter a promotion code.")
        send("NOSUCHCODE")
        refusedWith("This promotion code is not valid.")
        // The form is back (Loaded) with the refused code and can send again.
        assertTrue(shows(compose, "NOSUCHCODE"))
        compose.onNode(hasText("送信") and hasClickAction()).assertIsEnabled()
        assertEquals(R.id.fragment_promo_code_input, nav.currentDestination?.id)

        // A code is taken once; the second time the stand-in refuses it.
        send("SPRING2026")
        compose.settle { shows(compose, "プロモーションコードを送信しました") }
        compose.onNode(hasText("OK") and hasClickAction()).performClick()
        // The success OK leaves the input for the my page, so the input is opened again.
        openPromoCodeInput(compose, nav)
        send("SPRING2026")
        refusedWith("This promotion code has already been used.")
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
