/*
 * These are the categories that Uri.getUriType assigns, with UNKNOWN as its fallback.
 */
package sc.stamp.briralix.model

enum class UriType {
    SHOPIFY,
    STORES_EC,
    STAMPS,
    HTTP,
    PDF,
    OPENABLE_INSIDE_BROWSER,
    OPENABLE_OUTSIDE_BROWSER,
    INTENT_SCHEME,
    CUSTOM_SCHEME,
    UNKNOWN
}
