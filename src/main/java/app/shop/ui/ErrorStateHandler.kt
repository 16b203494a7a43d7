/*
 * Shows the error from a content event on the shop list fragment and resets its endless-scroll
 * listener to page 0 and idle.
 */
package app.shop.ui

import app.errors.ErrorMessageFormatter
import app.stamps.ContentEvent
import sc.stamp.briralix.template.ui.shops.ShopListFragment

internal class ErrorStateHandler(
    private val fragment: ShopListFragment
): (ContentEvent.Content) -> Unit {

    override fun invoke(content: ContentEvent.Content) {
        content.error?.let {
            ErrorMessageFormatter.display(fragment, it, hideErrorView = !content.empty)
            fragment.binding.endlessList.scrollListener.apply {
                page = 0
                isIdle = true
            }
        }
    }

}
