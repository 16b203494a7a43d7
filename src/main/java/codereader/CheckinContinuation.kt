/*
 * Sends a scanned Uri to the check-in repository with the configured mini-app id, then posts
 * either the check-in or an error as a one-shot event. The loading flag is set before the call and
 * cleared after it.
 */
package codereader

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.stamps.OneShotEvent
import kotlinx.coroutines.launch
import app.log.AppLog
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.BriralixCheckinException
import sc.stamp.briralix.template.TemplateNetworkException

internal fun CodeReaderViewModel.checkin(uri: Uri) {
  viewModelScope.launch {
    _loading.value = true
    val appId = Briralix.instance.config.miniAppId
    checkinRepository.checkinTemplate(appId, uri)
      .onSuccess { _checkinResult.value = OneShotEvent(it.checkin) }
      .onFailure {
        AppLog.instance.logError(it)
        // Check-in and API exceptions are posted as they are; any other failure is wrapped in
        // TemplateNetworkException.
        when (it) {
          is BriralixCheckinException -> _errorResult.value = OneShotEvent(it)
          is BriralixApiException -> _errorResult.value = OneShotEvent(it)
          else -> _errorResult.value = OneShotEvent(TemplateNetworkException(it))
        }
      }
    _loading.value = false
  }
}
