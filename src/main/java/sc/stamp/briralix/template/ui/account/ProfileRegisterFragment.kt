/*
 * The screen is drawn entirely in Compose through ProfileRegisterHost, which receives the fragment
 * itself and reaches the arguments and view model through it.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.account.ui.ProfileRegisterFragmentArgs
import app.template.handlers.ViewModelFactory

/**
 * Asks a signed-in user for the birthday and gender the profile still lacks.
 */
class ProfileRegisterFragment : Fragment() {

    val navArgs: Lazy<ProfileRegisterFragmentArgs> = navArgs()

    /**
     * Both fields hold Lazy delegates, so callers read .value. The first read of viewModel needs
     * an attached fragment, because requireContext runs inside the factory lambda.
     */
    val viewModel: Lazy<ProfileRegisterViewModel> = viewModels { ViewModelFactory(requireContext(), this, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ProfileRegisterHost(this@ProfileRegisterFragment)
            }
        }

    /**
     * プロフィール登録の完了を知らせます。
     */
    interface Callbacks {
        /**
         * ProfileRegisterActivity implements this; its onRegistered sets the result and finishes.
         */
        fun onRegistered()
    }
}
