/*
 * Starts WebActivity with the url extra set and the title and tracking extras explicitly null. It
 * then checks through the WebView's shadow which url the view was last told to load.
 */
package sc.stamp.briralix.template.ui.web

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.R

/**
 * WebActivity opened the way TemplateActivity opens a notification's page: the top web page
 * loads the intent's url.
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun loadsTheIntentUrlInTheWebView() {
        val url = "https://www.portal.example/public_documents/terms"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebActivity::class.java)
            .putExtra("sc.stamp.briralix.template.intent_url", url)
            .putExtra("sc.stamp.briralix.template.intent_title", null as String?)
            .putExtra("sc.stamp.briralix.template.intent_tracking_screen", null as String?)
        // use closes the controller when the block ends, even if the assertion fails, which takes
        // the activity down.
        Robolectric.buildActivity(WebActivity::class.java, intent).setup().use { controller ->
            val webView = controller.get().findViewById<WebView>(R.id.webView)
            // lastLoadedUrl records the argument of loadUrl; nothing is fetched.
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
        }
    }
}
