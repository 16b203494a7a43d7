package app.ui

import androidx.fragment.app.Fragment
import app.template.handlers.ViewModelFactory

/** The app's view model factory for [fragment], in the form home layouts 3 to 5 call. */
fun viewModelFactory(fragment: Fragment): ViewModelFactory = factory.fragmentViewModelFactory(fragment)
