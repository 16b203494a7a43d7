package observers

import androidx.lifecycle.Observer
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

/**
 * Stops the pull-to-refresh indicator once the page has finished loading.
 */
class RedirectHandler(
    private val kind: Int,
    private val fragment: VeldeNorWebViewFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        // Only false stops the indicator; true leaves it as it is.
        if (!value) {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
