package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.PointCard

/**
 * Implementation of [PointCardRepository]
 * @param dataSource The data source providing the functionality to
 * persist and retrieve the data from/to local storage
 * @constructor Create the repository instance with the parameter provided
 */
class PointCardRepositoryImpl(
    private val dataSource: PointCardDataSource
) : PointCardRepository {
    override fun getPointCard(): PointCard? {
        return dataSource.getPointCard()
    }

    override fun setPointCard(card: PointCard?) {
        // Null is passed through unchanged and clears the stored card.
        dataSource.setPointCard(card)
    }

    /**
     * Reset the local [PointCard] data
     */
    override fun purgePointCard() {
        // Reset is just saving null, so a later getPointCard returns null until a new card is set.
        setPointCard(null)
    }
}
