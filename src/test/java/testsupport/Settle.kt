package testsupport

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds, for up to about five seconds: the app's requests run on
 * the IO dispatcher and publish their results on the main looper.
 */
fun settle(done: () -> Boolean) {
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
}

/**
 * [settle] for a test with a Compose rule, for up to about ten seconds: each round runs the rule's
 * clock and the main looper (waitForIdle).
 */
fun ComposeTestRule.settle(done: () -> Boolean) {
    repeat(400) {
        waitForIdle()
        if (done()) return
        Thread.sleep(25)
    }
}
