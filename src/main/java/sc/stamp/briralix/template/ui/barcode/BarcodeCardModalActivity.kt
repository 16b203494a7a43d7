/*
 * Opens a separate activity that shows one BarcodeCardDescription inside its own navigation graph.
 * getIntent stores the description as a Parcelable extra. onCreate reads it back, finishing at
 * once if it is absent. It then inflates and binds the root navigation graph and starts it with
 * the description as the barcodeCardDescription argument. A destination listener and the toolbar
 * back handler also receive the activity, and open and close animations are set.
 */
package sc.stamp.briralix.template.ui.barcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.navigation.findNavHostController
import app.pointcard.BarcodeBackClickListener
import app.pointcard.BarcodeDestinationListener
import app.template.handlers.NavControllerBinder
import app.support.ActivityUtils
import app.support.TransitionType
import sc.stamp.briralix.model.BarcodeCardDescription
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.databinding.ActivityBarcodeCardModalBinding

class BarcodeCardModalActivity : AppCompatActivity() {
    companion object {
        fun getIntent(context: Context, description: BarcodeCardDescription): Intent {
            return Intent(context, BarcodeCardModalActivity::class.java).apply {
                // This key must match the one read in onCreate, or the activity finishes
                // immediately.
                putExtra("sc.stamp.briralix.template.barcode_card_description", description)
            }
        }
    }

    lateinit var binding: ActivityBarcodeCardModalBinding
    lateinit var navController: NavController

    /**
     * The default transition is applied after super.finish, so it replaces the close animation for
     * this exit.
     */
    override fun finish() {
        super.finish()
        ActivityUtils.applyDefaultTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.applyStatusBarStyle(this)
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeCardModalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Returning here leaves navController uninitialized, and any later access to it would
        // throw UninitializedPropertyAccessException.
        val description = intent.getParcelableExtra<BarcodeCardDescription>("sc.stamp.briralix.template.barcode_card_description") ?: run {
            finish()
            return
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(BarcodeBackClickListener(this))
        // Must come after setContentView, because the nav host is looked up in the inflated
        // layout.
        navController = findNavHostController()
        val navGraph: NavGraph = run {
            navController.navInflater.inflate(R.navigation.root_navigation).also {
                 NavControllerBinder.bind(it, navController.navInflater)
            }
        }
        // The argument key must equal the name read by navArgs in BarcodeCardDescriptionFragment
        // for the description to reach it.
        navController.setGraph(
            navGraph,
            bundleOf(
                "barcodeCardDescription" to description
            )
        )
        navController.addOnDestinationChangedListener(
            BarcodeDestinationListener(
                this,
                description
            )
        )

        // Open slides in from the right while the previous screen scales out. Close reverses this
        // with a scale-out and a slide-out to the right.
        ActivityUtils.overrideTransition(this, TransitionType.OPEN, R.anim.slide_in_right, R.anim.scale_out)
        ActivityUtils.overrideTransition(this, TransitionType.CLOSE, R.anim.scale_out, R.anim.slide_out_right)
    }
}
