/*
 * Works as one function object that does one of many unrelated jobs, chosen by the case number
 * given at construction. These jobs include forwarding a date or parent layout coordinates to a
 * callback, writing a measured height into an int state, setting snackbar or content-description
 * semantics, checking a back stack, building a saveable state registry, copying text to the
 * clipboard, reopening a stored web view URL, and building the whole bottom navigation of a
 * TemplateActivity. The construction target is the object each case acts on, and invoke casts both
 * it and the argument to whatever that case expects. The largest case splits incoming data items,
 * turns the accepted ones into BottomMenuItem entries, and creates one NavHostFragment per entry.
 * It then fills the bottom navigation menu, wires its listeners and observers, and finally picks
 * the initially selected item.
 */
package app.ui.compose

import android.content.ClipData
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import app.actions.ActivityCallback
import app.briralix.Briralix
import app.callback.BottomNavReselectListener
import app.callback.BottomNavSelectListener
import app.packageinfo.FragmentFinder
import app.support.BottomMenuItem
import app.support.ObserverWrapper
import app.support.MenuIconTarget
import app.support.getClipboardManager
import app.support.getThemeResourceId
import app.support.requiresLogin
import app.template.handlers.BackStackSelectionListener
import app.template.handlers.BottomMenuObserver
import app.template.handlers.ItemIndexFilter
import app.template.handlers.MenuItemIdMapper
import app.template.handlers.NavControllerBinder
import app.template.handlers.NavControllerSetup
import app.template.handlers.TemplateActionHandler
import app.template.handlers.TemplateFragmentHost
import java.util.Date
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.toOtherItems
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.model.UriType
import sc.stamp.briralix.model.getUriType
import sc.stamp.briralix.template.ui.BottomMenuSelectionHandler
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * caseId fixes the branch for the life of the object and target is the single captured value that
 * branch uses, so each instance stands for one fixed callback.
 */
