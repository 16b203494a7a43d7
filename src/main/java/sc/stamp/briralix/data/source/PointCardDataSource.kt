package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.PointCard

/**
 * Interface of [PointCardLocalDataSource]
 */
interface PointCardDataSource {
    /**
     * Get the [PointCard] saved in the local storage
     * @return the saved [PointCard] instance
     */
    fun getPointCard(): PointCard?

    /**
     * Set a [PointCard] instance into the local storage
     * @param card the data to be saved
     */
    fun setPointCard(card: PointCard?)
}
