/*
 * Turns an integer code into one of several small callbacks. The branches return an Offset from a
 * supplier, compare two nullable strings, show an error in a fragment, forward a number as a Long,
 * show a check-in dialog, or clear a web session with localized text.
 */
package app.device

import androidx.compose.ui.geometry.Offset
import app.support.showMessageDialog
import app.ui.compose.ErrorMessageFormatter.showError
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import sc.stamp.briralix.template.ui.shops.ShopMapFragment
import sc.stamp.briralix.template.ui.web.BaseWebFragment

/**
 * field picks the branch and fixes the types of target and argument; a mismatch throws
 * ClassCastException. Any field not listed takes the last branch.
 */
class ActionLambda(private val field: Int, private val target: Any?) :
    Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? {
        when (field) {
            2 -> {
                return (target as () -> Offset).invoke()
            }
            4 -> {
                // Nullable string equality: two nulls compare equal and give true, and null
                // against a non-null string gives false.
                return (v as String?) == (target as String?)
            }
            6 -> {
                val error = v as Throwable
                val fragment = target as ShopMapFragment
                // Errors that arrive while the map fragment is not resumed are dropped and not
                // shown.
                if (fragment.isResumed) {
                    showError(fragment, error, false)
                }
                return Unit
            }

            7 -> {
                val error = v as Throwable
                // Unlike branch 6, this shows the error whatever the lifecycle state and passes
                // true as the third argument.
                showError(
                    target as BaseWebFragment,
                    error,
                    true
                )
                return Unit
            }

            10 -> {
                // Any Number is accepted: an Int 1500 becomes 1500L, and a Double 2.9 is truncated
                // to 2L before the target is called.
                val ms = (v as Number).toLong()
                return (target as (Long) -> Any?).invoke(ms)
            }

            11 -> {
                val checkin = v as Checkin
                val title = checkin.title
                val detail = checkin.detail
                (target as TemplateActivity).showMessageDialog(title, detail.orEmpty())
                return Unit
            }

            else -> {
                val fragment = target as ShopifyWebViewFragment
                // Both strings are null when the fragment has no context; they go to
                // clearSessionAndLogout as they are.
                val title = fragment.context?.getString(R.string.channel_name_line_official)
                fragment.clearSessionAndLogout(
                    title,
                    fragment.context?.getString(R.string.already_on_official_line_message)
                )
                return Unit
            }
        }

    }
}
