/*
 * The activity builds its navigation graph at runtime so it can hand start arguments to the first
 * destination: a title, a tracking screen name and the user taken from the launching intent. The
 * registration fragment reports completion through its Callbacks interface, which this activity
 * implements.
 */
package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.account.ui.AuthDestinationListener
import app.binding.ToolbarBinding
import app.packageinfo.FragmentFinder
import app.support.applyStatusBarStyle
import sc.stamp.briralix.data.User
import sc.stamp.briralix.template.R

/**
 * Hosts the profile registration graph for the user passed in the intent, and closes with
 * resultCode once the profile is saved.
 */
class ProfileRegisterActivity :
    AppCompatActivity(),
    ProfileRegisterFragment.Callbacks {

    private lateinit var binding: ToolbarBinding
    private lateinit var navController: NavController

    override fun onRegistered() {
        // The result is RESULT_OK only on this path; if the user leaves any other way, no result
        // is set and the caller gets Android's default cancelled result.
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)

        val binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding

        navController = FragmentFinder.findNavController(this)

        // The graph is inflated by hand instead of being declared in the layout, because
        // setGraph(graph, arguments) is the way to give the start destination its arguments.
        val graph = navController.navInflater.inflate(R.navigation.activity_register_profile)

        val arguments = Bundle().apply {
            putString("title", getString(R.string.title_activity_register_profile))
            putString(
                "tracking_screen",
                "\u30d7\u30ed\u30d5\u30a3\u30fc\u30eb\u767b\u9332"
            )
            // getParcelableExtra gives null when the intent lacks this key, and in that case the
            // start destination receives a null user.
            putParcelable("user", intent.getParcelableExtra<User>("sc.stamp.briralix.template.intent_user"))
        }
        navController.setGraph(graph, arguments)
        navController.addOnDestinationChangedListener(AuthDestinationListener(this))

        setSupportActionBar(binding.toolbar)
    }

    companion object {
        const val resultCode = Activity.RESULT_OK
    }
}
