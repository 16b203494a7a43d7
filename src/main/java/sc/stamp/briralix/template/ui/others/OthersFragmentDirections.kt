/*
 * Factory functions that turn each way out of the my page into a `NavDirections`. Each function
 * wraps exactly one action class and passes its arguments through unchanged. The return type hides
 * the concrete class, so callers such as `openOtherItem` only pick a function and hand the result
 * to `NavController.navigate`. The private constructor leaves the companion as the only entry
 * point.
 */
package sc.stamp.briralix.template.ui.others

import androidx.navigation.NavDirections
import app.briralix.WebAction
import app.navigation.action.ActionOthersToAccount
import app.navigation.action.ActionOthersToAuth
import app.navigation.action.ActionOthersToBarcodeCard
import app.navigation.action.ActionOthersToCouponDetail
import app.navigation.action.ActionOthersToCouponHistory
import app.navigation.action.ActionOthersToCouponList
import app.navigation.action.ActionOthersToHome1
import app.navigation.action.ActionOthersToHome10
import app.navigation.action.ActionOthersToHome2
import app.navigation.action.ActionOthersToHome3
import app.navigation.action.ActionOthersToHome4
import app.navigation.action.ActionOthersToHome5
import app.navigation.action.ActionOthersToHome6
import app.navigation.action.ActionOthersToHome7
import app.navigation.action.ActionOthersToHome8
import app.navigation.action.ActionOthersToHome9
import app.navigation.action.ActionOthersToMessages
import app.navigation.action.ActionOthersToOrder
import app.navigation.action.ActionOthersToPointTransaction
import app.navigation.action.ActionOthersToPromoteCodeInput
import app.navigation.action.ActionOthersToShops
import app.navigation.action.ActionOthersToUserPromotion
import sc.stamp.briralix.data.UserCoupon

/**
 * The ways out of the my page (fragment_others in res/navigation/nav_others.xml), one per action,
 * as Safe Args writes them; the web page is the graph's global action.
 */
class OthersFragmentDirections private constructor() {
    /**
     * The companion's functions are called either qualified or inside
     * `with(OthersFragmentDirections)`, which is how `openOtherItem` picks one per item type.
     */
    companion object {
        /**
         * The login action takes only a title; there is no tracking screen argument.
         */
        fun actionOthersToAuth(title: String): NavDirections = ActionOthersToAuth(title)
        fun actionOthersToAccount(title: String): NavDirections = ActionOthersToAccount(title)
        /**
         * Both parameters are Strings, so swapping `title` and `trackingScreen` still compiles and
         * shows the wrong text. The same holds for every two-argument function below.
         */
        fun actionOthersToBarcodeCard(title: String, trackingScreen: String): NavDirections =
            ActionOthersToBarcodeCard(title, trackingScreen)
        fun actionOthersToCouponList(title: String, trackingScreen: String): NavDirections =
            ActionOthersToCouponList(title, trackingScreen)
        /**
         * The coupon may be null and is passed on as is. What the detail screen does with a null
         * coupon is up to `ActionOthersToCouponDetail`'s destination.
         */
        fun actionOthersToCouponDetail(userCoupon: UserCoupon?): NavDirections = ActionOthersToCouponDetail(userCoupon)
        fun actionOthersToCouponHistory(title: String, trackingScreen: String): NavDirections =
            ActionOthersToCouponHistory(title, trackingScreen)
        fun actionOthersToMessages(title: String, trackingScreen: String): NavDirections =
            ActionOthersToMessages(title, trackingScreen)
        fun actionOthersToOrder(title: String, trackingScreen: String): NavDirections =
            ActionOthersToOrder(title, trackingScreen)
        fun actionOthersToShops(title: String, trackingScreen: String): NavDirections =
            ActionOthersToShops(title, trackingScreen)
        fun actionOthersToPointTransaction(title: String, trackingScreen: String): NavDirections =
            ActionOthersToPointTransaction(title, trackingScreen)
        /**
         * Like the auth and account actions, the promotion code input carries a title only.
         */
        fun actionOthersToPromoteCodeInput(title: String): NavDirections = ActionOthersToPromoteCodeInput(title)
        fun actionOthersToUserPromotion(title: String, trackingScreen: String): NavDirections =
            ActionOthersToUserPromotion(title, trackingScreen)
        /**
         * Ten parallel home actions, each its own class and so its own destination.
         * `openOtherItem` maps `HOME_1` through `HOME_10` onto them one to one.
         */
        fun actionOthersToHome1(title: String, trackingScreen: String): NavDirections = ActionOthersToHome1(title, trackingScreen)
        fun actionOthersToHome2(title: String, trackingScreen: String): NavDirections = ActionOthersToHome2(title, trackingScreen)
        fun actionOthersToHome3(title: String, trackingScreen: String): NavDirections = ActionOthersToHome3(title, trackingScreen)
        fun actionOthersToHome4(title: String, trackingScreen: String): NavDirections = ActionOthersToHome4(title, trackingScreen)
        fun actionOthersToHome5(title: String, trackingScreen: String): NavDirections = ActionOthersToHome5(title, trackingScreen)
        fun actionOthersToHome6(title: String, trackingScreen: String): NavDirections = ActionOthersToHome6(title, trackingScreen)
        fun actionOthersToHome7(title: String, trackingScreen: String): NavDirections = ActionOthersToHome7(title, trackingScreen)
        fun actionOthersToHome8(title: String, trackingScreen: String): NavDirections = ActionOthersToHome8(title, trackingScreen)
        fun actionOthersToHome9(title: String, trackingScreen: String): NavDirections = ActionOthersToHome9(title, trackingScreen)
        fun actionOthersToHome10(title: String, trackingScreen: String): NavDirections = ActionOthersToHome10(title, trackingScreen)
        /**
         * The argument order differs from the other actions: url first, then tracking screen, then
         * a nullable title. The result comes from `app.briralix.WebAction` rather than the
         * per-action classes, since the web page is reached through the graph's global action.
         */
        fun actionOthersToWeb(url: String, trackingScreen: String, title: String?): NavDirections =
            WebAction(url, trackingScreen, title)
    }
}
