/*
 * Runs TemplateActivity under Robolectric against a StandInServer to check the shell around the
 * tabs: the toolbar items and tab icons from the server, the message and cart badges, push
 * handling in TemplateMessagingService, the check-in deep link, and the permissions asked at the
 * start. Tests that need an account call signIn first. Tests that inspect traffic call
 * recordRequests before signIn and start, so the requests go through the recording client. Each
 * settle wait is followed by an assertion of the same condition, so a wait that gives up still
 * fails on a readable check.
 */
package sc.stamp.briralix.template

import android.Manifest
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.briralix.Briralix
import app.briralix.BriralixConfig
import com.google.android.material.badge.BadgeDrawable
import com.google.firebase.messaging.RemoteMessage
import j0.z_2
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AccountUiState
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import sc.stamp.briralix.template.ui.web.WebActivity
import testsupport.StandInServer
import testsupport.installPlayServices
import testsupport.selectTab
import testsupport.settle

/**
 * The shell around the tabs: the toolbar menu the server sends, push notifications, the app's
 * deep link, and the permissions and location asked at the start.
 */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * A getter, so each use reads the application of the current test rather than one captured
     * when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // The requests the app sends, seen by a network interceptor of the settings store.
    private val requests = mutableListOf<Request>()

    private fun recordRequests() {
        // Replaces the Briralix singleton with one whose HTTP client appends each request to
        // requests and then passes it on unchanged. Requests made before this call go through the
        // previous instance and are not recorded. The list is filled on OkHttp threads and read on
        // the test thread, so every access is synchronized on the list.
        Briralix.instance = Briralix(app, BriralixConfig(app, BriralixConfig.ServerEnvironment.Production, Locale.getDefault().language),
            z_2(app.getString(R.string.app_name), interceptors = listOf(Interceptor { chain -> synchronized(requests) { requests += chain.request() }; chain.proceed(chain.request()) })))
    }

    private fun signIn() {
        val viewModel = LoginViewModel(Briralix.authSession.userRepository)
        // Calls the login handler directly, skipping the login screen; the credentials must match
        // a user known to the server.
        LoginCredentialsHandler(viewModel)("demo@example.com", "password123", "")
        // Waits until the login has left the Loading state, whether it succeeded or failed.
        settle { viewModel.uiState.value !is AccountUiState.Loading }
        // Fails here if the login did not succeed, before later steps fail for a less clear
        // reason.
        assertTrue(Briralix.auth().isLoggedIn())
    }

    private fun start(intent: Intent? = null): TemplateActivity {
        // Must come before buildActivity, since setup() creates, starts and resumes the activity
        // in one step.
        installPlayServices()
        return Robolectric.buildActivity(TemplateActivity::class.java, intent).setup().get()
    }

    /**
     * Returns null instead of failing when no showing dialog's standard message view contains the
     * text, so it can serve as a settle condition.
     */
    private fun shownMessage(text: String): Dialog? = ShadowDialog.getShownDialogs().firstOrNull {
        it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains(text) == true
    }

    @Test
    fun toolbarMenuShowsTheServersItemsWithTheirIconsAndOpensTheCodeReaderAndTheWebPage() {
        signIn()
        // Camera permission is granted up front so the code-reader item starts CodeReaderActivity
        // rather than asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        val menu = activity.binding.toolbar.menu
        // Glide loads each icon from the stand-in, which serves the seed's images as placeholder PNGs.
        settle { menu.size() == 2 && (0 until 2).all { menu.getItem(it).icon is BitmapDrawable } }
        assertTrue((0 until 2).all { menu.getItem(it).icon is BitmapDrawable })
        // So do the tabs' icons.
        val tabs = activity.binding.bottomNav.menu
        // Five tabs are expected, but only the first four must have bitmap icons.
        settle { tabs.size() == 5 && (0 until 4).all { tabs.getItem(it).icon is BitmapDrawable } }
        assertTrue((0 until 4).all { tabs.getItem(it).icon is BitmapDrawable })
        // Another tab and back: the first tab's page is shown again.
        activity.selectTab(1)
        activity.selectTab(0)
        // Runs the fragment transactions posted by the two tab switches before the visibility
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The primary navigation fragment must be shown again, not left hidden by the switch away
        // and back.
        assertFalse(activity.supportFragmentManager.primaryNavigationFragment!!.isHidden)
        // The message badge carries the user's unread count (the seed user has not read two of the three messages).
        settle { activity.viewModel.messageBadge.value?.number == 2 }
        assertEquals(2, activity.viewModel.messageBadge.value?.number)

        // performIdentifierAction runs the item's handler as a tap would; the first server item
        // opens the code reader.
        activity.binding.toolbar.menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val reader = shadowOf(activity).nextStartedActivity
        assertEquals(CodeReaderActivity::class.java.name, reader.component?.className)
        // The extra is compared through its toString, so the check holds for any Serializable
        // whose string is CHECKIN.
        assertEquals("CHECKIN", reader.getSerializableExtra("sc.stamp.briralix.template.intent_code_reader_type").toString())

        activity.binding.toolbar.menu.performIdentifierAction(menu.getItem(1).itemId, 0)
        val page = shadowOf(activity).nextStartedActivity
        // The second item's page arrives as the started intent's data URI, not as an extra.
        assertEquals(Uri.parse("http://127.0.0.1/news"), page.data)
    }

    @Test
    fun theQrItemAsksASignedOutUserToLogInFirst() {
        val activity = start()
        val menu = activity.binding.toolbar.menu
        // Waiting for both items makes sure the menu came from the server before the tap; without
        // signIn the user is signed out.
        settle { menu.size() == 2 }
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("sc.stamp.briralix.template.ui.account.AuthActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aPushMessageIsPostedAndRefreshesTheUnreadBadgeAndANewTokenReachesTheServer() {
        recordRequests()
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The service is created but not bound; onMessageReceived is then called directly with a
        // RemoteMessage wrapping the bundle.
        val service = Robolectric.buildService(TemplateMessagingService::class.java).create().get()
        val data = Bundle().apply {
            putString("title", "Spring menu")
            putString("message", "Strawberry tart is back.")
            putString("user_message_id", "2")
            putString("icon_url", server.url + "assets/messages/spring.png")
            putString("stamps_url", server.url + "web/messages/2")
            putString("badge", "1")
        }
        service.onMessageReceived(RemoteMessage(data))

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is looked up under id 2, the same number as user_message_id.
        val notification = manager.getNotification(2)
        assertEquals("template_notification", notification.channelId)
        assertEquals("Spring menu", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Strawberry tart is back.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The picture is the icon the stand-in serves.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        // Tapping opens the template and the web page of stamps_url on top of it.
        val intents = shadowOf(notification.contentIntent).savedIntents
        // The content intent holds a stack of two intents, the shell first and WebActivity on top,
        // so going back from the page lands in the shell.
        assertEquals(TemplateActivity::class.java.name, intents[0].component?.className)
        assertEquals(WebActivity::class.java.name, intents[1].component?.className)
        assertEquals(server.url + "web/messages/2", intents[1].getStringExtra("sc.stamp.briralix.template.intent_url"))
        // MessagingTasks loads the unread count again for the message badge.
        settle { synchronized(requests) { requests.any { it.url.encodedPath.endsWith("tmpl/user/unread_messages") } } }
        // The same check as the wait, asserted under the list's lock.
        assertTrue(synchronized(requests) { requests.any { it.url.encodedPath.endsWith("tmpl/user/unread_messages") } })

        // A new token must lead to a request on a user_devices path; only the first such request
        // is inspected, and it must be a POST.
        service.onNewToken("token-1")
        settle { synchronized(requests) { requests.any { it.url.encodedPath.endsWith("user_devices") } } }
        val upload = synchronized(requests) { requests.first { it.url.encodedPath.endsWith("user_devices") } }
        assertEquals("POST", upload.method)
    }

    @Test
    fun aCheckInDeepLinkChecksTheSignedInUserInAndAnUnmatchedOneShowsTheError() {
        signIn()
        installPlayServices()
        // The link's path carries the check-in code. For the signed-in user, the app shows a
        // message with the shop name and the stamps and points gained.
        val controller = Robolectric.buildActivity(TemplateActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("get-stamps://checkin/ck/shibuya-2026"))).setup()
        val activity = controller.get()
        settle { shownMessage("Shibuya shop") != null }
        assertNotNull(shownMessage("Shibuya shop: +1 stamp(s), +10 point(s)."))

        // newIntent delivers a second link to the running activity; a checkin link with no code
        // gets the generic unknown-error message.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("get-stamps://checkin")))
        val unknown = activity.getString(R.string.error_unknown)
        settle { shownMessage(unknown) != null }
        assertNotNull(shownMessage(unknown))
    }

    @Test
    fun theStartMakesTheChannelAsksToPostNotificationsAndAGrantedLocationReachesTheHeaders() {
        recordRequests()
        signIn()
        // The location is granted already, so the last permission the start asks is the notifications'.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(NotificationManager::class.java)
        // With notifications disabled, the start has to ask for POST_NOTIFICATIONS.
        shadowOf(manager).setNotificationsEnabled(false)
        // Drops the requests made by signIn, so the first recorded request is one made after the
        // start.
        requests.clear()
        val activity = start()
        assertNotNull(manager.getNotificationChannel("template_notification"))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The result 0 is PackageManager.PERMISSION_GRANTED, so the user is treated as having
        // allowed notifications, and permissionFlow must turn true.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        assertTrue(activity.viewModel.permissionFlow.value)

        settle { synchronized(requests) { requests.isNotEmpty() } }
        // Only the first request after the start is checked; its location header reads on because
        // ACCESS_FINE_LOCATION was granted.
        assertEquals("on", synchronized(requests) { requests.first() }.header("X-STAMPS-CONFIG-LOCATION"))
    }

    @Test
    fun theCartBadgeGoesOnTheShopsPagesOnlyAndShowsItsCount() {
        val activity = start()
        // Waits for the first connection value, so the manual true set below comes after it.
        settle { activity.viewModel.isVeldeNorConnected.value != null }
        // Only a connected shop's own domain counts as a shop page.
        assertFalse(activity.isUrlAllowed("https://shop.example/items/1"))
        // The domain and the connected flag are both set before the shop URL passes; neither is
        // tested alone.
        Briralix.templateAppMetaRepository.veldeNorShopDomain = "shop.example"
        activity.viewModel.isVeldeNorConnected.value = true
        assertTrue(activity.isUrlAllowed("https://shop.example/items/1"))
        // A connected shop still leaves pages outside its domain disallowed.
        assertFalse(activity.isUrlAllowed("http://127.0.0.1/news"))

        val badge = BadgeDrawable.create(activity)
        activity.updateBadge(badge, Badge(Badge.BadgeType.NUMBER, 12), activity)
        assertTrue(badge.isVisible)
        assertEquals(12, badge.number)
        // One more digit moves the badge 6sp.
        assertEquals((6 * activity.resources.displayMetrics.density).toInt(), badge.horizontalOffset)
        // A DOT badge drops the number and keeps only a dot.
        activity.updateBadge(badge, Badge(Badge.BadgeType.DOT, 1), activity)
        assertFalse(badge.hasNumber())
        // A NUMBER badge with a count of 0 hides the badge.
        activity.updateBadge(badge, Badge(Badge.BadgeType.NUMBER, 0), activity)
        assertFalse(badge.isVisible)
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
