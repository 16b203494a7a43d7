package codereader

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.briralix.Briralix
import app.stamps.OneShotEvent
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.BriralixCheckinException
import sc.stamp.briralix.data.parameter.LoginUserParameters
import testsupport.StandInServer
import testsupport.settle

/** A scanned check-in code goes through CodeReaderViewModel to the server and back as a Checkin or an error. */
@RunWith(RobolectricTestRunner::class)
class CodeReaderViewModelTest {
    /**
     * The seed user logs in first, and getOrThrow fails the test if that login fails. The view
     * model gets the same session's check-in and card repositories, and the handle key sets the
     * reader type to CHECKIN.
     */
    private fun viewModel(): CodeReaderViewModel {
        val repositories = Briralix.authSession
        runBlocking { repositories.userRepository.loginTemplate(LoginUserParameters.Data.Email("demo@example.com", "password123")).getOrThrow() }
        val handle = SavedStateHandle(mapOf("sc.stamp.briralix.template.intent_code_reader_type" to CheckinType.CHECKIN))
        return CodeReaderViewModel(handle, repositories.checkinRepository, repositories.cardRepository)
    }

    /**
     * Polls until loading is false, then returns what the latest event holds, or null if no event
     * was posted.
     */
    private fun <T> LiveData<OneShotEvent<T>>.await(vm: CodeReaderViewModel): T? {
        settle { vm.loading.value == false }
        return value?.value
    }

    @Test
    fun validCodeChecksIn() {
        val vm = viewModel()
        vm.checkin(Uri.parse("https://stamps.example/ck/shibuya-2026"))
        val checkin = vm.checkinResultView.await(vm)
        assertEquals("Checked in", checkin?.title)
        assertTrue(checkin?.detail.orEmpty().contains("stamp"))
        assertEquals(null, vm.errorView.value)
    }

    @Test
    fun foreignOrUnknownCodesEndAsErrors() {
        val vm = viewModel()
        // A URI with no code path ends as a BriralixCheckinException.
        vm.checkin(Uri.parse("https://stamps.example/"))
        assertTrue(vm.errorView.await(vm) is BriralixCheckinException)

        // This reuses the same view model. The server refuses the unknown code, so the error
        // carries the server's detail and no check-in result is ever posted.
        vm.checkin(Uri.parse("https://stamps.example/ck/nowhere-1"))
        val error = vm.errorView.await(vm)
        assertTrue(error is BriralixApiException)
        assertEquals("This code can't be used for a check-in.", (error as BriralixApiException).errorData.detail)
        assertEquals(null, vm.checkinResultView.value)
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
