/*
 * Hosts the sign-up and login screens in a toolbar activity whose navigation graph is picked at
 * start from the flow type in the launching intent. launch writes the flow type into an intent
 * extra, and onCreate reads it back, falling back to UNSPECIFIED. onCreate combines it with the
 * commerce backend the app metadata repository reports as enabled, checking Shopify first and then
 * VeldeNor, to choose the graph and its start arguments. The graph is passed to
 * NavControllerBinder before setGraph installs it, and the activity then forwards each
 * destination's arguments to analytics.
 */
package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.account.ui.AuthDestinationListener
import app.account.ui.AuthFlowType
import app.account.ui.TemplateAppMetaViewModel
import app.briralix.Briralix
import app.binding.BaseToolbarBinding
import app.packageinfo.FragmentFinder
import app.support.TransitionType
import app.support.applyDefaultTransition
import app.support.applyStatusBarStyle
import app.support.overrideTransition
import app.support.startActivityWithTransition
import app.template.handlers.NavControllerBinder
import app.template.handlers.ViewModelFactory
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.R

class AuthActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {
    /**
     * The factory is given the intent extras, so the view model is built from the same launch
     * extras that onCreate reads.
     */
    val viewModel: TemplateAppMetaViewModel by viewModels { ViewModelFactory(this, this, intent.extras) }
    lateinit var binding: BaseToolbarBinding
    lateinit var navController: NavController


    /**
     * The default exit transition is applied after super.finish(), including when the toolbar
     * navigation click closes the screen.
     */
    override fun finish() {
        super.finish()
        applyDefaultTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)
        binding = BaseToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Setting the lifecycle owner as well as the view model lets the layout observe the view
        // model's LiveData values.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        // Up is disabled on the action bar, but a click on the toolbar's navigation icon still
        // finishes the activity and runs the transition in finish().
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Must be found before the graph is chosen, since every branch below inflates through its
        // navInflater.
        navController = FragmentFinder.findNavController(this)

        // set up destination

        val authenticateFlowType: AuthFlowType =
            this.intent.getSerializableExtra("sc.stamp.briralix.template.intent_auth_method") as? AuthFlowType
                ?: AuthFlowType.UNSPECIFIED

        // These are the start-destination arguments. Every branch sets tracking_screen, and
        // UNSPECIFIED also sets modalNavigateMode to false. CREATE and LOGIN set a title, and
        // their Shopify branches add the web view mode.
        val args = Bundle()

        // For example, LOGIN with Shopify disabled and VeldeNor enabled inflates account_stores_ec
        // with the login title, while LOGIN with both disabled inflates account.
        val action: NavGraph = when (authenticateFlowType) {
            AuthFlowType.UNSPECIFIED -> {
                args.putBoolean("modalNavigateMode", false)
                args.putString("tracking_screen", "\u4f1a\u54e1\u767b\u9332\uff0f\u30ed\u30b0\u30a4\u30f3")
                navController.navInflater.inflate(R.navigation.auth_top)
            }
            AuthFlowType.CREATE -> {
                if (Briralix.templateAppMetaRepository.isShopifyEnabled) {
                    args.putString("title", getString(R.string.auth_title_auth_to_create_account))
                    args.putParcelable("shopify_web_view_mode", WebViewMode.REGISTRATION)
                    args.putString("tracking_screen", "\u4f1a\u54e1\u767b\u9332")
                    navController.navInflater.inflate(R.navigation.shopify)
                } else if (Briralix.templateAppMetaRepository.isVeldeNorEnabled) {
                    args.putString("title", getString(R.string.auth_title_auth_to_create_account))
                    args.putString("tracking_screen", "\u4f1a\u54e1\u767b\u9332")
                    navController.navInflater.inflate(R.navigation.stores_ec)
                } else {
                    args.putString("title", getString(R.string.auth_title_auth_to_create_account))
                    args.putString("tracking_screen", "\u4f1a\u54e1\u767b\u9332")
                    navController.navInflater.inflate(2131689481)
                }
            }
            AuthFlowType.LOGIN -> {
                if (Briralix.templateAppMetaRepository.isShopifyEnabled) {
                    args.putString("title", getString(R.string.auth_title_auth_to_login))
                    args.putParcelable("shopify_web_view_mode", WebViewMode.LOGIN)
                    args.putString("tracking_screen", "\u30ed\u30b0\u30a4\u30f3")
                    navController.navInflater.inflate(R.navigation.shopify)
                } else if (Briralix.templateAppMetaRepository.isVeldeNorEnabled) {
                    args.putString("title", getString(R.string.auth_title_auth_to_login))
                    args.putString("tracking_screen", "\u30ed\u30b0\u30a4\u30f3")
                    navController.navInflater.inflate(R.navigation.account_stores_ec)
                } else {
                    args.putString("title", getString(R.string.auth_title_auth_to_login))
                    args.putString("tracking_screen", "\u30ed\u30b0\u30a4\u30f3")
                    navController.navInflater.inflate(R.navigation.account)
                }
            }
        }
        // Called with the chosen graph and the inflater before setGraph, so it runs before any
        // destination of this graph is shown.
        NavControllerBinder.Registrar.registerAll(action, navController.navInflater)

        // Installing the graph navigates to its start destination with args. The listeners added
        // afterwards still receive that destination, because NavController reports the current
        // destination when a listener is registered.
        navController.setGraph(action, args)
        navController.addOnDestinationChangedListener(AuthDestinationListener(this))
        navController.addOnDestinationChangedListener(this)
        // Replaces the open transition with the two fade animations and the close transition with
        // fade_in plus modal_slide_out.
        overrideTransition(TransitionType.OPEN, R.anim.fade_out, R.anim.fade_in)
        overrideTransition(TransitionType.CLOSE, R.anim.fade_in, R.anim.modal_slide_out)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Destinations reached without arguments are not sent to analytics.
        if (arguments == null) return
        Briralix.analytics.trackArguments(arguments)
    }

    companion object Launcher {
        /**
         * A null flow type is stored as is and read back as UNSPECIFIED in onCreate, which opens
         * the auth_top graph.
         */
        fun launch(activity: Activity, authFlowType: AuthFlowType?) {
            val intent = Intent(activity, AuthActivity::class.java).also {
                it.putExtra("sc.stamp.briralix.template.intent_auth_method", authFlowType)
            }
            activity.startActivityWithTransition(intent)
        }
    }
}
