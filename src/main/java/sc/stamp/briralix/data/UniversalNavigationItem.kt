package sc.stamp.briralix.data

data class UniversalNavigationItem(
    val type: Type,
    val iconUrl: String?,
    val link: String?,
    val iconResourceId: Int? = null,
) {
    enum class Type {
        QR,
        WebView
    }
}
