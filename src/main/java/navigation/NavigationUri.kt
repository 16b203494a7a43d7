/*
 * Models the screen-component destinations as a sealed hierarchy: Host lists seventeen host
 * strings, and each one has a subclass of the same name that wraps the whole uri, so the uri's
 * other parts stay available to the destination.
 */
package navigation

import android.net.Uri

/**
 * A screen-component destination, chosen by the host of its uri.
 */
sealed class NavigationUri(val uri: Uri) {
    /**
     * value is the uri host text in snake case, such as code_reader for CODE_READER, and not the
     * constant's name.
     */
    enum class Host(val value: String) {
        POINTS_HOME("points_home"),
        CODE_READER("code_reader"),
        SCREEN_ACTION("screen_action"),
        COUPON_LIST("coupon_list"),
        COUPON_HISTORY("coupon_history"),
        ORDER("order"),
        LOGIN_REQUIRED("login_required"),
        SHOPS("shops"),
        MESSAGES("messages"),
        ACCOUNT("account"),
        PROMOTE_CODE_INPUT("promote_code_input"),
        BARCODE_CARD("barcode_card"),
        CUSTOM_TAB("custom_tab"),
        CAMERA_PERMISSION("camera_permission"),
        POINT_TRANSACTION("point_transaction"),
        USER_PROMOTION("user_promotion"),
        WEB_URI("web_uri")
    }

    /**
     * The subclasses add nothing to the uri; the class alone says which destination it is, and
     * because the parent is sealed, a when over the subclasses can be exhaustive.
     */
    class PointsHome(uri: Uri) : NavigationUri(uri)
    class CodeReader(uri: Uri) : NavigationUri(uri)
    class ScreenAction(uri: Uri) : NavigationUri(uri)
    class CouponList(uri: Uri) : NavigationUri(uri)
    class CouponHistory(uri: Uri) : NavigationUri(uri)
    class Order(uri: Uri) : NavigationUri(uri)
    class LoginRequired(uri: Uri) : NavigationUri(uri)
    class Shops(uri: Uri) : NavigationUri(uri)
    class Messages(uri: Uri) : NavigationUri(uri)
    class Account(uri: Uri) : NavigationUri(uri)
    class PromoteCodeInput(uri: Uri) : NavigationUri(uri)
    class BarcodeCard(uri: Uri) : NavigationUri(uri)
    class CustomTab(uri: Uri) : NavigationUri(uri)
    class CameraPermission(uri: Uri) : NavigationUri(uri)
    class PointTransaction(uri: Uri) : NavigationUri(uri)
    class UserPromotion(uri: Uri) : NavigationUri(uri)
    class WebUri(uri: Uri) : NavigationUri(uri)
}
