/*
 * Same shape as the other outside web screen, but reads OutsideWebTopFragmentArgs and opens
 * further links through NextPageUrlAction, so its nav graph decides where they land.
 */
package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.web.NextPageUrlAction
import app.ui.web.WebFragment as OutsideWebBaseFragment
import browser.OutsideWebTopFragmentArgs

class OutsideWebTopFragment : OutsideWebBaseFragment() {

    val args by navArgs<OutsideWebTopFragmentArgs>()

    override fun getUrl(): String {
        return args.url
    }

    override fun openUrl(url: String) {
        findNavController().navigate(NextPageUrlAction(url))
    }

}
