package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters

/**
 * The account page: the view model's state drawn by AccountScreen3, its user loaded while the
 * state is LoadingState2, and each of the page's callbacks handed to its action.
 */
@Composable
fun AccountFragmentContent(fragment: AccountFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    val appContext = LocalContext.current.applicationContext
    LaunchedEffect(Unit) {
        AccountStateCollector(fragment, uiState)(this)
    }
    Scaffold(scaffoldState = scaffoldState) { padding ->
        AccountScreen3.Render(
            uiState = uiState.value,
            onClickCopyIdentifier = CopyIdentifierHandler(scope, fragment, scaffoldState, appContext),
            onUpdateProfileRequested = { edited: User, message: String? ->
                val oldUser = uiState.value.user ?: User.EMPTY
                viewModel.viewModelScope.launch {
                    viewModel.updateProfile(oldUser, message ?: "", UpdateUserParameters.Data.Profile(edited))
                }
            },
            onDeleteAccountRequested = ExitMembershipAction(fragment),
            onLogoutRequested = LogoutAction(fragment),
            onReloadRequested = RefreshAccountAction(viewModel),
            onDismissErrorDialog = viewModel::refreshState,
            onDismissSucceedDialog = viewModel::refreshState,
            modifier = Modifier.padding(padding),
        )
    }
}
