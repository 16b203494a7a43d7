/*
 * An abstract fragment whose view is a ComposeView that renders AuthScreens.showAuthScreen.
 * Subclasses implement the five navigation targets. The fragment passes them to the screen as
 * Open*2Action objects built around this fragment, together with the VeldeNor flag and a lambda
 * that launches TemplateActivity.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.briralix.Briralix
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * 会員登録・ログイン導線の画面を Compose で表示する [Fragment] の基底クラス。
 * 各導線の遷移先は具体クラスで実装する。
 */
abstract class WebViewFragmentBase : Fragment() {

    /**
     * Each of these five abstract methods is a navigation target that a concrete subclass must
     * supply.
     */
    abstract fun openLogin()

    abstract fun openCreate()

    abstract fun openTerms()

    abstract fun openPrivacyPolicy()

    abstract fun openStoresPrivacyPolicy()

    // The names the chooser's action classes (Open*2Action) call.
    fun openLogin2() = openLogin()

    /**
     * Each *2 method only forwards to its abstract counterpart, so overriding the abstract method
     * changes the behavior behind both names.
     */
    fun openCreate2() = openCreate()

    fun openTerms2() = openTerms()

    fun openPrivacyPolicy2() = openPrivacyPolicy()

    fun openStoresPrivacyPolicy2() = openStoresPrivacyPolicy()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() throws if the fragment is not attached. It is called here, during view
        // creation.
        return ComposeView(requireContext()).apply {
            setContent {
                // The flag is read inside the composable content, not once in onCreateView. It is
                // passed through to showAuthScreen.
                val veldeNorEnabled =
                    Briralix.templateAppMetaRepository.isVeldeNorEnabled
                AuthScreens.showAuthScreen(
                    veldeNorEnabled,
                    OpenCreate2Action(this@WebViewFragmentBase),
                    OpenLogin2Action(this@WebViewFragmentBase),
                    OpenTerms2Action(this@WebViewFragmentBase),
                    OpenPrivacyPolicy2Action(this@WebViewFragmentBase),
                    OpenStoresPrivacyPolicy2Action(this@WebViewFragmentBase),
                    {
                        // The reload lambda launches TemplateActivity from the hosting activity
                        // with true as its second argument.
                        TemplateActivity.Launcher.launch(
                            requireActivity(),
                            true,
                        )
                    },
                )
            }
        }
    }
}
