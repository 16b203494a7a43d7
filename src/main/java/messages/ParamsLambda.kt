/*
 * Packs the arguments of one of two composable calls into untyped fields and replays that call
 * when invoked with a Composer. The first secondary constructor sets kind 0, which leads to
 * MessageListUi.MessageList. The second sets kind 1, which leads to ScreenComposable.display. In
 * both cases value holds the modifier and value2 holds the change flags, which invoke passes on
 * with the lowest bit set through invalidationLeftFlag.
 */
package messages

import androidx.compose.ui.e_2
import composables.ComposableLambda
import lazylist.LazyListState
import pagingui.PagingItems
import runtime.ComposableKt
import runtime.Composer
import sc.stamp.briralix.model.MessageModel
import sc.stamp.briralix.template.ui.messages.OpenMessageLinkAction
import screen.ScreenComposable
import scroll.ScrollState

class ParamsLambda(
    val kind: Int,
    val value: e_2,
    val value2: Int,
    val value3: Any,
    val value4: Any,
    val value5: Any,
    val value6: Any
) : Function2<Composer, Int, Unit> {

    public constructor(
        clazz: MessageListUi,
        pagingItems: PagingItems<MessageModel>,
        lazyListState: LazyListState,
        openMessageLinkAction: OpenMessageLinkAction,
        modifier: e_2,
        changed: Int
    ) : this(0, modifier, changed, clazz, pagingItems, lazyListState, openMessageLinkAction)

    public constructor(
        loading: Boolean,
        modifier: e_2,
        authenticated: ScrollState,
        internetAvailable: String,
        retry: ComposableLambda,
        changed: Int
    ) : this(1, modifier, changed, loading, authenticated, internetAvailable, retry)

    override fun invoke(composer: Composer, i: Int) {
        // Any kind other than 0 takes the display branch. value3 to value6 are cast back in the
        // same order the matching constructor stored them, so reordering either side throws
        // ClassCastException.
        when (this.kind) {
            0 -> (value3 as MessageListUi).MessageList(
                value4 as PagingItems<MessageModel>,
                value5 as LazyListState,
                value6 as OpenMessageLinkAction,
                value,
                composer,
                ComposableKt.invalidationLeftFlag(value2 or 1))
            else -> {
                val loading = value3 as Boolean
                val modifier = value
                val authenticated = value4 as ScrollState
                val internetAvailable = value5 as String
                val retry = value6 as ComposableLambda
                ScreenComposable.display(
                    loading,
                    modifier,
                    authenticated,
                    internetAvailable,
                    retry,
                    composer,
                    ComposableKt.invalidationLeftFlag(value2 or 1))
            }
        }
    }
}
