package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import common.screenStyle
import theme.LocalScreenStyle

@Composable
fun ProfileRegisterHost(registerFragment: ProfileRegisterFragment) {
    val viewModel = registerFragment.viewModel
    val state by viewModel.getState().collectAsState()

    // Keyed on state, so the effect restarts on every new state and the previous run is cancelled.
    LaunchedEffect(state) {
        ProfileRegisterEffect(registerFragment = registerFragment, state = state)
    }

    // Provides the screen style before Scaffold so everything inside reads the same
    // LocalScreenStyle.
    CompositionLocalProvider(
        LocalScreenStyle provides screenStyle()
    ) {
        Scaffold {
            ProfileRegisterContent(registerFragment = registerFragment, state = state)
        }
    }
}
