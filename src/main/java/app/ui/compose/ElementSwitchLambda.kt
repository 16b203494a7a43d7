/*
 * Two-argument callback that forwards data, options and modifier by kind to
 * CardPreview.CardContainer for 0, ComposableHtmlRenderer.renderElement for 1 or
 * TransactionList.Content for anything else, casting data and options to the types each target
 * expects.
 */
package app.ui.compose

import history.TransactionList
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.model.composablehtml.css.CssStyle
import sc.stamp.briralix.model.composablehtml.html.Element

class ElementSwitchLambda(
    private val data: Any,
    private val options: Any,
    private val modifier: androidx.compose.ui.e_2,
    private val changed: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<J.i_2, Int, Unit> {
    /**
     * The force argument is ignored; every branch sends the captured changed with its lowest bit
     * set through J.m1_2.b, so a captured 4 becomes 5 before that call.
     */
    override fun invoke(composer: J.i_2, force: Int) {
        when (kind) {
            0 -> {
                val updatedChanged = J.m1_2.b(changed or 0x1)
                CardPreview.CardContainer(
                    data as PointCard,
                    options as (String) -> Unit,
                    modifier,
                    composer,
                    updatedChanged
                )
            }
            1 -> {
                val updatedChanged = J.m1_2.b(changed or 0x1)
                ComposableHtmlRenderer.renderElement(
                    data as Element,
                    options as CssStyle,
                    modifier,
                    composer,
                    updatedChanged
                )
            }
            else -> {
                val updatedChanged = J.m1_2.b(changed or 0x1)
                (data as TransactionList).Content(
                    options as Q1.a_2,
                    modifier,
                    composer,
                    updatedChanged
                )
            }
        }
    }
}
