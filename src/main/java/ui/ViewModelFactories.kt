package ui

import androidx.compose.runtime.Composable
import app.template.handlers.ViewModelFactory
import app.template.handlers.rememberViewModelFactory

/** The app's view model factory for the composition's context and saved-state owner. */
@Composable
fun createViewModelFactory(): ViewModelFactory = rememberViewModelFactory()
