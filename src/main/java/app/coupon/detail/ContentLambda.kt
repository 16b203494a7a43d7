/*
 * Wraps one composable call as a (Composer, Int) lambda, so it can be passed on as content or
 * called again later. Kind chooses what is drawn: the coupon empty state, an optional custom body,
 * or the order list header.
 */
package app.coupon.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.orderhistory.OrderListContent
import kotlin.jvm.internal.Lambda

/** Composable body taking a modifier; [kind] selects which content is drawn. */
class ContentLambda(
    val target: Any?,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * This constructor always gives kind 1 with no custom content, so the default body is drawn.
     */
    constructor(modifier: Modifier, changed: Int) : this(null, modifier, changed, 1)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                (target as CouponComposables).EmptyState(modifier, composer, updateChangedFlags(changed or 1))
            }
            1 -> {
                // The body is skipped only when the composer is skipping and the flags masked with
                // 0xb equal 2.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = target as ((Composer, Int) -> Unit)?
                    // Without custom content, fall back to the default body
                    if (content == null) {
                        composer.startReplaceableGroup(1275643833)
                        // Bits shifted down by 3 and masked with 0xe are passed on; for example
                        // changed = 0x18 gives 3, and 3 and 0xe is 2.
                        D.b_2.b(modifier, composer, changed shr 3 and 0xe)
                        composer.endReplaceableGroup()
                    } else {
                        // Each branch has its own group key, so switching between default and
                        // custom content replaces the group instead of reusing it.
                        composer.startReplaceableGroup(1275643903)
                        // Custom content gets the bits of changed above bit 5, shifted down by 6
                        // and masked with 0xe.
                        content.invoke(composer, changed shr 6 and 0xe)
                        composer.endReplaceableGroup()
                    }
                }
            }
            else -> {
                (target as OrderListContent).HeaderSection(modifier, composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
