/*
 * Hosts the others screen as Compose content inside a fragment and shares one fragment-scoped
 * OthersViewModel, reached through getViewModel, with the badge observers and navigation actions
 * that take the fragment. The composition lives only as long as the fragment's view, and each
 * resume may start a reload. openItem leaves for the auth destination.
 */
package sc.stamp.briralix.template.ui.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.OtherItem
import theme.ScaffoldHost
import viewmodel.getViewModelFactory

class OthersFragment : Fragment() {

    /**
     * Created on first access with the factory from getViewModelFactory and kept for the
     * fragment's lifetime.
     */
    private val othersViewModel: OthersViewModel by viewModels {
        getViewModelFactory()
    }

    /**
     * Registered while the fragment is being constructed, since registerForActivityResult must be
     * called before the fragment is created; the callback is empty, so any result is dropped.
     */
    val resultLauncher: ActivityResultLauncher<*> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle instead of the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost { innerPadding ->
                    OthersScreenContent(
                        fragment = this@OthersFragment,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val viewmodel = getViewModel()
        // Reloads unless the screen is still in its initial state
        if (viewmodel.uiState.value != LoyaltyCardComposables.CardUiState.Initial) {
            // Runs in the view model's scope, so the load is not cancelled when the fragment
            // pauses or loses its view.
            viewmodel.viewModelScope.launch { viewmodel.load() }
        }

    }

    /**
     * Lets the observers and actions that only hold the fragment reach its view model.
     */
    fun getViewModel(): OthersViewModel {
        return othersViewModel
    }

    fun openItem(item: OtherItem) {

        val name = item.name
        // Only the item's name is passed to the auth destination.
        findNavController().navigate(
            OthersFragmentDirections.actionOthersToAuth(name)
        )
    }
}
