package app.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import sc.stamp.briralix.data.screen.layout.CarouselLayout

// While scrolling is allowed, advances the pager by one page every layout interval.
internal suspend fun CoroutineScope.runCarouselAutoScroll(
    autoScrollEnabled: MutableState<Boolean>,
    layout: CarouselLayout,
    pagerState: PagerState,
    scrollAllowed: MutableState<Boolean>
) {
    // collectLatest cancels the running scroll loop whenever the flag changes, so toggling it off
    // stops advancing at once.
    snapshotFlow { autoScrollEnabled.value }.collectLatest { enabled ->
        if (enabled != scrollAllowed.value) {
            // scrollAllowed follows the auto-scroll flag, so the loop below runs only while it is
            // on.
            scrollAllowed.value = enabled
        }
        if (!scrollAllowed.value) return@collectLatest
        while (true) {
            delay(layout.attributes.interval)
            // Pages are never wrapped here; the page content maps the growing index back onto the
            // items with a modulo.
            val next = pagerState.currentPage + 1
            pagerState.scrollToPage(next)
        }
    }
}
