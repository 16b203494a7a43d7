package stable

import androidx.compose.runtime.Immutable

/** A list that Compose may treat as unchanged while it is the same instance. */
@Immutable
class StableList<T>(val items: List<T>)
