package sc.stamp.briralix.template

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.installPlayServices

/**
 * The README's start command (tools/start.sh) runs this: it launches the app's launcher activity
 * through the manifest and the Application, as Android would, against the server named by the
 * `briralix.serverUrl` property, prints what the screen shows and saves target/screen.png.
 * The device plays a phone with Play services; every window on the screen (the activity's, then
 * dialogs and popups over it) is printed and drawn.
 * Not a test: surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen (Robolectric's default is 320x470).
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    /**
     * Marked as a test only so the Robolectric runner builds the app, its manifest and device for
     * it.
     */
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        installPlayServices()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, Intent(launch)).setup()
        // Fifty rounds of idle-then-sleep give background work about 5 seconds (50 x 100 ms) to
        // post results, each idle running what was posted since.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val root = controller.get().window.decorView
        // The screen's windows bottom to top: the activity's, then those of a higher window type
        // (dialogs, then panels and popups), each type in the order they were added.
        val windows = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
            .sortedBy { (it.layoutParams as WindowManager.LayoutParams).type }
        println("== screen ==")
        windows.flatMap { texts(it) }.forEach { println(it) }
        // createBitmap throws on a zero width or height, which a decor view that was never laid
        // out has; 1x1 is the floor.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows) {
            // Each window where its layout params place it on the screen, with its dim behind it.
            val params = window.layoutParams as WindowManager.LayoutParams
            // The dim is painted over everything drawn so far, so it darkens only the windows
            // below this one.
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                // dimAmount runs 0 to 1 and becomes the alpha: 0.6 gives 153 of 255.
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val frame = Rect()
            // Places a window of its own size inside the bitmap by its gravity and x/y offset: a
            // centred 600-wide window in a 1000-wide bitmap gets left 200.
            Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved target/screen.png ==")
    }

    /**
     * A view that is not VISIBLE hides its whole subtree; the bottom navigation lists its menu
     * titles instead of its child views' texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is BottomNavigationView -> (0 until view.menu.size()).map { "[tab] " + view.menu.getItem(it).title }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ComposeView -> composeTexts(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The Compose owner is a child view of the ComposeView; before composition there is none, and
     * nothing is listed.
     */
    private fun composeTexts(view: ComposeView): List<String> {
        val owner = (0 until view.childCount).map { view.getChildAt(it) }
            .firstOrNull { it is androidx.compose.ui.node.RootForTest } as? androidx.compose.ui.node.RootForTest
            ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            // One semantics node can carry several texts, so each is listed.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach { walk(it) }
        }
        // The unmerged tree keeps each text on its own node, so none is listed twice.
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
