package app.stamps

/**
 * A URL path pattern (the path-pattern form of the merged ShopUrlMatcher, kind 0): the pattern is
 * anchored at both ends, so only a whole path matches, with one optional leading slash.
 */
class UrlPathPattern(private val pattern: String) {
    /**
     * The pattern goes in unescaped, so its own regex syntax applies; "cart" matches both "cart"
     * and "/cart".
     */
    val regex = Regex("^(/)?$pattern\$")

    override fun toString() = pattern
}
