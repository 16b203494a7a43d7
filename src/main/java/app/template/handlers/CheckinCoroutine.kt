/*
 * Checks in against the current mini app with the given URI and reports through the view model as
 * one-shot events: the checkin goes to checkinEvent on success, while a failure is logged and
 * posted to errorEvents.
 */
package app.template.handlers

import android.net.Uri
import app.briralix.Briralix
import app.stamps.OneShotEvent
import app.log.AppLog
import sc.stamp.briralix.data.CheckinAndKeyValue
import sc.stamp.briralix.template.ui.TemplateViewModel

suspend fun checkinCoroutine(viewModel: TemplateViewModel, uri: Uri) {
    val checkinRepository = viewModel.checkinRepository
    val result: Result<CheckinAndKeyValue> = checkinRepository.checkinTemplate(
        Briralix.requireInstance().config.miniAppId,
        uri
    )
    if (result.isSuccess) {
        val response = result.getOrNull()!!
        viewModel.checkinEvent.setValue(OneShotEvent(response.checkin))
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        AppLog.instance.logError(exception)
        viewModel.errorEvents.setValue(OneShotEvent<Throwable>(exception))
    }
}
