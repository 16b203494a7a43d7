/*
 * Activity that hosts the social-plus profile registration flow. It inflates a toolbar layout and
 * loads the register-profile navigation graph with start arguments built from fixed strings and
 * two intent extras. It then closes itself with RESULT_OK when the fragment reports that
 * registration is complete.
 */
package sc.stamp.briralix.template.ui.account

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.account.ui.AuthDestinationListener
import app.binding.ToolbarBinding
import app.packageinfo.FragmentFinder
import app.support.TransitionType
import app.support.applyStatusBarStyle
import app.support.overrideTransition
import sc.stamp.briralix.template.R

class SocialPlusProfileRegisterActivity:
    AppCompatActivity(),
    SocialPlusProfileRegisterFragment.OnProfileRegisteredListener {

    private lateinit var binding: ToolbarBinding
    lateinit var navController: NavController

    override fun onProfileRegistered() {
        // The result is set before finish so that the calling activity receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The status bar style is applied before super.onCreate runs.
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)

        val binding = ToolbarBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The local binding shadows the lateinit field and is stored only after it becomes the
        // content view.
        this.binding = binding

        // This runs after setContentView, so the layout's views exist when the controller is
        // looked up.
        navController = FragmentFinder.findNavController(this)

        val graph = navController.navInflater
            .inflate(R.navigation.activity_register_profile)

        val arguments = Bundle().apply {
            putString(
                "title",
                getString(R.string.title_activity_register_profile)
            )
            // A fixed screen name is passed under the tracking_screen key.
            putString(
                "tracking_screen",
                "\u30bd\u30fc\u30b7\u30e3\u30eb\u30d7\u30e9\u30b9\u30d7\u30ed\u30d5\u30a3\u30fc\u30eb\u7de8\u96c6"
            )
            // A missing extra becomes an empty string through orEmpty, so the graph always
            // receives both keys and never null.
            intent.getStringExtra(
                "sc.stamp.briralix.template.social_plus_identifier"
            ).orEmpty().let {
                putString(
                    "social_plus_identifier",
                    it
                )
            }
            intent.getStringExtra(
                "sc.stamp.briralix.template.social_plus_initial_email"
            ).orEmpty().let {
                putString(
                    "social_plus_initial_email",
                    it
                )
            }
        }

        // The graph and arguments are set in one call, so the start destination receives these
        // arguments.
        navController.setGraph(graph, arguments)
        // The listener is given this activity and is added after the graph is set.
        navController.addOnDestinationChangedListener(AuthDestinationListener(this))

        setSupportActionBar(binding.toolbar)

        // On open, the new screen slides in from the end to the center while the old one moves
        // from the center to the start.
        overrideTransition(
            TransitionType.OPEN,
            R.anim.slide_from_end_to_center,
            R.anim.slide_from_center_to_start
        )
        overrideTransition(
            TransitionType.CLOSE,
            R.anim.slide_from_center_to_start,
            R.anim.slide_from_start_to_end
        )
    }
}
