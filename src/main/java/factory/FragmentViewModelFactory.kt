package factory

import androidx.fragment.app.Fragment
import app.template.handlers.ViewModelFactory

/** The app's view model factory for [fragment], with the fragment's arguments as defaults. */
fun fragmentViewModelFactory(fragment: Fragment): ViewModelFactory =
    ViewModelFactory(fragment.requireContext(), fragment, fragment.arguments)

/** The same factory, in the form the home fragments call. */
fun viewModelFactory(fragment: Fragment): ViewModelFactory = fragmentViewModelFactory(fragment)
