/*
 * Holds two shared lazy-list item bodies that MessageListItems uses as footers: spacerContent
 * draws a spacer and placeholderContent draws a full-width progress indicator. Each one skips its
 * body when the change flags show nothing new and the composer is skipping.
 */
package messages

import app.ui.compose.FullWidthProgress
import composables.ComposableLambdaFactory
import lazylist.LazyItemScope
import runtime.Composer
import spacing.SpacerFunctions

val spacerContent = ComposableLambdaFactory.create(548802370, { lazyItemScope: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SpacerFunctions.spacer(composer, androidx.compose.foundation.layout.f_2.g(androidx.compose.ui.e_2.a_2.x, 100))
        }
    }, false)
val placeholderContent = ComposableLambdaFactory.create(-1579837159, { lazyItemScope: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FullWidthProgress(null, composer, 6)
        }
    }, false)
