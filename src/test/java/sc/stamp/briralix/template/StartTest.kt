package sc.stamp.briralix.template

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateHandle
import app.briralix.Briralix
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getThemeResourceId
import app.support.getToolbarColor
import app.template.handlers.UpdateRequiredDialog
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.data.UniversalNavigationItem
import sc.stamp.briralix.template.ui.ContentState
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.TemplateViewModel
import testsupport.StandInServer
import testsupport.installPlayServices
import testsupport.settle

/**
 * The start: TemplateViewModel, built with the repositories ViewModelFactory gives it, loads the
 * mini app's items and meta from the server stand-in, and TemplateActivity, the launcher, builds its
 * bottom navigation from them. The stand-in recommends a later version than the app's, so the start
 * offers the update over the screen.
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
            repositories.pointCardRepository, repositories.userScriptRepository, repositories.configRepository,
        )
        viewModel.fetchMeta()
        // The request runs on the IO dispatcher; the state is published on the main looper.
        settle { viewModel.contentState.value !is ContentState.Init }
        val state = viewModel.contentState.value
        assertTrue("state: $state", state is ContentState.Success)
        val names = (state as ContentState.Success).items.map { it.attributes.name }
        assertEquals(listOf("Home", "Coupons", "Shops", "Messages", "Account", "Member card",
            "Link a plastic card", "Promotion code", "Guide", "Invite friends", "Coupon history",
            "Order history"), names)
        // The meta lands in the template app meta repository the rest of the app reads.
        val meta = Briralix.templateAppMetaRepository
        assertEquals("101", meta.shopCardId)
        assertEquals("http://127.0.0.1/referral", meta.referralUrl)
        assertEquals(false, viewModel.isShopifyConnected.value)
        assertEquals(listOf(UniversalNavigationItem.Type.QR, UniversalNavigationItem.Type.WebView), viewModel.menuItems.value?.map { it.type })
    }

    @Test
    fun templateActivityShowsTheServersItemsInTheBottomNavigation() {
        installPlayServices()
        val activity = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        // With Play services as a phone has them, no error dialog: the location permission is asked.
        assertNull(playServicesDialog())
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
        val menu = activity.binding.bottomNav.menu
        // The items load on the IO dispatcher; the menu is built on the main looper.
        settle { menu.size() > 0 }
        // The first four items get tabs; the rest are grouped under the "other" tab.
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertEquals(listOf("Home", "Coupons", "Shops", "Messages", activity.getString(R.string.other_menu_title)), titles)
        // The first tab is selected and its host shows the home screen.
        assertEquals(activity.navigationItems[0].destinationId, activity.binding.bottomNav.selectedItemId)
        assertEquals(R.id.fragment_home_1, activity.navControllerLiveData.value?.currentDestination?.id)
    }

    @Test
    fun templateActivityOffersTheUpdateUntilItIsPutOff() {
        installPlayServices()
        val activity = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        var fragment: UpdateRequiredDialog? = null
        settle {
            fragment = activity.supportFragmentManager.findFragmentByTag("C") as UpdateRequiredDialog?
            fragment != null
        }
        val dialog = fragment!!.dialog as AlertDialog
        assertEquals("A new version of the app is available.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // "Later" records the cancel, so the update is not offered again for a while.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("C"))
        assertFalse(Briralix.templateAppMetaRepository.isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled())
    }

    @Test
    fun withoutPlayServicesTemplateActivityShowsTheirErrorDialog() {
        val activity = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val text = playServicesDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(text, text.endsWith("won't run without Google Play services, which are not supported by your device."))
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    /** The showing dialog of GoogleApiAvailability.getErrorDialog, if any. */
    private fun playServicesDialog() = ShadowDialog.getShownDialogs().firstOrNull {
        it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains("Google Play services") == true
    }

    @Test
    fun themeColoursAndIconsTheCodeReadsByAttributeComeFromTheTheme() {
        val activity = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val primary = activity.getColor(R.color.primary)
        // Form buttons (AuthButton) take the primary colour; the toolbar colour is the primary too.
        assertEquals(primary, activity.getPrimaryColor())
        assertEquals(primary, activity.getToolbarColor())
        assertNotEquals(0, activity.getSecondaryColor())
        assertEquals(R.drawable.ic_physical_card_load, activity.getThemeResourceId(R.attr.iconPhysicalCardLoad))
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The app sends BriralixConfig.sdkVersion (2.124.0); this seed recommends 2.200.0.
            val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }
            seed.writeText(File("stubs/server/data.json").readText().replace("\"2.100.0\"", "\"2.200.0\""))
            server = StandInServer("--data", seed.path)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
