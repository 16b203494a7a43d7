/*
 * Web screen that shows the URL from its navigation arguments and opens each further link by
 * navigating with NextPageAction on the same nav controller.
 */
package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.web.NextPageAction
import app.ui.web.WebFragment as OutsideWebBaseFragment
import browser.OutsideWebFragmentArgs

class OutsideWebFragment : OutsideWebBaseFragment() {

    val args by navArgs<OutsideWebFragmentArgs>()

    override fun getUrl(): String {
        return args.url
    }

    override fun openUrl(url: String) {
        findNavController().navigate(NextPageAction(url))
    }

}
