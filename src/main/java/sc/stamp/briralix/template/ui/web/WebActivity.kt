/*
 * Shows web pages in a separate activity: createIntent stores the URL, title and tracking screen
 * as extras, onCreate chooses a navigation graph by the URL's host and starts it with the URL as
 * argument, and onResume logs the tracking screen. Fragments report page titles back through
 * TitleListener.
 */
package sc.stamp.briralix.template.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.briralix.Briralix
import browser.ToolbarNavigationListener
import databinding.ActivityWebBinding
import app.packageinfo.FragmentFinder
import app.template.handlers.NavControllerBinder
import listeners.DestinationChangedListener
import sc.stamp.briralix.template.R
import app.support.TransitionType
import app.support.applyDefaultTransition
import app.support.applyStatusBarStyle
import app.support.isServiceHost
import app.support.isShopifyUrl
import app.support.isVeldeNorUrl
import app.support.overrideTransition
import app.support.startActivityWithTransition

class WebActivity : AppCompatActivity(), BaseWebFragment.TitleListener {

    /**
     * The extra keys written here must match the ones onCreate and onResume read; title and
     * trackingScreen may be null and are stored as null.
     */
    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            title: String?,
            url: String,
            trackingScreen: String?
        ): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra("sc.stamp.briralix.template.intent_url", url)
                putExtra("sc.stamp.briralix.template.intent_title", title)
                putExtra("sc.stamp.briralix.template.intent_tracking_screen", trackingScreen)
            }
        }

        @JvmStatic
        fun start(activity: FragmentActivity, title: String?, url: String, trackingScreen: String?) {
            activity.startActivityWithTransition(
                createIntent(activity, title, url, trackingScreen)
            )
        }
    }

    private lateinit var binding: ActivityWebBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)

        binding = ActivityWebBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))

        navController = FragmentFinder.findNavController(this)

        // The double bang makes a missing URL extra throw during onCreate, so every caller must go
        // through createIntent or set the same key.
        val url = intent.getStringExtra("sc.stamp.briralix.template.intent_url")!!
        val uri = Uri.parse(url)

        // Checks run in order and the first match wins: a URL that passes both the service host
        // check and a later one still gets stamps_web_graph, and anything unmatched falls back to
        // app_web_graph.
        val navGraph = when {
            uri.isServiceHost() -> {
                navController.navInflater.inflate(R.navigation.stamps_web_graph)
            }
            uri.isShopifyUrl() -> {
                navController.navInflater.inflate(R.navigation.shopify_web_graph)
            }
            uri.isVeldeNorUrl() -> {
                navController.navInflater.inflate(R.navigation.stores_web_graph)
            }
            else -> {
                navController.navInflater.inflate(R.navigation.app_web_graph)
            }
        }
        // Runs the registrar over the inflated graph before setGraph, so whatever it adds is in
        // place when navigation starts.
        NavControllerBinder.Registrar.registerAll(navGraph, navController.navInflater)

        // Passed as the start destination's arguments under the key url, which the web fragments
        // read back as args.url.
        val args = Bundle().apply {
            val url = intent.getStringExtra("sc.stamp.briralix.template.intent_url")!!
            putString("url", url)
        }
        navController.setGraph(navGraph, args)

        navController.addOnDestinationChangedListener(
            DestinationChangedListener(
                this,
                1
            )
        )

        overrideTransition(
            TransitionType.OPEN,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        overrideTransition(
            TransitionType.CLOSE,
            R.anim.slide_out_left,
            R.anim.slide_out_right
        )
    }

    /**
     * The first title wins: once titleView holds any text, later calls leave it unchanged, and
     * calls made while another destination is current are ignored.
     */
    override fun setFragmentTitle(fragment: BaseWebFragment, title: String) {
        // Only the top web destination may take its title from the page
        val destination = navController.currentDestination
        if (destination != null && destination.id == R.id.webTopFragment) {
            val new = binding.titleView.text ?: ""
            if (new.isEmpty()) {
                binding.titleView.text = title
            }
        }
    }

    override fun finish() {
        super.finish()
        applyDefaultTransition()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this activity from another one logs the screen
        // again; a null or empty extra logs nothing.
        intent.getStringExtra("sc.stamp.briralix.template.intent_tracking_screen").apply {
            if (this != null && this.isNotEmpty()) {
                Briralix.analytics.logScreen(this)
            }
        }
    }
}
