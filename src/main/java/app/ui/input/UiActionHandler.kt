/*
 * Acts as a one-argument UI callback chosen by index over a single target. Index 3 runs a
 * function. Index 4 toggles the shop list's empty view. Index 5 drives a web view progress bar.
 * Index 8 adds a cart badge updater fragment. Any other index opens the profile registration
 * screen.
 */
package app.ui.input

import android.content.Intent
import android.view.View
import app.home.VeldeNorCartBadgeUpdaterFragment
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import sc.stamp.briralix.template.ui.account.SocialPlusProfileRegisterActivity
import sc.stamp.briralix.template.ui.shops.ShopListFragment
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

class UiActionHandler(private val index: Int, private val target: Any?) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (index) {
            3 -> {
                (target as () -> Any?).invoke()
                return kotlin.Unit
            }
            4 -> {
                val shouldShow = input as Boolean?
                val fragment = target as ShopListFragment
                val binding = fragment.binding
                // True shows the empty-state view; false sets it to GONE so it takes no layout
                // space.
                binding.empty.root.visibility = if (shouldShow!!) View.VISIBLE else View.GONE
                return kotlin.Unit
            }
            5 -> {
                val progress = input as Int?
                val fragment = target as VeldeNorWebViewFragment
                fragment.binding.progressBar.let { progressBar ->
                    progressBar.setProgress(progress!!, true)
                    // The bar is visible only for progress strictly between 0 and 100: 42 shows
                    // it, while 0 and 100 hide it.
                    progressBar.visibility = if (progress in 1..99) View.VISIBLE else View.GONE
                }
                return kotlin.Unit
            }
            8 -> {
                val shouldRefresh = input as Boolean?
                val activity = target as TemplateActivity
                if (shouldRefresh!!) {
                    val manager = activity.supportFragmentManager
                    // Looking the fragment up by its class-name tag stops repeated true values
                    // from adding a second updater; false does nothing and removes nothing.
                    if (manager.findFragmentByTag(VeldeNorCartBadgeUpdaterFragment::class.java.simpleName) == null) {
                        val badgeUpdater = VeldeNorCartBadgeUpdaterFragment()
                        manager.beginTransaction()
                            .add(badgeUpdater, VeldeNorCartBadgeUpdaterFragment::class.java.simpleName)
                            .commit()
                    }
                }
                return kotlin.Unit
            }
            else -> {
                val fragment = target as ShopifyWebViewFragment
                // Without an attached activity or a user id, the branch returns Unit and launches
                // nothing.
                val activity = fragment.activity ?: return kotlin.Unit
                val identifier = fragment.viewModel.socialPlusUserId.value ?: return kotlin.Unit
                // The email may be null and is passed as an extra anyway.
                val email = fragment.viewModel.emailInput.value
                val intent = Intent(activity, SocialPlusProfileRegisterActivity::class.java)
                // Both extras are keyed by these fixed strings, so the receiving activity must
                // read the same keys.
                intent.putExtra("sc.stamp.briralix.template.social_plus_identifier", identifier)
                intent.putExtra("sc.stamp.briralix.template.social_plus_initial_email", email)
                fragment.launcher.launch(intent)
                return kotlin.Unit
            }
        }
    }
}
