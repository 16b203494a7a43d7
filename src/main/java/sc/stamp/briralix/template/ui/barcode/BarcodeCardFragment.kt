/*
 * Hosts the point card Compose screen and wires its callbacks. History navigates to the point
 * transaction destination with a localized title, while rank and point details open
 * BarcodeCardModalActivity with a BarcodeCardDescription. While resumed and logged in, it forces
 * screen brightness to full. The window's earlier brightness is captured in onViewCreated and
 * restored in onPause. When the user is not logged in, onResume launches TemplateActivity instead.
 */
package sc.stamp.briralix.template.ui.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.briralix.Briralix
import app.pointcard.ActionBarcodeCardToPointTransaction
import app.pointcard.PointCardScreen
import app.support.ActivityUtils
import theme.ScaffoldHost
import sc.stamp.briralix.model.BarcodeCardDescription
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity

class BarcodeCardFragment : Fragment() {
    /**
     * Captured in onViewCreated before onResume raises brightness, so this holds the pre-override
     * value. That value may be the window's -1 "no override" default, which restores system
     * brightness.
     */
    private var originalBrightness: Float = 1.0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ScaffoldHost {
                    PointCardScreen.Content(
                        null,
                        ::openHistory,
                        ::openRankDescription,
                        ::openPointDescription,
                    )
                }
            }
        }
    }

    private fun openHistory() {
        // The localized string is passed as the destination's description argument.
        val description = getString(R.string.barcode_card_point_transactions)
        findNavController().navigate(
            ActionBarcodeCardToPointTransaction(description)
        )
    }

    /**
     * Wraps the raw text and its description in a BarcodeCardDescription and opens the modal
     * activity with a transition. Nothing happens if the fragment has no activity.
     */
    private fun openRankDescription(raw: String, description: String) {
        activity?.let { activity ->
            ActivityUtils.startActivityWithTransition(
                activity,
                BarcodeCardModalActivity.getIntent(
                    context = activity,
                    description = BarcodeCardDescription(
                        raw,
                        description
                    )
                ),
            )
        }
    }

    /**
     * Builds the same modal intent as openRankDescription. Only the callback it is wired to
     * differs.
     */
    private fun openPointDescription(raw: String, description: String) {
        activity?.let { activity ->
            ActivityUtils.startActivityWithTransition(
                activity,
                BarcodeCardModalActivity.getIntent(
                    context = activity,
                    description = BarcodeCardDescription(
                        raw,
                        description,
                    )
                ),
            )
        }
    }

    /**
     * Restores the captured brightness whenever the screen leaves the foreground, so full
     * brightness never outlives this fragment's resumed state.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            ActivityUtils.setScreenBrightness(it, originalBrightness)
        }
    }

    override fun onResume() {
        super.onResume()
        // Login is rechecked on every resume, so a session lost while paused sends the user to
        // TemplateActivity instead of brightening the screen.
        if (Briralix.auth().isLoggedIn()) {
            activity?.let {
                ActivityUtils.setScreenBrightness(it, 1.0f)
            }
        } else {
            TemplateActivity.Launcher.launch(requireActivity(), true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the first onResume. A recreated view captures again after onPause has
        // already restored the earlier value.
        originalBrightness = requireActivity().window.attributes.screenBrightness
    }
}
