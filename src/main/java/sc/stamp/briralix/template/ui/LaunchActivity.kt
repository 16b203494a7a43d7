package sc.stamp.briralix.template.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.account.ui.AuthFlowType
import sc.stamp.briralix.template.ui.account.AuthActivity

/**
 * Opens the startup page given in SERIALIZED_EXTRA_STARTUP_PAGE: the login page goes to the auth
 * screen, the introduction back to the template's tabs.
 */
class LaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startupPage = IntentCompat.getSerializableExtra(intent, SERIALIZED_EXTRA_STARTUP_PAGE, IntroductionResponse.StartupPage::class.java)
        when (startupPage) {
            IntroductionResponse.StartupPage.LOGIN -> AuthActivity.Launcher.launch(this, AuthFlowType.UNSPECIFIED)
            else -> TemplateActivity.Launcher.launch(this, true)
        }
        finish()
    }

    companion object {
        const val SERIALIZED_EXTRA_STARTUP_PAGE = "sc.stamp.briralix.template.serialized_extra_startup_page"
    }
}
