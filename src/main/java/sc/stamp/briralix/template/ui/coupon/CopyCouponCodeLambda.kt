/*
 * Copies a coupon's code to the clipboard and then confirms the copy with a short snackbar. It
 * serves as a (UserCoupon) -> Unit callback.
 */
package sc.stamp.briralix.template.ui.coupon

import android.content.ClipData
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.R
import sc.stamp.briralix.data.UserCoupon
import app.support.getClipboardManager

class CopyCouponCodeLambda(
    private val fragment: CouponDetailFragment,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
) : (UserCoupon) -> Unit {
    /**
     * Takes the same three values in a different order and forwards them to the primary
     * constructor.
     */
    constructor(scaffoldState: ScaffoldState, fragment: CouponDetailFragment, scope: CoroutineScope) :
        this(fragment, scope, scaffoldState)

    override fun invoke(coupon: UserCoupon) {
        // If the fragment has no context, or no clipboard manager is returned, nothing is copied
        // and no snackbar appears.
        fragment.context?.getClipboardManager()?.let { clipboard ->
            val clip = ClipData.newPlainText(null, coupon.code)
            clipboard.setPrimaryClip(clip)
            // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
            // coroutine and invoke returns at once.
            scope.launch {
                scaffoldState.snackbarHostState.showSnackbar(
                    fragment.getString(R.string.text_copied),
                    duration = SnackbarDuration.Short
                )
            }
        }
    }
}
