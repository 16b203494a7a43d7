/*
 * The seed user is logged in directly through the repository. The activity is then started with a
 * copy of that user lacking birthday and gender, so the fragment opens in the editing state. The
 * test calls the screen's handler as the screen would and idles the main looper until the activity
 * finishes. Finally it reads the user back from the server.
 */
package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.briralix.Briralix
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.type.Gender
import testsupport.StandInServer
import testsupport.waitFor
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.GregorianCalendar

/**
 * Profile completion as the login opens it: ProfileRegisterActivity with the user lacking
 * birthday and gender; saving through the screen's handler puts them on the server, and the
 * activity closes with its result code.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRegisterTest {
    @Test
    fun savedBirthdayAndGenderReachTheServerAndTheActivityCloses() {
        val users = Briralix.authSession.userRepository
        val user = runBlocking {
            users.loginTemplate(LoginUserParameters.Data.Email("demo@example.com", "password123")).getOrThrow()
            users.getUser().getOrThrow().attributes
        }.copy(birthday = null, gender = null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProfileRegisterActivity::class.java)
            .putExtra("sc.stamp.briralix.template.intent_user", user)
        val controller = Robolectric.buildActivity(ProfileRegisterActivity::class.java, intent).setup()
        val activity = controller.get()
        // The nav host id comes from the library module's R, not the template's.
        val host = activity.supportFragmentManager.findFragmentById(sc.stamp.briralix.R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as ProfileRegisterFragment
        // Gives the fragment's view model time to take in the user before its state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(fragment.viewModel.value.state.value is RegisterUiState.EditingState)

        // GregorianCalendar months are zero-based, so (2001, 1, 3) is 3 February 2001, read back
        // below as "2001-02-03".
        val birthday = GregorianCalendar(2001, 1, 3).time
        ProfileGenderDateHandler(fragment)(Gender.MALE, birthday)
        // Advances the main looper in 20 ms steps until the save has finished the activity.
        waitFor({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }) { activity.isFinishing }
        assertTrue(fragment.viewModel.value.state.value is RegisterUiState.SavedState)
        assertTrue(activity.isFinishing)
        // The activity finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val saved = runBlocking { users.getUser().getOrThrow().attributes }
        assertEquals(Gender.MALE, saved.gender)
        assertEquals("2001-02-03", SimpleDateFormat("yyyy-MM-dd").format(saved.birthday!!))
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
