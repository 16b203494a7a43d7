/*
 * Hosts the shop list fragment in a bare AppCompatActivity and waits until the server's shops
 * reach the list's adapter. It then lays the list out by hand and reads each row's name in order.
 * Finally it checks that refresh and the empty view are back in their idle state.
 */
package sc.stamp.briralix.template.ui.shops

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.template.R
import testsupport.StandInServer
import testsupport.settle

/** The shop list fragment loads the mini app's shops from the server and lists them by name. */
@RunWith(RobolectricTestRunner::class)
class ShopListFragmentTest {
    @Test
    fun listsTheServersShops() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme must be set before commitNow inflates the fragment's views, which read its
        // attributes.
        activity.setTheme(R.style.Theme_Briralix)
        val fragment = ShopListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.endlessList
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring with 0 (unspecified) and laying out 2000 px tall lets the RecyclerView attach
        // a child for each of the four rows; childCount counts only attached children.
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
        assertEquals(listOf("Shibuya shop", "Harajuku shop", "Shinjuku shop", "Yokohama shop"), names)
        // Loading is over, so pull-to-refresh is enabled again and the empty view stays hidden.
        assertEquals(true, fragment.binding.refreshLayout.isEnabled)
        assertEquals(android.view.View.GONE, fragment.binding.empty.root.visibility)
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
