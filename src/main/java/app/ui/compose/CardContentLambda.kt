/*
 * Dispatches, by an integer kind, to one of four card or text renderers, passing two untyped
 * payloads and, in most branches, a shared modifier. Each branch casts the payloads to the types
 * its renderer expects, so a mismatched kind fails only when the lambda is composed.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.coupons.ui.CouponHistoryComposables
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.model.composablehtml.css.CssStyle
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables
import sc.stamp.briralix.template.ui.others.NavigateToEmptyDetailAction

/**
 * Kind 0 takes an AnnotatedString and a CssStyle, and 1 takes a CouponHistoryComposables receiver
 * and a UserCoupon. Kind 2 takes two ComposableLambda values, and any other kind takes a PointCard
 * with a NavigateToEmptyDetailAction.
 */
class CardContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> ComposableHtmlRenderer.renderStyledText(first as AnnotatedString, second as CssStyle, modifier)
            1 -> (first as CouponHistoryComposables).CouponItem(second as UserCoupon, modifier)
            2 -> G.j_2.a(first as ComposableLambda, second as ComposableLambda)
            else -> LoyaltyCardComposables.PointCardItem(
                first as PointCard,
                modifier,
                second as NavigateToEmptyDetailAction,
            )
        }
    }
}
