package app.factory

import androidx.fragment.app.Fragment
import app.template.handlers.ViewModelFactory
import viewmodel.viewModelFactory as factoryOf

/** The app's view model factory for this fragment, with its arguments as defaults. */
fun Fragment.viewModelFactory(): ViewModelFactory = factoryOf()
