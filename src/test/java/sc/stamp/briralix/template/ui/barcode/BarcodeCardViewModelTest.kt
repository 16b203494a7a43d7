package sc.stamp.briralix.template.ui.barcode

import app.briralix.Briralix
import app.pointcard.BarcodeCardViewModel
import app.pointcard.UiState
import java.lang.ref.WeakReference
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.StandInServer
import testsupport.settle

/** The card's load: refused without a login (the auth-required state), cached once loaded. */
@RunWith(RobolectricTestRunner::class)
class BarcodeCardViewModelTest {
    /**
     * Each phase gets a new view model, and both read their repositories from the same Briralix
     * session, so only the login between them differs.
     */
    private fun viewModel() = BarcodeCardViewModel(
        WeakReference(RuntimeEnvironment.getApplication()),
        Briralix.authSession.cardRepository,
        Briralix.authSession.pointCardRepository,
    )

    @Test
    fun signedOutTheLoadEndsAuthRequiredAndSignedInTheCardIsReadyAndCached() {
        val signedOut = viewModel()
        // The load is started by handing the view model its own current state.
        signedOut.onStateChanged(signedOut.state.value)
        settle { signedOut.state.value is UiState.ErrorState }
        // The wait accepts any error state, but this cast then requires it to be the auth-required
        // one.
        val refused = signedOut.state.value as UiState.AuthRequiredState
        assertTrue(refused.resolveErrorData(RuntimeEnvironment.getApplication()).isAuth)
        assertNull(Briralix.authSession.pointCardRepository.getPointCard())

        LoginCredentialsHandler(LoginViewModel(Briralix.authSession.userRepository))("demo@example.com", "password123", "")
        settle { Briralix.auth().isLoggedIn() }
        val signedIn = viewModel()
        signedIn.onStateChanged(signedIn.state.value)
        settle { signedIn.state.value is UiState.ReadyState }
        assertEquals(105, signedIn.state.value.data?.attributes?.point)
        assertEquals("2900000000019", Briralix.authSession.pointCardRepository.getPointCard()?.code)
        // Cleared because the repository is held by the shared session and would otherwise hand
        // the cached card to later tests.
        Briralix.authSession.pointCardRepository.purgePointCard()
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
