package app.runtime

/** R8's name for Compose's State. */
typealias LifecycleStateHolder<T> = androidx.compose.runtime.State<T>
