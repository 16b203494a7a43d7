/*
 * Bundles three untyped arguments, a modifier and changed flags, and on invoke composes one of
 * three kinds of content chosen by flag: an HTML element, a message card or a coupon list. Each
 * branch casts first, second and third to the types it needs, so the flag and the argument types
 * must agree or the cast throws ClassCastException. All branches share one flags value computed up
 * front from the stored changed.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import messages.MessageListUi
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.model.MessageModel
import sc.stamp.briralix.model.composablehtml.css.CssStyle
import sc.stamp.briralix.model.composablehtml.html.Element
import sc.stamp.briralix.template.ui.others.CouponList
import sc.stamp.briralix.template.ui.others.NavigateToEmptyListAction
import sc.stamp.briralix.template.ui.others.OpenCouponDetailRef

class DispatchContentLambda(
    val first: Any,
    val second: Any,
    val third: Any,
    val modifier: Modifier,
    val changed: Int,
    val flag: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Coupon-list shortcut: coupons become first, the empty-list action second and the detail
     * opener third, and flag is fixed at 2 so invoke takes the else branch.
     */
    constructor(
        coupons: List<*>,
        modifier: Modifier,
        emptyListAction: NavigateToEmptyListAction,
        openCouponDetail: OpenCouponDetailRef,
        changed: Int
    ) : this(coupons, emptyListAction, openCouponDetail, modifier, changed, 2)

    override operator fun invoke(composer: Composer, flags: Int) {

        // The stored changed with its low force bit set is computed once here and handed to
        // whichever branch runs; invoke's own flags are not what reaches the content.
        val integer = updateChangedFlags(changed or 1)

        // Flag 0: first must be an Element, second a ComposableStyle and third a CssStyle.
        val htmlFun = fun(composer: Composer, flags: Int) {
            HtmlRenderer(
                first as Element,
                second as ComposableStyle,
                third as CssStyle,
                modifier,
                comp = composer,
                changed = integer
            )
        }

        // Flag 1: first is the MessageListUi whose MessageCard is called, second the MessageModel
        // and third a function taking a MessageModel.
        val messageFun = fun(composer: Composer, flags: Int) {
            (first as MessageListUi).MessageCard(
                second as MessageModel,
                third as (MessageModel) -> Unit,
                modifier,
                comp = composer,
                changed = integer
            )
        }

        // Any other flag: first is the coupon list; the cast to List<Nothing> only checks that it
        // is a List, because element types are erased at runtime.
        val couponFun = fun(composer: Composer, flags: Int) {
            CouponList(
                first as List<Nothing>,
                modifier,
                second as NavigateToEmptyListAction, third as OpenCouponDetailRef,
                comp = composer,
                changed = integer
            )
        }

        // Example: the secondary constructor sets flag 2, so a lambda built through it always
        // reaches couponFun.
        when(flag){
            0 -> htmlFun(composer, flags)
            1 -> messageFun(composer, flags)
            else -> couponFun(composer, flags)
        }
    }
}
