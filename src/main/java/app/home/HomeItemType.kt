package app.home

/**
 * A kind of home list item that a decoration can pick out: items put their kind's class name in
 * their extras under [KEY].
 */
interface HomeItemType {
    companion object {
        /**
         * Items and decorations must share this key, or no item is picked out.
         */
        const val KEY = "home_item_type"
    }
}
