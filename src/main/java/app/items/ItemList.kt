/*
 * Holds a mutable, initially empty ArrayList of Item that callers change directly.
 */
package app.items

import item.Item

class ItemList {

    val items = ArrayList<Item>()
}
