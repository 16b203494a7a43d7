package app.template.handlers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.template.ui.TemplateViewModel

/**
 * Watches the push-notification permission state in the view model and reacts when that
 * permission becomes granted.
 */
object PushPermissionObserver {
    suspend fun observe(vm: TemplateViewModel) {
        // This collect suspends for as long as the caller's coroutine lives; every granted
        // emission dispatches the token again.
        vm.permissionFlow.collect { granted ->
            if (granted) {
                vm.viewModelScope.launch {
                    vm.dispatchFcmToken().join()
                }
            }
        }
    }
}