class TemplateNavCallback(val caseId: Int, val target: Any?) : Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * A caseId paired with a target or argument of the wrong type fails with ClassCastException at
     * the first cast. Cases that only act return Unit, while cases 3, 6 and 8 return a Boolean or
     * a registry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        // Any caseId other than 0 through 10 falls to the else branch, which treats the target as
        // a ShopifyWebViewFragment.
        when (this.caseId) {
            0 -> {
                // Case 0 passes the date unchanged to the wrapped one-argument function and
                // discards that function's result.
                val date = arg as Date
                (target as Function1<Any?, Any?>).invoke(date)
                return Unit
            }

            1 -> {
                // Case 1 keeps only the measured height in pixels and drops the width, overwriting
                // the state on every call.
                val size = arg as IntSize
                (target as MutableIntState).intValue = size.height
                return Unit
            }

            2 -> {
                // Case 2 marks the node as a polite live region, so accessibility services
                // announce the snackbar without cutting off current speech, and it adds a dismiss
                // action.
                val node = arg as SemanticsPropertyReceiver
                node.liveRegion = LiveRegionMode.Polite
                val callback = target as SnackbarData
                // After telling the snackbar to dismiss, the action returns true to report that it
                // was handled.
                node.dismiss { callback.dismiss(); true }
                return Unit
            }

            3 -> {
                // Only ids are compared, and an empty back stack gives true for any destination.
                val destination = arg as NavDestination
                // True when the controller's back stack has no entry for this destination.
                return (target as NavController).currentBackStack.value.none { it.destination.id == destination.id }
            }

            4 -> {
                val coordinates = arg as LayoutCoordinates
                // Case 4 hands on the parent's coordinates rather than the node's own. The !!
                // throws NullPointerException when there is no parent layout.
                val parentCoordinates = coordinates.parentLayoutCoordinates!!
                (target as (LayoutCoordinates) -> Unit).invoke(parentCoordinates)
                return Unit
            }

            5 -> {
                // Case 5 ignores its argument entirely.
                val dispatcher = target as OnBackPressedDispatcher
                // Looks for an enabled callback; the result is not used.
                dispatcher.hasEnabledCallbacks()
                return Unit
            }

            6 -> {
                // Case 6 returns a new registry restored from the given map, and it asks the
                // target registry's canBeSaved whether each value may be saved, so both registries
                // accept the same values. The map cast is unchecked, so entries of the wrong type
                // only fail when they are later read.
                val map = arg as Map<*, *>
                val registry = target as SaveableStateRegistry
                return SaveableStateRegistry(map as Map<String, List<Any?>>) { registry.canBeSaved(it) }
            }

            7 -> {
                val node = arg as SemanticsPropertyReceiver
                // Case 7 sets the target string as the content description, and the argument
                // supplies only the semantics receiver.
                node.contentDescription = target as String
                return Unit
            }

            8 -> {
                // Case 8 copies the given text to the clipboard as plain text with a null label
                // and reports whether a clipboard manager was available.
                val urlHost = arg as String
                val context = (target as TemplateFragmentHost).context
                // A null context makes the clipboard manager null, so nothing is copied and false
                // is returned.
                val clipboardManager = context?.let { context1 -> context1.getClipboardManager() }
                val result: Boolean
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            null,
                            urlHost
                        )
                    )
                    result = true
                } else {
                    result = false
                }
                return result
            }

            9 -> {
                // Case 9 builds the activity's bottom navigation from the list. Every element must
                // be a Data whose attributes is an AppItem, since each one is cast without a
                // check.
                val items = arg as List<*>
                val INITIAL_INDEX = TemplateActivity.INITIAL_INDEX
                val activity = target as TemplateActivity

                // Items accepted by the filter become bottom menu entries, the rest are grouped under "other".
                val filter: (Int, Any?) -> Boolean = ItemIndexFilter
                val itemsWithIndex = mutableListOf<Any?>()
                val itemsWithoutIndex = mutableListOf<Any?>()
                // The split keeps the original order in both lists. For example, with items A, B,
                // C, D and a filter that accepts A and C, A and C become entries 0 and 1, while B
                // and D are grouped into one OTHER entry at position 2.
                items.forEachIndexed { index, item ->
                    val shouldInclude = filter(index, item)
                    if (shouldInclude) {
                        itemsWithIndex.add(item)
                    } else {
                        itemsWithoutIndex.add(item)
                    }
                }

                // Login state is read again while each entry is built, so graphs, icons and
                // arguments all reflect whether the user is logged in at the moment this case
                // runs.
                val authRepository = Briralix.authRepository

                // Clearing first means a repeated call rebuilds the list instead of appending
                // duplicates.
                activity.navigationItems.clear()

                // Convert the accepted data items into BottomMenuItem instances.
                val bottomMenuItems = itemsWithIndex.mapIndexed { index, item ->
                    val data = item as Data<*>
                    // The index given to BottomMenuItem is the position among accepted items, not
                    // in the original list, so entries are numbered 0, 1, 2 without gaps.
                    val appItem = data.attributes as AppItem
                    // An empty link is stored as null in the menu item, while the URI checks below
                    // still parse the raw link string.
                    val link = data.link.ifEmpty { null }
                    // The screen API flag overrides the type, and when it is set a single fixed
                    // graph id is used whatever the type.
                    val navigationGraphId = if (appItem.enableScreenApi) {
                        2131689477
                    } else {
                        when (appItem.type) {
                            AppItemType.HOME_1 -> 2131689484
                            AppItemType.HOME_2 -> 2131689486
                            AppItemType.HOME_3 -> 2131689487
                            AppItemType.HOME_4 -> 2131689488
                            AppItemType.HOME_5 -> 2131689489
                            AppItemType.HOME_6 -> 2131689490
                            AppItemType.HOME_7 -> 2131689491
                            AppItemType.HOME_8 -> 2131689492
                            AppItemType.HOME_9 -> 2131689493
                            AppItemType.HOME_10 -> 2131689485
                            AppItemType.SHOP -> 2131689503
                            // Every login-gated type shares one fallback graph id while the user
                            // is logged out, and only a logged-in user gets the type's own graph.
                            AppItemType.ORDER_HISTORY ->
                                if (authRepository.isLoggedIn()) 2131689497 else 2131689474

                            AppItemType.MESSAGE ->
                                if (authRepository.isLoggedIn()) 2131689496 else 2131689474

                            AppItemType.BARCODE_CARD ->
                                if (authRepository.isLoggedIn()) 2131689475 else 2131689474

                            AppItemType.CHECKIN_HISTORY ->
                                if (authRepository.isLoggedIn()) 2131689501 else 2131689474

                            AppItemType.COUPON ->
                                if (authRepository.isLoggedIn()) 2131689480 else 2131689474

                            AppItemType.COUPON_HISTORY ->
                                if (authRepository.isLoggedIn()) 2131689479 else 2131689474

                            AppItemType.REFERRAL ->
                                if (authRepository.isLoggedIn()) 2131689507 else 2131689474

                            AppItemType.CARD,
                            AppItemType.SHORTCUT,
                            AppItemType.EMAIL,
                            AppItemType.WEB -> {
                                // A STAMPS link uses the fallback only when it requires login and
                                // the user is logged out. SHOPIFY and STORES_EC links use the same
                                // graph as a plain STAMPS link when no login is needed, their own
                                // graph when login is needed and present, and the fallback
                                // otherwise.
                                val uri = Uri.parse(data.link)
                                when (uri.getUriType()) {
                                    UriType.STAMPS -> {
                                        if (uri.requiresLogin() && !authRepository.isLoggedIn()) 2131689474
                                        else 2131689509
                                    }

                                    UriType.SHOPIFY -> {
                                        if (!uri.requiresLogin()) 2131689509
                                        else if (authRepository.isLoggedIn()) 2131689504
                                        else 2131689474
                                    }

                                    UriType.STORES_EC -> {
                                        if (!uri.requiresLogin()) 2131689509
                                        else if (authRepository.isLoggedIn()) 2131689506
                                        else 2131689474
                                    }

                                    // These URI kinds get 0 as graph id here, and below they also
                                    // get no icon id and null arguments.
                                    UriType.HTTP,
                                    UriType.INTENT_SCHEME,
                                    UriType.CUSTOM_SCHEME,
                                    UriType.PDF,
                                    UriType.OPENABLE_INSIDE_BROWSER,
                                    UriType.OPENABLE_OUTSIDE_BROWSER -> 0

                                    UriType.UNKNOWN -> 2131689500
                                }
                            }

                            // These types cannot be built as bottom entries, and error throws
                            // IllegalStateException. Any such item accepted by the filter
                            // therefore aborts the setup after navigationItems has already been
                            // cleared.
                            AppItemType.OTHER,
                            AppItemType.ACCOUNT,
                            AppItemType.PHYSICAL_CARD_LOAD,
                            AppItemType.PROMOTION_CODE_INPUT ->
                                error("AppItemType(${appItem.type.value}) can not be generated")
                        }
                    }
                    // The icon id mirrors the graph choice, with its own shared fallback for
                    // logged-out users, and it is passed on below as topLevelDestinationId.
                    val typeIconResourceId: Int? = if (appItem.enableScreenApi) {
                        2131230918
                    } else {
                        when (appItem.type) {
                            AppItemType.HOME_1 -> 2131231043
                            AppItemType.HOME_2 -> 2131231045
                            AppItemType.HOME_3 -> 2131231047
                            AppItemType.HOME_4 -> 2131231049
                            AppItemType.HOME_5 -> 2131231051
                            AppItemType.HOME_6 -> 2131231053
                            AppItemType.HOME_7 -> 2131231055
                            AppItemType.HOME_8 -> 2131231057
                            AppItemType.HOME_9 -> 2131231059
                            AppItemType.HOME_10 -> 2131231041
                            AppItemType.SHOP -> 2131231289
                            AppItemType.ORDER_HISTORY ->
                                if (Briralix.authRepository.isLoggedIn()) 2131231198 else 2131230865

                            AppItemType.MESSAGE ->
                                if (Briralix.authRepository.isLoggedIn()) 2131231136 else 2131230865

                            AppItemType.BARCODE_CARD ->
                                if (Briralix.authRepository.isLoggedIn()) 2131230874 else 2131230865

                            AppItemType.CHECKIN_HISTORY ->
                                if (Briralix.authRepository.isLoggedIn()) 2131231225 else 2131230865

                            AppItemType.COUPON ->
                                if (Briralix.authRepository.isLoggedIn()) 2131230937 else 2131230865

                            AppItemType.COUPON_HISTORY ->
                                if (Briralix.authRepository.isLoggedIn()) 2131230935 else 2131230865

                            AppItemType.REFERRAL ->
                                if (Briralix.authRepository.isLoggedIn()) 2131231394 else 2131230865

                            AppItemType.CARD,
                            AppItemType.SHORTCUT,
                            AppItemType.EMAIL,
                            AppItemType.WEB -> {
                                val uri = Uri.parse(data.link)
                                when (uri.getUriType()) {
                                    UriType.STAMPS -> {
                                        if (!uri.requiresLogin() || Briralix.authRepository.isLoggedIn()) 2131231410
                                        else 2131230865
                                    }

                                    // Unlike the graph choice, SHOPIFY and STORES_EC links get
                                    // their icon id whatever the login state.
                                    UriType.SHOPIFY -> 2131231292
                                    UriType.STORES_EC -> 2131231329
                                    UriType.HTTP,
                                    UriType.INTENT_SCHEME,
                                    UriType.CUSTOM_SCHEME,
                                    UriType.PDF,
                                    UriType.OPENABLE_INSIDE_BROWSER,
                                    UriType.OPENABLE_OUTSIDE_BROWSER -> null

                                    UriType.UNKNOWN -> 2131231206
                                }
                            }

                            AppItemType.OTHER,
                            AppItemType.ACCOUNT,
                            AppItemType.PHYSICAL_CARD_LOAD,
                            AppItemType.PROMOTION_CODE_INPUT ->
                                error("AppItemType(${appItem.type.value}) can not be generated")
                        }
                    }
                    // Each entry starts with the item name as both title and tracking_screen. That
                    // bundle is dropped when the login path returns createLoginArgs instead.
                    val bundle = Bundle()
                    bundle.putString("title", appItem.name)
                    bundle.putString("tracking_screen", appItem.name)
                    val args: Bundle? = if (appItem.enableScreenApi) {
                        // When the item has no screen or revision, ?. yields null and the key is
                        // stored with a null value.
                        bundle.putString("screen_id", appItem.screen?.screenId)
                        bundle.putString("revision_id", appItem.screen?.primaryRevision?.revisionId)
                        bundle
                    } else {
                        when (appItem.type) {
                            AppItemType.HOME_1,
                            AppItemType.HOME_2,
                            AppItemType.HOME_3,
                            AppItemType.HOME_4,
                            AppItemType.HOME_5,
                            AppItemType.HOME_6,
                            AppItemType.HOME_7,
                            AppItemType.HOME_8,
                            AppItemType.HOME_9,
                            AppItemType.HOME_10,
                            AppItemType.SHOP -> bundle

                            AppItemType.ORDER_HISTORY,
                            AppItemType.MESSAGE,
                            AppItemType.BARCODE_CARD,
                            AppItemType.CHECKIN_HISTORY,
                            AppItemType.COUPON,
                            AppItemType.COUPON_HISTORY,
                            AppItemType.REFERRAL -> {
                                // For example, an ORDER_HISTORY item while logged out pairs the
                                // fallback graph and fallback icon with createLoginArgs(name)
                                // instead of the normal bundle.
                                if (Briralix.authRepository.isLoggedIn()) {
                                    bundle
                                } else {
                                    BottomMenuItem.ArgsFactory.createLoginArgs(appItem.name)
                                }
                            }

                            AppItemType.CARD,
                            AppItemType.SHORTCUT,
                            AppItemType.EMAIL,
                            AppItemType.WEB -> {
                                val uri = Uri.parse(data.link)
                                when (uri.getUriType()) {
                                    UriType.STAMPS -> {
                                        if (uri.requiresLogin() && !Briralix.authRepository.isLoggedIn()) {
                                            BottomMenuItem.ArgsFactory.createLoginArgs(appItem.name)
                                        } else {
                                            // Only link-based entries carry the url key, and a
                                            // STAMPS link gets it only when it is not replaced by
                                            // login arguments.
                                            bundle.putString("url", data.link)
                                            bundle
                                        }
                                    }

                                    UriType.SHOPIFY,
                                    UriType.STORES_EC,
                                    UriType.UNKNOWN -> {
                                        bundle.putString("url", data.link)
                                        bundle
                                    }

                                    UriType.HTTP,
                                    UriType.INTENT_SCHEME,
                                    UriType.CUSTOM_SCHEME,
                                    UriType.PDF,
                                    UriType.OPENABLE_INSIDE_BROWSER,
                                    UriType.OPENABLE_OUTSIDE_BROWSER -> null
                                }
                            }

                            AppItemType.OTHER,
                            AppItemType.ACCOUNT,
                            AppItemType.PHYSICAL_CARD_LOAD,
                            AppItemType.PROMOTION_CODE_INPUT ->
                                error("AppItemType(${appItem.type.value}) can not be generated")
                        }
                    }
                    // iconResourceId is left at its default here, so these entries depend on
                    // iconUrl for their menu icon.
                    BottomMenuItem(
                        index,
                        appItem.type,
                        appItem.name,
                        appItem.iconUrl,
                        link,
                        navigationGraphId = navigationGraphId,
                        topLevelDestinationId = typeIconResourceId,
                        args = args
                    )
                }

                // Accepted entries are added first, so the OTHER entry, when there is one, is
                // always last.
                activity.navigationItems.addAll(bottomMenuItems)

                // Items the filter rejected are shown together under one OTHER menu entry.
                if (itemsWithoutIndex.isNotEmpty()) {
                    // The OTHER entry's order continues the sequence; with two accepted entries it
                    // gets 2.
                    val order = activity.navigationItems.size
                    val title = activity.getString(2131886577)
                    val iconResourceId = activity.getThemeResourceId(sc.stamp.briralix.template.R.attr.iconOtherMenu)
                    // Each rejected item is cast without a check to Data<AppItem>, converted, and
                    // passed as a parcelable list under the items key.
                    val otherItems = itemsWithoutIndex.map { item ->
                        OtherItem.from(item as Data<AppItem>)
                    }.toOtherItems()
                    // The title is the localized string, while tracking_screen is a fixed literal.
                    val args = Bundle().apply {
                        putString("title", activity.getString(2131886577))
                        putString("tracking_screen", "その他")
                        putParcelableArrayList("items", otherItems)
                    }
                    activity.navigationItems.add(
                        BottomMenuItem(
                            order,
                            AppItemType.OTHER,
                            title,
                            iconResourceId = iconResourceId,
                            navigationGraphId = 2131689498,
                            topLevelDestinationId = 2131231201,
                            args = args
                        )
                    )
                }
                val fragmentManager = activity.supportFragmentManager
                // Each entry gets a NavHostFragment tagged with its navGraphTag. A host already
                // found under that tag is reused, so repeated calls do not add a second host for
                // the same entry.
                activity.navigationItems.forEach { item ->
                    val tag = item.navGraphTag
                    val currentFragment = FragmentFinder.findNavHostFragment(fragmentManager, tag)
                    val startDestinationArgs = item.args
                    val navHostFragment = if (currentFragment == null) {
                        // NavHostFragment reads its start destination arguments from this argument
                        // key, and the bundle is only attached when the entry has arguments.
                        val bundle = if (startDestinationArgs != null) {
                            Bundle().apply {
                                putBundle("android-support-nav:fragment:startDestinationArgs", startDestinationArgs)
                            }
                        } else null
                        NavHostFragment().apply {
                            bundle?.let { arguments = it }
                        }.also {
                            val transaction = fragmentManager.beginTransaction()
                            transaction.add(2131231175, it, tag)
                            // commitNow adds the host synchronously so it is created before
                            // navController is read below; NavHostFragment throws if navController
                            // is accessed before its onCreate.
                            transaction.commitNow()
                        }
                    } else {
                        currentFragment
                    }
                    val navController = navHostFragment.navController
                    val navInflater = navController.navInflater
                    // The graph is inflated from the entry's graph id and registered through
                    // NavControllerBinder with the same inflater before it is set.
                    val graph = navInflater.inflate(item.navigationGraphId)
                    NavControllerBinder.Registrar.registerAll(graph, navInflater)
                    // Reused hosts also get setGraph, which replaces their earlier graph with one
                    // built from the current arguments.
                    navController.setGraph(graph, startDestinationArgs)

                    val transaction = fragmentManager.beginTransaction()
                    // Each host is detached right after setup, so once the loop ends every host
                    // exists in the fragment manager and this code leaves none of them attached.
                    transaction.detach(navHostFragment)
                    transaction.commitNow()
                }

                val navView = activity.binding.bottomNav
                val menu = navView.menu
                // Remove every item the bottom navigation menu currently holds.
                val existingItemIds = (0 until menu.size()).map { position ->
                    MenuItemIdMapper.invoke(menu.getItem(position))
                }
                // Ids are gathered first and removed in a second loop, because removing while
                // walking positions 0 until size would shift later items down and skip some.
                for (itemId in existingItemIds) {
                    menu.removeItem((itemId as Number).toInt())
                }
                val applicationContext = activity.applicationContext
                // Each entry becomes a menu item in group 0, with its destinationId as the item id
                // and its list position as the order. These ids are what the selection below looks
                // up.
                activity.navigationItems.forEachIndexed { order, item ->
                    val menuItem =
                        navView.menu.add(0, item.destinationId, order, item.title)
                    val iconUrl = item.iconUrl
                    // A remote icon URL takes priority over a local resource id, and an entry with
                    // neither gets no icon. Glide loads the bitmap asynchronously with the
                    // application context, so the request follows the application's lifecycle
                    // rather than the activity's.
                    if (iconUrl != null) {
                        val requestManager = Glide.with(applicationContext)
                        val request = requestManager.asBitmap().load(iconUrl)
                        request.into(MenuIconTarget(menuItem, applicationContext))
                    } else {
                        val resId = item.iconResourceId
                        if (resId != null) {
                            val requestManager = Glide.with(applicationContext)
                            val request = requestManager.asBitmap().load(resId)
                            request.into(MenuIconTarget(menuItem, applicationContext))
                        }
                    }
                }

                // Observe the current bottom menu item.
                activity.currentNavItemLiveData.distinctUntilChanged()
                    .observe(activity, BottomMenuObserver(activity.supportFragmentManager, activity.navigationItems).apply {
                        // These handlers are assigned inside apply before observe runs, so they
                        // are already in place for the first value delivered. distinctUntilChanged
                        // limits calls to real changes of the current item.
                        urlFilter = TemplateActionHandler(activity, 0)
                        this.uriFilter = ActivityCallback(1, activity)
                        this.onMenuSelected = BottomMenuSelectionHandler(activity)
                    })

                // Set up bottom navigation selection listener.
                activity.binding.bottomNav.setOnItemSelectedListener(
                    BottomNavSelectListener(activity)
                )
                activity.supportFragmentManager.addOnBackStackChangedListener(
                    BackStackSelectionListener(activity)
                )
                // As with any LiveData observed with a lifecycle owner, the wrapped setup receives
                // values only while the activity is at least started.
                activity.navControllerLiveData.observe(activity, ObserverWrapper(NavControllerSetup(activity) as (Any?) -> Unit))

                // Try to find a menu item whose NavHostFragment's NavController handles the given Intent.
                var initialItem: BottomMenuItem? = null
                // firstOrNull stops at the first entry whose controller accepts the intent, so at
                // most one controller handles the deep link here. An entry whose host is not found
                // by tag is skipped, and NavController.handleDeepLink also navigates the
                // controller it matches.
                activity.navigationItems.firstOrNull { item ->
                    val fragment = FragmentFinder.findNavHostFragment(activity.supportFragmentManager, item.navGraphTag)
                    if (fragment?.navController?.handleDeepLink(activity.intent) == true) {
                        initialItem = item
                        true
                    } else {
                        false
                    }
                }

                // All four candidates are evaluated before the search starts, so
                // navigationItems[0] throws IndexOutOfBoundsException on an empty list even when
                // an earlier candidate exists. For example, with no matching deep link and no
                // intent extra, an id saved in the view model is chosen.
                val bottomNav = activity.binding.bottomNav
                // Picks the first non-null candidate in priority order: the item whose
                // NavController handles the launch intent, then the menu id extra from the intent,
                // then the id saved in the view model, then the first item. The throw is reached
                // only if all four are null.
                val menuItemId = arrayOf(
                    initialItem?.destinationId,
                    activity.intent.extras
                        ?.takeIf { it.containsKey("sc.stamp.briralix.template.intent_default_bottom_nav_index") }
                        ?.getInt("sc.stamp.briralix.template.intent_default_bottom_nav_index"),
                    activity.viewModel.menuItemId.value,
                    activity.navigationItems[0].destinationId
                ).firstOrNull { it != null }
                    ?: throw NoSuchElementException("Array contains no element matching the predicate.")
                // The chosen id is applied only when a menu item has it, so a stale id from the
                // intent or view model leaves the selection as it was instead of failing.
                if (bottomNav.menu.findItem(menuItemId) != null) {
                    bottomNav.setSelectedItemId(menuItemId)
                }
                activity.binding.bottomNav.setOnItemReselectedListener(
                    BottomNavReselectListener(3, activity)
                )
                // Messages are refreshed and the intent is handed to the activity's own deep link
                // handling only after every host, menu item, listener and observer exists.
                activity.refreshMessagesIfNeeded()
                activity.handleDeepLink(activity.intent)
                return Unit
            }

            10 -> {
                // Case 10 overwrites slot 0 of the shared array with the latest coordinates so the
                // array's holder can read them later; an empty array throws
                // ArrayIndexOutOfBoundsException.
                val layoutCoordinates = arg as LayoutCoordinates
                (target as Array<LayoutCoordinates?>)[0] = layoutCoordinates
                return Unit
            }

            else -> {
                // This branch ignores its argument.
                val fragment = target as ShopifyWebViewFragment
                val url = fragment.viewModel.shopifyDomain
                // The checkout URL the URL handler kept is opened again; nothing is loaded without one.
                if (url != null) {
                    fragment.binding.webView.loadUrl(url)
                }
                return Unit
            }
        }
    }
}
