package app.lazy.list

/** R8's name for Compose foundation's LazyScopeMarker. */
typealias LazyScopeMarker = androidx.compose.foundation.lazy.LazyScopeMarker
