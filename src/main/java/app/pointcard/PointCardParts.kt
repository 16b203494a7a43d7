package app.pointcard

import app.R
import android.content.Context
import androidx.compose.runtime.Composable
import java.text.NumberFormat
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

/** The card's flags as the screen reads them, as properties. */
internal val PointCard.isRankVisible: Boolean get() = isRankVisible()
internal val PointCard.Rank.isReachToTopRank: Boolean get() = isReachToTopRank()
internal val PointCard.Rank.isDisplayNecessaryPointsToRankup: Boolean get() = isDisplayNecessaryPointsToRankup()
internal val PointCard.Rank.isDisplayNecessaryVisitedCountToRankup: Boolean get() = isDisplayNecessaryVisitedCountToRankup()
internal val PointCard.Rank.isDisplayNecessaryPurchasedAmountToRankup: Boolean
    get() = isDisplayNecessaryPurchasedAmountToRankup()
internal val PointCard.Rank.isDisplayNecessaryPurchasedCountToRankup: Boolean
    get() = isDisplayNecessaryPurchasedCountToRankup()

/** The grouped number format of the rank requirement rows (DeviceTypeDetector's, an R8 merge). */
internal object NumberFormats {
    // Grouped by the default locale, e.g. 12345 gives "12,345" in an English locale.
    fun formatNumber(value: Int): String = NumberFormat.getNumberInstance().format(value)
}

/** The mark after a panel's title that tells the panel opens its description. */
@Composable
fun PointCardLabel() {
    // Draws PointCardScreen.Logo as the mark.
    PointCardScreen.Logo()
}

/** Forwards the card's point description, if not empty, together with its title. */
class PointDescriptionHandler(
    private val context: Context,
    private val onPointDescription: (String, String) -> Unit
) : (Data<PointCard>) -> Unit {
    override fun invoke(card: Data<PointCard>) {
        val title = context.getString(R.string.label_point_card_point_description_title)
        // An empty description returns without calling back, so no dialog opens with a blank body.
        val description = card.attributes.pointDescription.takeIf(String::isNotEmpty) ?: return
        onPointDescription(title, description)
    }
}
