/*
 * Hosts Home1Fragment in a bare AppCompatActivity under Robolectric, against a StandInServer
 * shared by the whole class. The test flattens the fragment's view tree into its visible strings
 * and polls with settle until the first expected title appears. It then checks both titles and
 * that a title's description follows it in that flattened order.
 */
package sc.stamp.briralix.template.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.settle

/**
 * The first home tab: Home1Fragment in a plain activity loads tmpl/home from the server stand-in
 * and lists the home items under the cards of the meta.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class Home1FragmentTest {

    /**
     * Depth-first walk that returns each TextView's text in child order, so a title laid out
     * before its description lands one index earlier; any other view contributes nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun showsTheHomeItemsTheServerSends() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = Home1Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var texts = emptyList<String>()
        // Each poll re-reads the whole tree into texts, so the assertion messages below show the
        // last snapshot taken, even when the wait ends without the title.
        settle {
            texts = fragment.requireView().texts()
            "Spring menu is here" in texts
        }
        assertTrue("texts: $texts", "Spring menu is here" in texts)
        assertTrue("texts: $texts", "Check in and collect stamps" in texts)
        // Each item's title comes first, then its description.
        assertEquals("texts: $texts", "Strawberry tart and sakura latte, until April 30.", texts[texts.indexOf("Spring menu is here") + 1])
    }

    companion object {
        private lateinit var server: StandInServer

        /**
         * One server for all tests in the class: started before the first test and closed after
         * the last.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
