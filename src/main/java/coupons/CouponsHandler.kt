package coupons

import android.view.View
import androidx.lifecycle.Observer
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

/**
 * Shows the progress bar while the view model fetches the multipass token.
 */
class CouponsHandler(
    private val kind: Int,
    private val fragment: VeldeNorWebViewFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        // true shows the bar; false takes it out of the layout (GONE), not just hides it.
        fragment.binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}
