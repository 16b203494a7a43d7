package app.veldenor.webview

/**
 * The kinds of message the STORES EC pages post to the app.
 */
enum class VeldeNorWebMessageType {
    SetBadge,
    CreateCartSucceeded;

    /**
     * Example: "createcartsucceeded" gives CreateCartSucceeded.
     */
    companion object {
        /** The type named by value, in any letter case; null for a missing or unknown name. */
        fun from(value: String?): VeldeNorWebMessageType? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
