/*
 * Turns a card click into a rank-description callback that receives a localized title first and
 * the description second.
 */
package app.pointcard

import app.R
import android.content.Context
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

/** Forwards the card's rank description, if not empty, together with its title. */
class RankDescriptionHandler(
    private val context: Context,
    private val onRankDescription: (String, String) -> Unit
) : (Data<PointCard>) -> Unit {
    override fun invoke(card: Data<PointCard>) {
        val title = context.getString(R.string.label_point_card_rank_description_title)
        // Returns without calling onRankDescription when rank is null, its description is null, or
        // the description is empty; the title lookup above runs regardless.
        val description = card.attributes.rank?.description?.takeIf(String::isNotEmpty) ?: return
        onRankDescription(title, description)
    }
}
