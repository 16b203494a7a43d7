/*
 * Fills a lazy list with one card per paged message, followed by a footer that depends on the list
 * state. Invoking it on a LazyListScope first registers messages.itemCount item slots. Each slot
 * is keyed through MessageIdGetter and typed through ItemContentTypes, and draws the message card
 * wired to onItemClick followed by a divider. After the items, listState picks the trailing item:
 * a progress placeholder while loading, a spacer when idle, or a ButtonOrItemContent on error.
 */
package messages

import android.content.Context
import androidx.compose.ui.platform.O_2
import androidx.compose.ui.platform.r0_2
import app.support.ContextUtilsKt
import app.ui.ColorKt
import app.ui.ItemContentTypes
import app.ui.compose.ButtonOrItemContent
import composables.ComposableLambdaFactory
import graphics.BrushHolder
import graphics.Color2
import lazylist.LazyItemScope
import lazylist.LazyListScope
import material.SurfaceHelper
import modifiers.BackgroundModifiers
import app.style.FunctionAdapter
import paging.ListState
import pagingui.PagingItems
import runtime.Composer
import sc.stamp.briralix.model.MessageModel
import sc.stamp.briralix.template.ui.messages.OpenMessageLinkAction

class MessageListItems(val messages: PagingItems<MessageModel>, val listState: ListState, val onItemClick: OpenMessageLinkAction) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(messages.itemCount, FunctionAdapter(MessageIdGetter, 1, messages), ItemContentTypes.of(messages), ComposableLambdaFactory.create(1369879082, { lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int ->
            if (((if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed) and 0x2d1) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val model = messages.get(index)
                // A paged lookup can return null for a slot, and such a slot draws neither a card
                // nor a divider.
                if (model != null) {
                    MessageListUi.MessageCard(model, onItemClick, null, composer, 3080)
                    val modifier = androidx.compose.foundation.layout.f_2.e(
                        androidx.compose.foundation.layout.f_2.g(androidx.compose.ui.e_2.a_2.x, 1),
                        1.0f
                    )
                    val context = composer.consume(O_2.b_4) as Context
                    val isInspecting = composer.consume(r0_2.a_5) as Boolean
                    // Palette colors; only the divider color is applied below
                    ColorKt.Color(4283256141L)
                    ColorKt.Color(4289967027L)
                    ColorKt.Color(4288716960L)
                    ColorKt.Color(4281545523L)
                    ColorKt.Color(4288059030L)
                    ColorKt.Color(4291546059L)
                    ColorKt.Color(4293388263L)
                    val dividerColor = ColorKt.Color(4294111986L)
                    if (!isInspecting) {
                        ColorKt.Color(ContextUtilsKt.getToolbarColor(context))
                    }
                    if (isInspecting) {
                        ColorKt.Color(4294198070L)
                    } else {
                        ColorKt.Color(ContextUtilsKt.getAlertColor(context))
                    }
                    if (isInspecting) {
                        ColorKt.Color(4281545523L)
                    } else {
                        ColorKt.Color(ContextUtilsKt.getTextColor(context))
                    }
                    // The divider sits under each card, and its background is dividerColor applied
                    // to the modifier built above.
                    SurfaceHelper.divider(BackgroundModifiers.background(modifier, Color2(dividerColor), BrushHolder.shape), 0L, 0.0f, 0.0f, composer, 0, 14)
                }
            }
        }, true))
        // At most one footer follows the items: the shared progress placeholder for Loading, the
        // spacer for NotLoading, ButtonOrItemContent for Error, and none for any other state.
        if (listState == ListState.Loading) {
            lazyListScope.item(null, null, placeholderContent)
        } else if (listState is ListState.NotLoading) {
            lazyListScope.item(null, null, spacerContent)
        } else if (listState is ListState.Error) {
            lazyListScope.item(null, null, ComposableLambdaFactory.create(-1055201503, ButtonOrItemContent(1, messages), true))
        }
    }
}
