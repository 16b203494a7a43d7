/*
 * Runs the app's main shell: a toolbar menu, a bottom navigation bar and a NavHostFragment in
 * R.id.content, all driven by TemplateViewModel. onCreate sets up the binding, the notification
 * channel and permission requests, then attaches observers that turn view model events into
 * dialogs, screen launches, menu rebuilds and badge updates. Startup content is loaded by
 * collecting contentState through UiStateCollector. The first initial navigation item sets
 * navControllerLiveData, and that value then gates deep links and up navigation. All toolbar
 * badges share one lazily created BadgeDrawable, so the latest badge or messageBadge value is what
 * shows.
 */
package sc.stamp.briralix.template.ui

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationActivity
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import sc.stamp.briralix.data.Checkin
import androidx.activity.viewModels
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.briralix.Briralix
import app.log.AppLog
import app.shop.ui.requestCodeReaderButton
import app.stamps.GlobalLayoutWrapper
import app.stamps.KeyboardVisibilityListener
import app.support.applyStatusBarStyle
import app.support.BottomMenuItem
import util.toErrorMessage
import app.support.MenuIconTarget
import app.support.TransitionType
import app.support.observeNonNull
import app.support.getThemeColor
import app.support.overridePendingTransitionCompat
import app.support.overrideTransition
import app.support.openUrl
import app.support.showMessageDialog
import app.template.handlers.AuthLauncher
import app.template.handlers.ForceUpdateHandler
import app.template.handlers.NavigationItemClickListener
import app.template.handlers.ViewModelFactory
import app.template.handlers.WebPageFragment
import app.ui.TemplateBinding
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.NotificationMessageData
import sc.stamp.briralix.data.UniversalNavigationItem
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.web.BaseWebFragment
import sc.stamp.briralix.template.ui.web.WebActivity
import kotlin.math.roundToInt

class TemplateActivity : AppCompatActivity(), NavController.OnDestinationChangedListener, BaseWebFragment.TitleListener {
    /**
     * Assigned in onCreate; touching it earlier, for example from a launcher callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TemplateBinding
    val viewModel: TemplateViewModel by viewModels { ViewModelFactory(this, this, null) }
    /**
     * Captured from the app bar in onCreate, before any destination change, so
     * onDestinationChanged can put the original outline back after clearing it.
     */
    private var savedOutlineProvider: ViewOutlineProvider? = null

    /**
     * Stays null until the first initial navigation item is observed. Its non-null value guards
     * that one-time setup, and until then handleDeepLink ignores intents and up navigation returns
     * false.
     */
    internal val navControllerLiveData = MutableLiveData<NavController>()
    /**
     * Lets onResume load unread messages unconditionally on the first resume and use
     * refreshMessagesIfNeeded's login and MESSAGE-item checks afterwards.
     */
    private var firstResume = true

