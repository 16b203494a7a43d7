package app.orderhistory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp

import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor

import sc.stamp.briralix.template.ui.order.OrderScreenUi

/**
 * This object consists of the composable used at the top and bottom of the "Order details" screen.
 */
object OrderDetailComposables {
    /**
     * Section title followed by a zero-thickness divider at the top of the list.
     */
    val orderTopBarComposable: @Composable LazyItemScope.() -> Unit = {
        OrderScreenUi.sectionTitle(null)
        val context = LocalContext.current
        val inPreview = LocalInspectionMode.current
        // Outside of previews the app colours are read from the context.
        if (!inPreview) {
            // The colours are built and discarded; only the reads from the context happen.
            Color(getPrimaryColor(context))
            Color(getSecondaryColor(context))
            Color(getToolbarColor(context))
        }
        Divider(color = Color(0xFFE7E7E7), thickness = 0.dp)
    }

    /**
     * Leaves 100dp of empty space below the last item.
     */
    val orderBottomBarComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
    }
}
