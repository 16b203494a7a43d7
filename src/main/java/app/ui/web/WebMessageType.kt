package app.ui.web

/**
 * The kinds of message the shop's pages post to the app.
 */
enum class WebMessageType {
    LOGIN, REGISTRATION, SOCIAL_REGISTRATION, SHOPPING;

    /**
     * Example: "shopping" and "Shopping" both give SHOPPING.
     */
    companion object {
        /** The type named by value, in any letter case; null for a missing or unknown name. */
        fun fromString(value: String?): WebMessageType? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
