package testsupport

import android.app.Activity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Waits with [wait] until this activity has started [type], passing over other starts (the shell's
 * notification-permission request), then builds the started activity.
 */
fun <T : Activity> Activity.next(type: Class<T>, wait: (() -> Boolean) -> Unit = ::settle): T {
    val starts = shadowOf(this)
    wait {
        // Drops starts of other classes, and starts with no component, until the queue is empty or
        // its head is the wanted type.
        while (starts.peekNextStartedActivity().let { it != null && it.component?.className != type.name }) starts.nextStartedActivity
        starts.peekNextStartedActivity() != null
    }
    val intent = starts.nextStartedActivity
    // Also fails when the wait timed out and no start was queued.
    assertEquals(type.name, intent?.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}
