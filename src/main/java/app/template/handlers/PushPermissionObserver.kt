package app.template.handlers

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.template.ui.TemplateViewModel

/**
 * Keeps the push-notification permission state in the view model's permission watcher and reacts
 * when that permission becomes granted.
 */
object PushPermissionObserver {
    @Suppress("UNCHECKED_CAST")
    suspend fun observe(vm: TemplateViewModel) {
        val watchmen = vm.permissionFlow.b
        synchronized(watchmen) {
            // (re)start the background watcher when it is not running
            val watchJob = watchmen.c
            if (watchJob == null || !watchJob.isActive) {
                watchmen.c = watchmen.b.launch(block = L6.c_2(watchmen, null) as suspend CoroutineScope.() -> Unit)
            }
            // Runs after the watcher job is (re)started and before the watched permissions are
            // refreshed; both steps stay under the same lock.
            watchmen.a()
            if (watchmen.e.isNotEmpty()) {
                // refresh the states of every permission already watched
                val permissions = watchmen.e.keys.toTypedArray()
                watchmen.b.launch(block = L6.b_2(permissions, watchmen, null) as suspend CoroutineScope.() -> Unit)
            }
        }
        // A second lock section, so a concurrent caller sees at most one entry per permission and
        // never registers a duplicate.
        val permissionState = synchronized(watchmen) {
            var entry = watchmen.e["android.permission.POST_NOTIFICATIONS"]
            if (entry == null) {
                // The first entry is seeded from the current grant state, so a permission that is
                // already granted is reported straight away.
                val initialState = H6.b_2(
                    "android.permission.POST_NOTIFICATIONS",
                    ContextCompat.checkSelfPermission(watchmen.a, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
                )
                entry = L6.a_2.b_2(initialState)
                watchmen.e["android.permission.POST_NOTIFICATIONS"] = entry
            }
            entry.b
        }
        // This collect suspends for as long as the caller's coroutine lives; every granted
        // emission dispatches the token again.
        permissionState.collect {
            if (it.b) {
                vm.viewModelScope.launch {
                    vm.dispatchFcmTokenAsync().join()
                }
            }
        }
    }
}
