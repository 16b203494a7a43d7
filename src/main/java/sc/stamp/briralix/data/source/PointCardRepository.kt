package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.PointCard

/**
 * The repository for managing and providing the data of [PointCard]
 */
interface PointCardRepository {
    /**
     * Get the [PointCard] which was saved in the local storage
     */
    fun getPointCard(): PointCard?

    /**
     * Save data of the [PointCard] to local storage
     * @param card data to be saved; can be null(reset)
     */
    fun setPointCard(card: PointCard?)

    /**
     * Reset the saved local [PointCard] data
     */
    fun purgePointCard()
}
