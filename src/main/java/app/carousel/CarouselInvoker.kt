/*
 * Captures a carousel layout, its component, a destination callback and a modifier, and on
 * composable invocation passes them to CarouselLayoutRenderer.renderCarousel, where the click
 * callback is supplied as onNavigationRequested.
 */
package app.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.screen.component.Component
import sc.stamp.briralix.data.screen.content.Destination
import sc.stamp.briralix.data.screen.layout.CarouselLayout

internal class CarouselInvoker(
    private val layout: CarouselLayout,
    private val component: Component,
    private val onDestinationClick: (Destination) -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        CarouselLayoutRenderer.renderCarousel(
            layout = layout,
            component = component,
            onNavigationRequested = onDestinationClick,
            modifier = modifier
        )
    }
}
