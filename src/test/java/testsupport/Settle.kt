package testsupport

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/**
 * How long a wait goes on before the test reads what is there: long enough for a loaded machine.
 * A wait that is met returns at once, so the bound only matters when it fails.
 */
private const val WAIT_MILLIS = 60_000L

/** Runs [round] every 25 ms until [done] holds or [WAIT_MILLIS] have passed. */
fun waitFor(round: () -> Unit, done: () -> Boolean) {
    // Measured in wall-clock time, not on the looper's clock.
    val end = System.currentTimeMillis() + WAIT_MILLIS
    while (true) {
        round()
        // done is checked only after a round, so at least one round always runs; on timeout this
        // returns without failing, and the caller's assertions report it.
        if (done() || System.currentTimeMillis() > end) return
        // The sleep gives the IO dispatcher's threads time to finish requests between rounds.
        Thread.sleep(25)
    }
}

/**
 * Runs the main looper until [done] holds: the app's requests run on the IO dispatcher and
 * publish their results on the main looper.
 */
fun settle(done: () -> Boolean) = waitFor({ shadowOf(Looper.getMainLooper()).idle() }, done)

/**
 * [settle] for a test with a Compose rule: each round runs the rule's clock and the main looper
 * (waitForIdle).
 */
fun ComposeTestRule.settle(done: () -> Boolean) = waitFor(::waitForIdle, done)
