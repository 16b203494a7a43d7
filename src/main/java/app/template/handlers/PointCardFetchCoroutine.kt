/*
 * Fetches the point card for the current mini app and stores it in the point card repository; a
 * failed request is only logged.
 */
package app.template.handlers

import app.briralix.Briralix
import app.log.AppLog
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.template.ui.TemplateViewModel

suspend fun pointCardFetchCoroutine(viewModel: TemplateViewModel) {
    val templateId = Briralix.requireInstance().config.miniAppId
    val cardRepository = viewModel.cardRepository
    val result: Result<Data<PointCard>> = cardRepository.getTemplateCard(templateId)
    if (result.isSuccess) {
        val data = result.getOrNull()!!
        // The cast fails with ClassCastException if attributes is not a PointCard.
        val card: PointCard = data.attributes as PointCard
        viewModel.pointCardRepository.setPointCard(card)
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        AppLog.instance.logError(exception)
    }
}
