/*
 * Callable whose receiver must be a PromoCodeInputFragment, otherwise the cast throws; it
 * navigates from that fragment with an ActionPromoCodeInput carrying the localized promotion
 * center title. PromoCodeInputContent creates it only when a referral value is present.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package sc.stamp.briralix.template.ui.others

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import app.navigation.action.ActionPromoCodeInput
import sc.stamp.briralix.R

internal class OpenUserPromotionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val fragment: Fragment = receiver as PromoCodeInputFragment
        val title: String = fragment.getString(R.string.fragment_title_user_promotion_center)
        NavHostFragment.findNavController(fragment).navigate(ActionPromoCodeInput(title))
    }
}
