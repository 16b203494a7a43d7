package app.ui

import androidx.fragment.app.Fragment
import app.template.handlers.ViewModelFactory

/** The app's view model factory for the fragment, with its arguments. */
fun viewModelFactory(fragment: Fragment): ViewModelFactory = ViewModelFactory(fragment.requireContext(), fragment, fragment.arguments)
