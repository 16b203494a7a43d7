/*
 * A single click listener whose integer code picks one of three actions. It can show a chooser of
 * open-chat types over an info fragment, or open an update dialog's redirect link. Otherwise it
 * navigates back inside a profile-registration activity and finishes it when nothing can be
 * popped. The target's runtime type must match the code, or the cast throws ClassCastException.
 */
package app.device

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.openchat.OpenChatType
import app.support.startViewIntent
import app.template.handlers.UpdateRequiredDialog
import sc.stamp.briralix.R
import sc.stamp.briralix.template.ui.account.SocialPlusProfileRegisterActivity

class ClickDispatcher(private val field: Int, private val target: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (field) {
            0 -> {
                val fragment = target as OpenChatInfoFragment2

                val builder = AlertDialog.Builder(
                    fragment.requireContext()
                )

                // fails if the view model has not been set yet
                fragment.viewModel

                val context = fragment.requireContext()
                // One label is built per enum constant in declaration order, so the item index the
                // dialog reports lines up with the position in OpenChatType.values().
                val types = OpenChatType.values()
                val arrayList = ArrayList<String>(types.size)
                for (item in types) {
                    arrayList.add(context.resources.getString(item.label))
                }
                val items = arrayList.toTypedArray()
                builder.setItems(
                    items,
                    OpenChatTypeClickListener(fragment)
                )
                builder.create().show()
            }

            1 -> {
                val webViewDialog = target as UpdateRequiredDialog

                val c = webViewDialog.context
                // Nothing happens without a context or a redirect URI. Otherwise the link opens,
                // and the dialog is dismissed unless force is true; a null or false force both
                // dismiss.
                c?.let {
                    webViewDialog.requirement.detail?.redirectUri?.let {
                        startViewIntent(c, Uri.parse(it))
                        if (webViewDialog.requirement.detail?.force != true) {
                            webViewDialog.dismiss()
                        }
                    }
                }
            }

            else -> {
                val backHandler = target as SocialPlusProfileRegisterActivity
                val currentNavHost: NavHostFragment? =
                    backHandler.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment

                // A missing nav host counts as zero entries. If there is nothing to pop or
                // popBackStack returns false, control falls through to finish().
                if ((currentNavHost?.childFragmentManager?.backStackEntryCount ?: 0) != 0) {
                    if (backHandler.navController.popBackStack()) {
                        return
                    }
                }
                backHandler.finish()
            }

        }
    }
}
