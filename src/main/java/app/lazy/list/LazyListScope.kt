package app.lazy.list

import androidx.compose.runtime.Composable

/**
 * Both methods throw IllegalStateException unless overridden, so an implementation must override
 * each one its callers use. A null key factory leaves keys unset. Content types default to null.
 */
@LazyScopeMarker
interface LazyListScope {
    /**
     * Adds a list of items.
     *
     * @param count the items count
     * @param key a factory of keys for the items
     * @param contentType a factory of the content types for the items
     * @param itemContent the content displayed by a single item
     */
    fun setItemContent(
        count: Int,
        key: ((index: Int) -> Any?)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable ShopStampViewModel.(index: Int) -> Unit
    ): Unit = throw IllegalStateException("The method is not implemented")

    /**
     * Adds a header.
     *
     * @param key a key for the item
     * @param contentType a content type of the item
     * @param content the content of the item
     */
    fun setHeaderContent(
        key: Any?,
        contentType: Any?,
        content: @Composable ShopStampViewModel.() -> Unit
    ): Unit = throw IllegalStateException("The method is not implemented")

}
