package app.template.handlers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import web.links.IntentUriHandler

/**
 * How a web page's links are routed: coupon links and unknown hosts go to the page's callbacks,
 * tel: links to the dialer, and a stamps page that was not tapped reloads with the app headers.
 */
@RunWith(RobolectricTestRunner::class)
class UriRoutingWebViewClientTest {
    @Test
    fun routesLinksByKind() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        val calls = mutableListOf<String>()
        // The callbacks only record their arguments, so the order of the calls can be checked
        // afterwards.
        val client = UriRoutingWebViewClient(null, emptyList()).apply {
            onCouponClicked = { _, _, userCouponId -> calls += "coupon $userCouponId" }
            onUnknownUrl = { _, url -> calls += "unknown $url" }
        }

        // The trailing id of a coupon path (42) goes to onCouponClicked, and true means the
        // WebView does not load the link itself.
        assertTrue(client.shouldOverrideUrl(webView, Uri.parse("https://www.portal.example/app/user/spa/mini_app/1/coupons/42")))
        assertTrue(client.shouldOverrideUrl(webView, Uri.parse("https://other.example/page")))
        assertEquals(listOf("coupon 42", "unknown https://other.example/page"), calls)

        assertTrue(client.shouldOverrideUrl(webView, Uri.parse("tel:0312345678")))
        // The dialer is started from the WebView's own activity.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // With no app for them, a tel: link opens nothing and the page stays, and so do an intent
        // link that can't be read and one whose app and store page are missing.
        shadowOf(activity.application).checkActivities(true)
        // Even when no activity resolves, the tel: link is still consumed and the method returns
        // true.
        assertTrue(client.shouldOverrideUrl(webView, Uri.parse("tel:0312345678")))
        val intents = IntentUriHandler(activity)
        // Neither link may throw; the test only needs handle to return.
        listOf("intent:#Intent;X.k=v;end", "intent:#Intent;package=com.example.absent;end").forEach { intents.handle(Uri.parse(it)) }
        // Turned back off so that later starts in this test are not held to resolvable activities.
        shadowOf(activity.application).checkActivities(false)

        val page = "https://www.portal.example/app/user/spa/mini_app/1/stamps"
        // The client reloads the stamps page itself instead of letting the WebView follow it,
        // which is how the X-STAMPS-OS header is added.
        assertTrue(client.shouldOverrideUrl(webView, Uri.parse(page)))
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertEquals("Android", shadowOf(webView).lastAdditionalHttpHeaders["X-STAMPS-OS"])
    }
}
