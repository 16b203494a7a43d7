package sc.stamp.briralix.data.source

import android.content.Context
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.source.local.PointCardPrefFacade

/**
 * Local data source of [PointCard]
 * @constructor Create the data source with the [Context] provided
 */
class PointCardLocalDataSource(context: Context) : PointCardDataSource {

    /**
     * Created once per data source instance from the given Context, so every read and write goes
     * through the same facade.
     */
    private val prefsFacade: PointCardPrefFacade = PointCardPrefFacade(context)

    override fun getPointCard(): PointCard? {
        // Null when nothing is saved or after a reset.
        return prefsFacade.pointCard
    }

    override fun setPointCard(card: PointCard?) {
        prefsFacade.pointCard = card
    }
}
