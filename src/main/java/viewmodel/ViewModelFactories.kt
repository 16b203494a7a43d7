package viewmodel

import androidx.fragment.app.Fragment
import app.template.handlers.ViewModelFactory

/** The app's view model factory for a fragment, with the fragment's arguments as defaults. */
fun Fragment.viewModelFactory(): ViewModelFactory = ViewModelFactory(requireContext(), this, arguments)

/**
 * Same factory as viewModelFactory. requireContext throws if the fragment is not attached.
 */
fun provideViewModelFactory(fragment: Fragment): ViewModelFactory = fragment.viewModelFactory()

/** The same factory under the name the my-page fragments call it by. */
fun Fragment.getViewModelFactory(): ViewModelFactory = viewModelFactory()
