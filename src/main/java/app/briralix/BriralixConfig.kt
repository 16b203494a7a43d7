/*
 * Collects the mini-app settings read from the host app's manifest metadata and package info,
 * together with fixed values, and derives the server endpoints. Construction throws
 * IllegalStateException when the mini app id or the other-view-icon flag is missing from metadata.
 * Server URLs come from the briralix.serverUrl system property when it is set, and otherwise from
 * the given ServerEnvironment.
 */
package app.briralix

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.http.UrlBuilder
import app.packageinfo.int
import app.packageinfo.metaData
import java.net.URI

class BriralixConfig(
    context: Context,
    val environment: ServerEnvironment,
    val locale: String?,
) {

    /**
     * The id is read as an int from metadata and stored as its decimal string. When the bundle or
     * the int lookup yields null, error() throws.
     */
    val miniAppId: String = context.metaData.bundle?.int("sc.stamp.briralix.MINI_APP_ID")?.toString() ?: error("MetaData 'sc.stamp.briralix.MINI_APP_ID' must be added to AndroidManifest.xml.")
    val clientId: String? = context.metaData.string("sc.stamp.briralix.CLIENT_ID")
    val clientSecret: String? = context.metaData.string("sc.stamp.briralix.CLIENT_SECRET")
    val sdkVersion = "2.124.0"
    val debug = false
    val userAgent: String? = null
    val customHeader: String? = null
    val customUrl: String? = null
    val iconResId: Int = 2131165380
    val titleResId: Int = 2131034176
    val customTheme: String? = null
    val supportEmail: String? = context.metaData.string("sc.stamp.briralix.SUPPORT_EMAIL")
    val appVersion: String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /**
     * 呼び出し元アプリから以下の設定が必要
     *
     *   <meta-data
     *       android:name="sc.stamp.briralix.IS_OTHER_VIEW_ICON_HIDDEN" />
     */
    val otherViewIconHidden: Boolean = (context.metaData.bundle?.takeIf { it.containsKey(
        "sc.stamp.briralix.IS_OTHER_VIEW_ICON_HIDDEN") }?.getBoolean("sc.stamp.briralix.IS_OTHER_VIEW_ICON_HIDDEN"))
            ?: error("MetaData 'sc.stamp.briralix.IS_OTHER_VIEW_ICON_HIDDEN' must be added to AndroidManifest.xml.")
    val useTestServer: Boolean = false
    val skipSetup: Boolean = false
    /**
     * Follows debug, so it is false here.
     */
    val loggingEnabled: Boolean = debug
    val app: App = App(scheme = "get-stamps")
    val branding: Branding = Branding(notificationIcon = R.drawable.ic_briralix_info, notificationColor = R.color.primary)
    /**
     * The property value is used as a prefix with no separator added, so it must end in a slash.
     * For example, "base/" gives "base/api/app/v2/" and "base/shopify/".
     */
    val serverConfig: ServerConfig = System.getProperty("briralix.serverUrl")
        ?.let { ServerConfig(baseUrl = "${it}api/app/v2/", shopifyBaseUrl = "${it}shopify/") }
        ?: ServerConfig(baseUrl = environment.urlString, shopifyBaseUrl = environment.assetsUrl.toString())

    /**
     * API と Shopify JS の接続先
     */
    class ServerConfig(val baseUrl: String, val shopifyBaseUrl: String)

    /**
     * アプリ自身のディープリンクのスキーム（チェックイン URL の既定と同じ）
     */
    class App(val scheme: String)

    /**
     * 通知のアイコンと色（プッシュ通知）
     */
    class Branding(@DrawableRes val notificationIcon: Int, @ColorRes val notificationColor: Int)

    /**
     * True only for a non-null value with at least one non-whitespace character. customUrl is
     * fixed to null above, so this returns false.
     */
    fun hasCustomUrl(): Boolean {
        return customUrl.isNullOrBlank().not()
    }

    /**
     * サーバーの環境
     */
    abstract class ServerEnvironment(val name: String, val url: URI, val assetsUrl: URI) {

        class EnvironmentKind

        /**
         * The API url ends in api/app/v2/, while the assets url is the bare host. Without the
         * system property, these feed baseUrl and shopifyBaseUrl.
         */
        data object Production : ServerEnvironment(
            name = "production",
            url = UrlBuilder()
                .scheme("https")
                .host("api.example")
                .path("api/app/v2/")
                .build()
                .uri,
            assetsUrl = UrlBuilder()
                .scheme("https")
                .host("cdn.example")
                .path("")
                .build()
                .uri,
        )

        /**
         * Recomputed from url on each read.
         */
        val urlString: String
            get() = url.toString()

    }

}
