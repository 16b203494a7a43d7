/*
 * Fetches the FCM token and stores it in the device token repository; a failed fetch is logged and
 * nothing is stored.
 */
package app.template.handlers

import app.log.AppLog
import sc.stamp.briralix.template.ui.TemplateViewModel

suspend fun dispatchFcmTokenCoroutine(viewModel: TemplateViewModel) {
    val token: String? = try {
        viewModel.fetchFcmToken()
    } catch (e: Exception) {
        AppLog.instance.logError(RuntimeException(e))
        null
    }
    token?.let { viewModel.deviceTokenRepository.set(it) }
}
