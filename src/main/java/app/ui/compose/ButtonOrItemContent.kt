/*
 * Renders one of two pieces of composable content chosen by an integer kind fixed at construction,
 * with the payload held as an untyped value and cast only when invoked. Kind 0 shows the payload
 * as a text label, and DialogMessageContent uses it this way for its button label. Every other
 * kind hands the payload to RetryView as a paging list. The scope argument of invoke is not read
 * by either branch.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.paging.compose.LazyPagingItems
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor

/**
 * The kind must match the payload type: a String for 0 and a LazyPagingItems for anything else.
 * Otherwise the cast inside invoke throws ClassCastException during composition rather than at
 * construction.
 */
class ButtonOrItemContent(
    private val kind: Int,
    private val value: Any?,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        // Any kind other than 0, including negative values, falls through to the RetryView branch.
        when (kind) {
            0 -> {
                val context = LocalContext.current
                val booleanValue = LocalInspectionMode.current

                val h =
                    if (!booleanValue) {
                        Color(4283256141L)
                    } else {
                        Color(4289967027L)
                    }

                val h2 =
                    if (!booleanValue) {
                        Color(4288716960L)
                    } else {
                        Color(4281545523L)
                    }

                val h3 =
                    if (!booleanValue) {
                        Color(4288059030L)
                    } else {
                        Color(4291546059L)
                    }

                val h4 =
                    if (!booleanValue) {
                        Color(4293388263L)
                    } else {
                        Color(4294111986L)
                    }

                if (!booleanValue) {
                    Color(getToolbarColor(context))
                }

                val h6 =
                    if (!booleanValue) {
                        Color(getPrimaryColor(context))
                    } else {
                        Color(4294198070L)
                    }

                val h7 =
                    if (!booleanValue) {
                        Color(getSecondaryColor(context))
                    } else {
                        Color(4281545523L)
                    }

                // The label keeps a fixed dark grey whatever palette was resolved above.
                Text(text = value as String, color = Color(4281545523L))
            }

            else -> RetryView(value as LazyPagingItems<*>, null)
        }
    }
}
