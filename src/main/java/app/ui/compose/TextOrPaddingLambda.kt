/*
 * Chooses by kind between two unrelated actions that each take two arguments. Kinds 0 and 1 ignore
 * both arguments and draw the payload string as caption text in a fixed grey. Every other kind
 * treats the arguments as a map properties node and padding values, converts that padding to whole
 * pixels and applies it to the payload GoogleMap. The caption style, the context and the
 * inspection mode are read from composition locals on every call.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor
import app.ui.theme.ThemeLocal
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.MapPropertiesNode

/** Kind-dispatch holder for several small FunctionN lambdas. */
internal class TextOrPaddingLambda(
    private val kind: Int,
    private val payload: Any,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            0, 1 -> {
                val style = ThemeLocal.current.captionStyle
                val context = LocalContext.current
                val inspectionMode = LocalInspectionMode.current
                // The whole palette is evaluated, only the grey is used for the text.
                Color(0xFF4D4D4D)
                Color(0xFFB3B3B3)
                Color(0xFFA0A0A0)
                Color(0xFF333333)
                val grey = Color(0xFF969696)
                Color(0xFFCBCBCB)
                Color(0xFFE7E7E7)
                Color(0xFFF2F2F2)
                // In inspection mode, as in previews, fixed colours take the place of the getters
                // that need the context.
                if (!inspectionMode) {
                    Color(getToolbarColor(context))
                }
                if (inspectionMode) {
                    Color(0xFFF44336)
                } else {
                    Color(getPrimaryColor(context))
                }
                if (inspectionMode) {
                    Color(0xFF333333)
                } else {
                    Color(getSecondaryColor(context))
                }
                // The payload must be a String, and the caption style is copied with only its
                // colour replaced by 0xFF969696.
                Text(
                    text = payload as String,
                    style = style.copy(color = grey),
                )
            }
            else -> {
                // Left and right come from the node's layout direction, so in a right-to-left
                // layout the start padding ends up on the right.
                with(a as MapPropertiesNode) {
                    val p = b as PaddingValues
                    with(density) {
                        // roundToPx rounds to the nearest pixel: 8.3 dp at density 2.0 is 16.6,
                        // which gives 17 px.
                        val left = p.calculateLeftPadding(layoutDirection).roundToPx()
                        val top = p.calculateTopPadding().roundToPx()
                        val right =
                            p
                                .calculateRightPadding(layoutDirection)
                                .roundToPx()
                        // Top and bottom do not depend on direction, and setPadding takes the
                        // values in the order left, top, right, bottom.
                        val bottom = p.calculateBottomPadding().roundToPx()
                        (payload as GoogleMap).setPadding(
                            left,
                            top,
                            right,
                            bottom
                        )
                    }
                }
            }
        }
    }
}
