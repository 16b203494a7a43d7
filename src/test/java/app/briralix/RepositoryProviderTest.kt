/*
 * Exercises the repositories behind Briralix.authSession against a StandInServer opened once for
 * the class and closed after it. The tests share that server's state, covering sign-up and login,
 * coupons and check-in, request headers and mini-app items. headersAndBearerTokenAreSent replaces
 * Briralix.instance, and the replacement stays for any test that runs after it.
 */
package app.briralix

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import j0.z_2
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.MyPagePreference
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.data.type.UserCouponStatus
import sc.stamp.briralix.template.TemplateApplication
import testsupport.StandInServer
import java.util.Date

/**
 * The data layer as the app joins it: TemplateApplication (from the manifest) creates Briralix,
 * whose RepositoryProvider talks to the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryProviderTest {
    /**
     * A getter rather than a stored value, so each use reads Briralix.authSession at that moment
     * instead of capturing it when the test object is built.
     */
    private val repositories get() = Briralix.authSession

    /**
     * Logs in with an account StandInServer must already know; getOrThrow fails the test if the
     * login fails.
     */
    private fun loginDemo() = runBlocking {
        repositories.userRepository.loginTemplate(LoginUserParameters.Data.Email("demo@example.com", "password123")).getOrThrow()
    }

    @Test
    fun signUpLogInFetchUserAndWrongPassword() = runBlocking {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is TemplateApplication)
        val users = repositories.userRepository
        // nanoTime makes the address unique, so account creation does not collide with one made
        // earlier on the same server.
        val email = "new-${System.nanoTime()}@example.com"
        users.createTemplate(CreateUserParameters.Data.Full(email, "secret-pass", Date(0), Gender.FEMALE, "Hanako", "Sato")).getOrThrow()
        // Creating the account leaves the user logged in without a separate login.
        assertTrue(Briralix.auth().isLoggedIn())

        users.logout()
        val login = users.loginTemplate(LoginUserParameters.Data.Email(email, "secret-pass")).getOrThrow()
        // The token in the login response is the one the auth repository keeps for later requests.
        assertEquals(login.meta.token, Briralix.authRepository.token)
        val user = users.getUser().getOrThrow().attributes
        assertEquals(email, user.email)
        assertEquals(Gender.FEMALE, user.gender)

        // A wrong password comes back as a failed Result, not a thrown exception, carrying the
        // server's detail and status code.
        val error = users.loginTemplate(LoginUserParameters.Data.Email(email, "wrong-pass")).exceptionOrNull()
        assertTrue(error is BriralixApiException)
        assertEquals("The email address or password is incorrect.", (error as BriralixApiException).errorData.detail)
        assertEquals(401, error.errorData.statusCode)
    }

    @Test
    fun consumedCouponMovesToUsedAndCheckinAddsStamp() = runBlocking {
        loginDemo()
        val coupons = repositories.userCouponRepository
        // Only a coupon without a confirm code is chosen, so it can be consumed with an empty code
        // string.
        val coupon = coupons.getUserCoupons(UserCouponStatus.AVAILABLE, null, null).getOrThrow().data
            .first { !it.attributes.confirmCode }
        coupons.consumeUserCoupon(coupon.id, "").getOrThrow()
        val used = coupons.getUserCoupons(UserCouponStatus.USED_OR_EXPIRED, null, null).getOrThrow().data
        // Once consumed, the coupon moves to the used-or-expired list with usedAt set.
        assertTrue(used.any { it.id == coupon.id && it.attributes.usedAt != null })

        val miniAppId = Briralix.config().miniAppId
        // The stamp count is read before the check-in so that the rise can be checked afterwards.
        val before = repositories.stampCardRepository.get(miniAppId).getOrThrow().attributes.validUserStampCount
        val checkin = repositories.checkinRepository
            .checkinTemplate(miniAppId, Uri.parse("https://stamps.example/ck/shibuya-2026")).getOrThrow()
        // qrKey equals the first path segment of the scanned URL, "ck".
        assertEquals("ck", checkin.qrKey)
        assertNotNull(checkin.checkin.title)
        val after = repositories.stampCardRepository.get(miniAppId).getOrThrow().attributes.validUserStampCount
        assertTrue(after > before)
    }

    @Test
    fun headersAndBearerTokenAreSent() = runBlocking {
        val requests = mutableListOf<Request>()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The new instance's client records each request in the interceptor before proceeding. The
        // "Stamps" name passed here is the value asserted for X-22INC-APP-NAME below.
        Briralix.instance = Briralix(
            context,
            BriralixConfig(context, BriralixConfig.ServerEnvironment.Production, "ja"),
            z_2("Stamps", interceptors = listOf(Interceptor { requests += it.request(); it.proceed(it.request()) })),
        )
        loginDemo()
        repositories.userRepository.getUser().getOrThrow()
        // The last recorded request is the getUser call, made after login, so it must carry the
        // bearer token.
        val last = requests.last()
        assertEquals("Bearer ${Briralix.authRepository.token}", last.header("AUTHORIZATION"))
        assertEquals(Briralix.authRepository.uuid, last.header("X-STAMPS-UUID"))
        assertEquals("template-client", last.header("X-APP-CLIENT-ID"))
        assertEquals("Android", last.header("X-STAMPS-OS"))
        assertEquals("Stamps", last.header("X-22INC-APP-NAME"))
        // The first recorded request carries no AUTHORIZATION header.
        assertEquals(null, requests.first().header("AUTHORIZATION"))
    }

    @Test
    fun miniAppItemsLoadWithTheirMeta() = runBlocking {
        // This test does not log in first.
        val response = repositories.appRepository.getTemplateAppItems(Briralix.config().miniAppId).getOrThrow()
        assertEquals(AppItemType.BARCODE_CARD, response.data.first { it.attributes.name == "Member card" }.attributes.type)
        // The item with enableScreenApi set carries the screen id "1".
        val guide = response.data.first { it.attributes.enableScreenApi }
        assertEquals("1", guide.attributes.screen?.screenId)
        assertEquals("101", response.meta.shopCardId)
        assertEquals(MyPagePreference.CardFormat.POINT, response.meta.myPagePreference?.cardFormat)
        assertTrue(response.meta.navibar?.title?.icon.orEmpty().endsWith("logo_header.png"))
    }

    /**
     * The server lives in the companion so one instance serves every test, opened before the first
     * and closed after the last.
     */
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
