package app.template.handlers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner

/** The view model factory of the composition's context and saved-state owner. */
@Composable
fun rememberViewModelFactory(): ViewModelFactory {
    val context = LocalContext.current
    val owner = LocalSavedStateRegistryOwner.current
    // A new factory is made only when the context or the owner changes; it gets no arguments
    // bundle.
    return remember(context, owner) { ViewModelFactory(context, owner, null) }
}
