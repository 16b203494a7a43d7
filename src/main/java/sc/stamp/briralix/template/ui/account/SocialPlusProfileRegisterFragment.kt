/*
 * Fragment that shows the social-plus registration screen in Compose. It supplies the screen's
 * view model from a ViewModelFactory built with the context, this fragment and the fragment's
 * arguments.
 */
package sc.stamp.briralix.template.ui.account

import theme.ScaffoldHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.template.handlers.ViewModelFactory

class SocialPlusProfileRegisterFragment : Fragment() {

    val viewModel: CreateVeldeNorAccountViewModel by viewModels {
        // requireContext runs only when the view model is first accessed, so the fragment must be
        // attached by then.
        ViewModelFactory(requireContext(), this, arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                ScaffoldHost {
                    // The screen receives the fragment itself, not just the view model.
                    SocialPlusRegisterScreen(this@SocialPlusProfileRegisterFragment)
                }
            }
        }
    }

    /**
     * ソーシャル＋の新規登録の完了を知らせます。
     */
    interface OnProfileRegisteredListener {
        /**
         * SocialPlusProfileRegisterActivity implements this by setting RESULT_OK and finishing.
         */
        fun onProfileRegistered()
    }
}
