package app.template.handlers

import android.view.MenuItem

/**
 * Maps a menu item to its id.
 */
object MenuItemIdMapper : (MenuItem) -> Int {
    /**
     * The menu item's id is its key.
     */
    override fun invoke(item: MenuItem): Int {
        return item.itemId
    }
}
