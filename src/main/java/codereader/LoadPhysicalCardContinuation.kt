/*
 * Loads a physical card by serial for the configured mini-app, then posts a Unit event on success
 * or the failure as an error event. Unlike checkin, it does not wrap failures, and it sets the
 * loading flag around the call.
 */
package codereader

import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.stamps.OneShotEvent
import kotlinx.coroutines.launch

internal fun CodeReaderViewModel.loadPhysicalCard(serial: String) {
  viewModelScope.launch {
    _loading.value = true
    val appId = Briralix.instance.config.miniAppId
    cardRepository.loadTemplatePhysicalCard(appId, serial)
      .onSuccess { physicalCardResult.value = OneShotEvent(Unit) }
      .onFailure { _errorResult.value = OneShotEvent(it) }
    _loading.value = false
  }
}
