/*
 * Passes both calls straight to the data source, with no dispatcher switch or error wrapping.
 */
package sc.stamp.briralix.data.source

class MessageNotifiedEventRepositoryImpl(
    val dataSource: MessageNotifiedEventDataSource
) : MessageNotifiedEventRepository {

    override fun messageNotifiedEvent() = dataSource.messageNotifiedEvent()

    override suspend fun emit() = dataSource.emit()
}