    override fun onSupportNavigateUp(): Boolean {
        val currentFragment = currentFragment
        if (currentFragment is WebPageFragment) {
            val host = currentFragment.activity
            if (host != null && !currentFragment.isDetached) {
                val webView = currentFragment.getWebView()
                // Inside an attached web page, up steps back through the web
                // history first, and returns false so no fragment is popped.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                    return false
                }
            }
        }
        // Falls back to the nav graph's up; with no controller yet nothing is handled and false is
        // returned.
        val result = navControllerLiveData.value?.navigateUp() ?: false
        return result
    }

    /**
     * Created disabled, so the dispatcher skips it until its isEnabled is set. When it runs, it
     * selects the tab at INITIAL_INDEX instead of leaving the screen; with no navigation items it
     * does nothing.
     */
    internal val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                val uni = navigationItems.getOrNull(INITIAL_INDEX) ?: return
                binding.bottomNav.selectedItemId = uni.destinationId
            }
        }

    /**
     * The one-element list chain works as a series of guards: a controller must exist, the intent
     * URI's scheme must equal the configured app scheme, the user must be logged in, and
     * dataString must be non-null. Only then is the URI passed to launchDeepLink; in any other
     * case nothing happens.
     */
    internal fun handleDeepLink(intent: Intent) {
        listOf(navControllerLiveData.value)
                .filterNotNull()
                .filter { _ ->
                    val d = intent.data
                    return@filter d?.scheme == Briralix.config().app.scheme
                }
                .filter { _ -> Briralix.auth().isLoggedIn() }
                .find { _ -> intent.dataString != null }
                ?.run {
                    viewModel.launchDeepLink(Uri.parse(intent.dataString))
                }
    }

    /**
     * Registered while the activity is constructed, as the result API requires before the activity
     * starts; the picked content is not used here.
     */
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        activityResultRegistry
    ) { }

    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        activityResultRegistry
    ) { }

    // The code reader hands back the check-in it made; its title and detail are shown.
    val codeReaderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { IntentCompat.getParcelableExtra(it, "sc.stamp.briralix.template.intent_checkin", Checkin::class.java) }
            ?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let { showMessageDialog(it.title, it.detail.orEmpty()) }
    }

    /**
     * The VeldeNor connection is checked first, so with both connected only VeldeNor URLs pass. A
     * null URL is checked as an empty string, and with neither connected every URL is refused.
     */
    fun isUrlAllowed(url: String?): Boolean {
        return when {
            viewModel.isVeldeNorConnected.value == true -> Briralix.preferences().isVeldeNorUrl(url.orEmpty())
            viewModel.isShopifyConnected.value == true -> Briralix.preferences().isShopifyUrl(url.orEmpty())

            else -> false
        }
    }

    /**
     * Hides the badge first, so it shows only for a non-null value whose number is above zero. A
     * DOT drops the number and offset; a NUMBER moves the badge left by digit count. For example,
     * 42 gives 6sp, which at density 3.0 and font scale 1.0 becomes 18px, while 12345 is capped at
     * three digits, so 12sp. Gravity and colour are set again on every call because the same
     * drawable is reused.
     */
    fun updateBadge(badge: BadgeDrawable, value: Badge?, context: Context) {
        badge.isVisible = false

        if (value != null) {
            // Limits the badge text to three characters.
            if (badge.maxCharacterCount != 3) {
                badge.maxCharacterCount = 3
            }
            if (value.number > 0) {
                badge.isVisible = true
                when (value.badgeType) {
                    Badge.BadgeType.DOT -> {
                        badge.clearNumber()
                        badge.horizontalOffset = 0
                    }
                    Badge.BadgeType.NUMBER -> {
                        badge.number = Math.max(0, value.number)

                        // 6sp for every digit after the first, at most three digits
                        val offset = ((value.number.toString().length.coerceIn(1, 3) - 1) * 6.0f).sp
                        // Always holds, since the offset is built with sp just above; a failed
                        // check would throw IllegalStateException.
                        check(offset.isSp) { "Only Sp can convert to Px" }
                        val density = context.resources.displayMetrics.density
                        val fontScale = context.resources.configuration.fontScale
                        // Converts sp to px by hand: value × density × fontScale, rounded to the
                        // nearest pixel.
                        badge.horizontalOffset = (offset.value * density * fontScale).roundToInt()
                    }
                    else -> { }
                }
            } else {
                badge.isVisible = false
            }
        } else {
            { badge.isVisible = false }
        }

        if (badge.badgeGravity != BadgeDrawable.TOP_END) {
            badge.badgeGravity = BadgeDrawable.TOP_END
        }

        badge.backgroundColor = getThemeColor(R.attr.colorBottomMenu)
    }

    /**
     * The first child fragment of the NavHostFragment in R.id.content; null when that host is
     * missing or holds no fragment yet.
     */
    val currentFragment: Fragment?
        get() =
            (supportFragmentManager.findFragmentById(R.id.content) as? NavHostFragment?)
                ?.childFragmentManager
                ?.fragments?.getOrNull(0)

    /**
     * Runs on every launching and new intent. Intents without a notification URL return early;
     * otherwise the URL opens in WebActivity with a null title and no tracking screen.
     */
    private fun openNotificationUrl(intent: Intent) {
        val data = NotificationMessageData.from(intent)
        if (data.isEmptyUrl) {
            return
        }

        val message = data.url

        Intent(this, WebActivity::class.java).also {
            it.putExtra("sc.stamp.briralix.template.intent_url", message)
            it.putExtra("sc.stamp.briralix.template.intent_title", null as String?)
            it.putExtra("sc.stamp.briralix.template.intent_tracking_screen", null as String?)
            this.startActivity(it)
        }
    }

    /**
     * Gives both opening and closing the same slide_action_close animation; used only when the
     * launch intent carries the bottom-nav extra.
     */
    private fun overrideTransition() {
        overrideTransition(
            TransitionType.OPEN,
            R.anim.slide_action_close,
            R.anim.slide_action_close
        )

        overrideTransition(
            TransitionType.CLOSE,
            R.anim.slide_action_close,
            R.anim.slide_action_close
        )
    }

    internal fun refreshMessagesIfNeeded() {
        if (!Briralix.auth().isLoggedIn()) {
            return
        } else if (navigationItems.find { it.type == AppItemType.MESSAGE } == null) {
            return
        }
        viewModel.loadUnreadMessages()
    }

    /**
     * Restarts the shell as a fresh task with no transition animation. keepState reuses the stored
     * bottom-nav menu id; otherwise null is passed, and that extra key is still written.
     */
    object Launcher {
        fun launch(activity: Activity, keepState: Boolean) {
            launchWithBottomNavIndex(activity, if (keepState) Briralix.preferences().selectedBottomNavigationViewMenuId else null)
        }

        fun launchWithBottomNavIndex(activity: Activity, bottomNavId: Int?) {
            val intent = Intent(activity, TemplateActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("sc.stamp.briralix.template.intent_default_bottom_nav_index", bottomNavId)
            }
            activity.startActivity(intent)
            activity.overridePendingTransitionCompat(0, 0)
        }
    }

    /**
     * Keeps a title that is already set and non-empty, so a web page's title fills in only where
     * the destination supplied none; onDestinationChanged resets it on each navigation.
     */
    override fun setFragmentTitle(fragment: BaseWebFragment, title: String) {
        viewModel.title.value = viewModel.title.value.takeUnless { it.isNullOrEmpty() } ?: title
    }

    /**
     * installSplashScreen must run before super.onCreate, so the splash and status bar style come
     * first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val context = this@TemplateActivity

        installSplashScreen()
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)

        // Forces light mode for the whole app; the check skips the setter when light mode is
        // already set.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // The view model and lifecycle owner are set so that layout expressions follow the
        // LiveData values.
        val binding = TemplateBinding.inflate(layoutInflater)
        binding.also {
            it.setViewModel(this.viewModel)
            it.lifecycleOwner = this@TemplateActivity
            this.setContentView(it.root)
            this.binding = it
        }

        // Runs on every create; creating a channel whose id already exists keeps the user's
        // settings for it.
        ContextCompat.getSystemService(context, NotificationManager::class.java)
            ?.createNotificationChannel(
                NotificationChannel(
                    context.getString(R.string.template_notification_channel_id),
                    context.getString(R.string.general_fcm_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    this.enableLights(true)
                    this.lightColor = Color.WHITE
                    this.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
            )

        // Only for logged-in users. From Android 13 the current notification state is recorded and
        // pushed, and POST_NOTIFICATIONS is requested when notifications are off. Older versions
        // need no runtime permission, so the FCM token is sent directly.
        if (Briralix.auth().isLoggedIn()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                viewModel.permissionFlow.value = NotificationManagerCompat.from(this).areNotificationsEnabled()
                viewModel.pushPermission()
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    notificationPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                }
            } else {
                viewModel.dispatchFcmToken()
            }
        }

        setSupportActionBar(binding.toolbar)
        // Titles are not shown through the action bar itself; the layout binds viewModel.title
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        savedOutlineProvider = binding.appBar.outlineProvider

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The bottom bar hides while the keyboard is open and comes back only on a top-level
        // destination.
        val onKeyboardVisibilityChanged: (Boolean) -> Unit = { isOpen ->
            binding.bottomNav.visibility = if (isOpen || viewModel.isTopLevelDestination.value != true) View.GONE else View.VISIBLE
        }
        // Null when the content view or its view tree observer is unavailable; then no keyboard
        // tracking is registered.
        val keyboardListener = findViewById<View>(android.R.id.content)?.rootView?.viewTreeObserver?.let { observer ->
            KeyboardVisibilityListener(this, onKeyboardVisibilityChanged).also { observer.addOnGlobalLayoutListener(it) }
        }
        if (keyboardListener != null) {
            application.registerActivityLifecycleCallbacks(GlobalLayoutWrapper(this, keyboardListener))
        }

        // Runs its setup once, guarded by navControllerLiveData. The tab is selected before the
        // controller is stored, and the launch intent's deep link is handled only now because
        // handleDeepLink needs a controller.
        viewModel.initialNavigationItem.observe(
            this,
            Observer { p1 ->
                if (navControllerLiveData.value != null) return@Observer
                binding.bottomNav.selectedItemId = p1.destinationId
                navControllerLiveData.value = findNavController(R.id.content)
                handleDeepLink(intent)
                viewModel.loadUnreadMessages()
            }
        )

        viewModel.primaryAction.observeNonNull(this) { it.handlePrimaryActions(this@TemplateActivity) }

        viewModel.webLink.observeNonNull(this) { launchWebItems(it, R.string.msg_no_browser_for_url) }

        viewModel.sharedText.observeNonNull(this) { shareText(it) }

        viewModel.multilineText.observeNonNull(this) { multiline(it) }

        // For login, the success watcher is registered before LaunchActivity opens, so returning
        // logged in relaunches the shell; the introduction path adds no watcher.
        viewModel.authRequest.observeNonNull(this) { when (it) {
            AuthLauncher.REQUEST_LOGIN -> {
                watchForLoginSuccess()
                Intent(this, LaunchActivity::class.java).also { it.putExtra(LaunchActivity.SERIALIZED_EXTRA_STARTUP_PAGE, IntroductionResponse.StartupPage.LOGIN); this.startActivity(it) }
            }
                AuthLauncher.REQUEST_INTRODUCTION -> {
                    Intent(this, LaunchActivity::class.java).also { it.putExtra(LaunchActivity.SERIALIZED_EXTRA_STARTUP_PAGE, IntroductionResponse.StartupPage.INTRODUCE); this.startActivity(it) }
                }
            } }

        viewModel.shopsEvent.observeNonNull(this, requestCodeReaderButton)
        // The toolbar's QR item: a signed-in user checks in with the code reader, anyone else logs in
        // first. A deep link's check-in shows as the code reader's does; a failure shows why.
        viewModel.successEvent.observeNonNull(this, requestCodeReaderButton)
        viewModel.refreshEvent.observeNonNull(this, AuthLauncher(this))
        viewModel.checkinEvent.observeNonNull(this) { showMessageDialog(it.title, it.detail.orEmpty()) }
        viewModel.errorEvents.observeNonNull(this) { showMessageDialog(message = it.toErrorMessage(this)) }
        // A signed-in member of a Shopify app without a Shopify account yet (ecMigrationCoroutine)
        // moves the member card to the shop.
        viewModel.dismissEvent.observeNonNull(this) { startActivity(Intent(this, ECMigrationActivity::class.java)) }

        // Rebuilds the toolbar menu with whatever badge value is current at the time.
        viewModel.menuItems.observe(
            this,
            Observer {
                populateMenu(binding.toolbar.menu, it, viewModel.badge.value)
            }
        )

        viewModel.isTopLevelDestination.observe(
            this,
            Observer {
                binding.bottomNav.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        )

        viewModel.dialogInfo.observeNonNull(this) { showDialogInfo(it) }

        // The observer is attached before the fetch starts, so the requirement result reaches
        // ForceUpdateHandler.
        viewModel.versionRequirementEvent.observeNonNull(this, ForceUpdateHandler(this))
        viewModel.fetchVersionRequirements()

        // A change in either connection invalidates the menu, so onPrepareOptionsMenu runs
        // isUrlAllowed again for each item's badge.
        viewModel.isShopifyConnected.observe(
            this,
            Observer {
                invalidateOptionsMenu()
            }
        )

        viewModel.isVeldeNorConnected.observe(
            this,
            Observer {
                invalidateOptionsMenu()
            }
        )

        // badge and messageBadge both update the one shared drawable, so whichever emitted last is
        // shown.
        viewModel.badge.observe(
            this,
            Observer {
                updateBadge(
                    badgeLazy.value,
                    it,
                    this
                )
            }
        )

        viewModel.messageBadge.observe(
            this,
            Observer {
                updateBadge(
                    badgeLazy.value,
                    it,
                    this
                )
            }
        )

        // The location permission is requested only when Play Services is available. Otherwise
        // Play Services' own error dialog is shown; getErrorDialog can return null, in which case
        // nothing is shown.
        if (!Briralix.location().hasLocationPermission()) {
            val availability = GoogleApiAvailability.getInstance()
            val status = availability.isGooglePlayServicesAvailable(this)
            when (status) {
                ConnectionResult.SUCCESS -> {
                    AppLog.instance.log("Request location permission")
                    this.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
                else -> {
                    availability.getErrorDialog(this, status, 22200)?.show()
                }
            }
        }

        // Does nothing until the location permission is granted.
        Briralix.location().startLocationUpdates()

        Briralix.preferences().purgeShopifyMigrationToken()

        // The key is present only in launches made through Launcher, even when its value is null.
        if (intent.extras?.keySet()?.contains("sc.stamp.briralix.template.intent_default_bottom_nav_index") == true) {
            overrideTransition()
        }

        openNotificationUrl(intent)

        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed; each
        // state goes to UiStateCollector.
        lifecycleScope.launch {
            viewModel.contentState
                .collect(UiStateCollector(this@TemplateActivity))
        }
    }

    /**
     * Handles the new intent directly; getIntent() is not replaced here, so other code still sees
     * the original launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleDeepLink(intent)
        openNotificationUrl(intent)
    }

    /**
     * Returning true keeps the menu shown; without loaded items the list is empty and every
     * existing item is removed.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        populateMenu(menu, viewModel.menuItems.value ?: emptyList(), viewModel.badge.value)
        return true
    }

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
            viewModel.loadUnreadMessages()
        } else {
            refreshMessagesIfNeeded()
        }
    }

    /**
     * Reuses existing items by position and adds missing ones with id and order equal to their
     * index. Each item gets its click listener and a Glide-loaded icon, and an item with neither
     * icon URL nor resource throws. Extra items are then removed from the end: for example, four
     * items with a two-entry list lose the last item twice.
     */
    private fun populateMenu(menu: Menu?, list: List<UniversalNavigationItem>, badge: Badge?) {
        menu ?: return

        for ((index, item) in list.withIndex()) {
            ((if (index in 0 until menu.size()) menu.getItem(index) else null)
                ?: menu.add(0, index, index, null))
            .apply {
                this.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                this.setOnMenuItemClickListener(NavigationItemClickListener(item, this@TemplateActivity))
                Glide.with(this@TemplateActivity).asBitmap()
                        .run {
                            if (item.iconUrl != null) this.load(item.iconUrl) else if (item.iconResourceId != null) this.load(item.iconResourceId) else throw RuntimeException("No resource found for menu item")
                        }
                        .into(MenuIconTarget(this, this@TemplateActivity))

                // Bind badge
                if (item.type == UniversalNavigationItem.Type.WebView && isUrlAllowed(item.link)) {
                    val badgeDrawable: BadgeDrawable = badgeLazy.value
                    updateBadge(badgeDrawable, badge, this@TemplateActivity)

                    BadgeUtils.attachBadgeDrawable(badgeDrawable, binding.toolbar, this.itemId)
                }
            }
        }

        while (menu.size() > list.size) {
            if (menu.size() > 0) {
                if (menu.getItem(menu.size() - 1) != null) {
                    menu.removeItem(menu.getItem(menu.size() - 1).itemId)
                } else {
                    throw IndexOutOfBoundsException()
                }
            }
        }
    }

    // A navigation item's own action is the one its toolbar button runs.
    private fun UniversalNavigationItem.handlePrimaryActions(activity: TemplateActivity) {
        // The listener is called with a null menu item, since no toolbar item is involved.
        NavigationItemClickListener(this, activity).onMenuItemClick(null)
    }

    // The link opens outside the app; with no app to open it, the message is shown instead.
    private fun launchWebItems(url: String, @StringRes noAppMessage: Int) {
        if (!openUrl(url)) {
            Toast.makeText(this, noAppMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title leaves the chooser's heading to the system.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun multiline(text: String) {
        showMessageDialog(message = text)
    }

    /**
     * The first value is an optional title; the second is the message.
     */
    private fun showDialogInfo(info: Pair<String?, String>) {
        showMessageDialog(info.first, info.second)
    }

    // Back from the login screen with a logged-in user, the template is launched again so its tabs
    // are rebuilt for the account.
    private fun watchForLoginSuccess() {
        // The observer removes itself before relaunching, so the relaunch happens once; while
        // logged out it stays attached and checks again on every resume.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (Briralix.auth().isLoggedIn()) {
                    owner.lifecycle.removeObserver(this)
                    Launcher.launch(this@TemplateActivity, true)
                }
            }
        })
    }

    /**
     * Read by the back callback, the top-level check and refreshMessagesIfNeeded; while it is
     * empty, those do nothing or report false.
     */
    @JvmField internal val navigationItems: MutableList<BottomMenuItem> = mutableListOf()
    internal val currentNavItemLiveData = MutableLiveData<BottomMenuItem?>(null)

    /**
     * Marks the destination as a bottom-nav one only when it matches the current nav item's
     * destination id; a null current item gives false. The title is reset from the "title"
     * argument, or to empty. Arguments, when present, go to the tracker.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        viewModel.isBottomNavDestination.value = currentNavItemLiveData.value?.destinationId?.equals(destination.id) == true
        viewModel.title.value = arguments?.getString("title", "").orEmpty()
        // The bottom navigation shows on the tabs' start destinations.
        viewModel.isTopLevelDestination.value = navigationItems.any { it.topLevelDestinationId == destination.id }

        // Branch detail gets a null outline provider, which removes the app bar's elevation
        // shadow; every other destination gets the saved provider back.
        binding.appBar.outlineProvider = savedOutlineProvider.takeIf { destination.id != R.id.fragment_branch_detail }

        arguments?.also { p2 -> Briralix.tracker().trackArguments(p2) }

        viewModel.isStartDestination.value = destination == controller.graph.findStartDestination()
    }

    // A granted location starts the updates whose position the request headers carry.
    val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            activityResultRegistry
        ) { Briralix.location().startLocationUpdates() }

    /**
     * The flag is true only when POST_NOTIFICATIONS appears as granted in the result; a missing
     * entry counts as false.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            activityResultRegistry
        ) { viewModel.permissionFlow.value = it[Manifest.permission.POST_NOTIFICATIONS] == true }

    /**
     * Created on first use and then shared by every badge update and menu attachment.
     */
    private val badgeLazy: Lazy<BadgeDrawable> = lazy { BadgeDrawable.create(this) }

    companion object {
        /**
         * Index of the tab that the back callback returns to.
         */
        const val INITIAL_INDEX: Int = 0

        /** Restarts the shell on its first tab, as the account page's logout does (this app shows
         *  no terms screen at the shell's start, so [withTos] asks for none). */
        fun launch(activity: Activity, withTos: Boolean) = Launcher.launchWithBottomNavIndex(activity, null)
    }
}
