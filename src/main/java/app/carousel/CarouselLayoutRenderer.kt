/*
 * Draws a configurable carousel: a horizontal pager that wraps both ways by using a huge virtual
 * page range mapped onto the real items by modulo, an optional timed auto-advance, and a row of
 * dot indicators. renderCarousel builds the pager state and colors, then passes the same pager
 * state to renderIndicators so the highlighted dot follows the current page.
 */
package app.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.component.screen.ComponentScreen
import app.style.modifiers.optionalBackground
import app.support.getPrimaryColor
import kotlinx.coroutines.delay
import sc.stamp.briralix.data.screen.component.Component
import sc.stamp.briralix.data.screen.content.Destination
import sc.stamp.briralix.data.screen.layout.CarouselLayout

@OptIn(ExperimentalFoundationApi::class)
object CarouselLayoutRenderer {
    @Composable
    fun renderCarousel(
        layout: CarouselLayout,
        component: Component,
        onNavigationRequested: (Destination) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The initial page is rounded down to a multiple of this count so it maps to the first
        // item, e.g. 3 items give 1073741823, and 1073741823 % 3 is 0.
        val pageCount = component.contents.size
        // With no contents nothing is drawn, which also keeps the division and modulo below away
        // from zero.
        if (pageCount == 0) return
        // start in the middle of a practically endless page range so the carousel can wrap both ways
        val pagerState = rememberPagerState(
            initialPage = Int.MAX_VALUE / 2 / pageCount * pageCount,
            pageCount = { Int.MAX_VALUE }
        )

        // auto scrolling
        val autoScrollEnabled = remember { mutableStateOf(layout.attributes.interval > 0) }
        // Tracks whether the user is dragging, so the auto-advance loop can skip a step instead of
        // fighting the gesture.
        val isDragged = pagerState.interactionSource.collectIsDraggedAsState()

        // A configured active color wins; otherwise previews get a fixed color, and the app
        // primary color is read from the Android context only outside inspection mode.
        val activeColor = layout.attributes.indicatorActiveColor?.toColor()
            ?: run {
                val context = LocalContext.current
                if (LocalInspectionMode.current) Color(0xFFF44336) else Color(context.getPrimaryColor())
            }

        val inactiveColor = layout.attributes.indicatorInactiveColor?.toColor()
            ?: Color(0xFFF2F2F2)

        // Waits the interval in milliseconds, then animates one page forward unless a drag is
        // active. The enabled flag is remembered once, so it reflects the interval at first
        // composition; a zero or negative interval never enters the loop.
        LaunchedEffect(isDragged) {
            while (autoScrollEnabled.value) {
                delay(layout.attributes.interval.toLong())
                if (!isDragged.value) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            }
        }

        Column(
            modifier = modifier.optionalBackground(layout.attributes.backgroundColor?.toColor(), RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(layout.attributes.padding.top.dp))

            Box(contentAlignment = Alignment.BottomCenter) {
                // Side padding comes from the layout's left and right padding, and itemGap sets
                // the space between pages; top and bottom padding are handled by the spacers
                // instead.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(
                        start = layout.attributes.padding.left.dp,
                        end = layout.attributes.padding.right.dp
                    ),
                    pageSpacing = layout.attributes.itemGap.dp
                ) { page ->
                    CarouselPageContent(pageCount, component, onNavigationRequested, modifier)(this, page)
                }

                // Inside placement overlays the dots on the bottom centre of the pager with an 8dp
                // gap below; outside placement puts them under the pager with an 8dp gap above;
                // any other position draws no dots.
                if (layout.attributes.indicatorPosition == CarouselLayout.Attributes.IndicatorPosition.BOTTOM_INSIDE) {
                    Column(horizontalAlignment = Alignment.Start) {
                        CarouselLayoutRenderer.renderIndicators(pagerState, pageCount, activeColor, inactiveColor)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
            if (layout.attributes.indicatorPosition == CarouselLayout.Attributes.IndicatorPosition.BOTTOM_OUTSIDE) {
                Spacer(modifier = Modifier.height(8.dp))
                CarouselLayoutRenderer.renderIndicators(pagerState, pageCount, activeColor, inactiveColor)
            }
            Spacer(modifier = Modifier.height(layout.attributes.padding.bottom.dp))
        }
    }

    @Composable
    fun renderIndicators(pagerState: PagerState, pageCount: Int, activeColor: Color, inactiveColor: Color, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (i in 0 until pageCount) {
                // Maps the virtual page back to a real item, e.g. page 1073741825 with 3 items
                // highlights dot 2.
                val color = if (pagerState.currentPage % pageCount == i) activeColor else inactiveColor
                // Clipping to a circle before filling makes each 8dp dot round.
                Box(modifier = Modifier
                    .clip(CircleShape)
                    .optionalBackground(color, RectangleShape)
                    .size(8.dp))
            }
        }
    }
}
