/*
 * Supplies a fragment's arguments Bundle on demand, throwing IllegalStateException when none were
 * set.
 */
package sc.stamp.briralix.template.ui.shops

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class ShopPagerArguments(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke() =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
