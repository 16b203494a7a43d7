/*
 * Fetches the application version requirements and posts the response data as a one-shot
 * versionRequirementEvent; a failed request is only logged.
 */
package app.template.handlers

import app.stamps.OneShotEvent
import app.log.AppLog
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.template.ui.TemplateViewModel

suspend fun versionRequirementsCoroutine(viewModel: TemplateViewModel) {
    val result: Result<DataResponse<ApplicationVersionRequirement>> = viewModel.configRepository.getApplicationVersionRequirements()
    if (result.isSuccess) {
        // The isSuccess check guarantees a value, so the assertion does not throw here.
        val dataResponse = result.getOrNull()!!
        viewModel.versionRequirementEvent.setValue(OneShotEvent(dataResponse.data))
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        AppLog.instance.logError(exception)
    }
}
