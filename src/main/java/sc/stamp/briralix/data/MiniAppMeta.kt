/*
 * Groups a mini app's icon with its header and footer banners.
 */
package sc.stamp.briralix.data

data class MiniAppMeta(
    val icon: String,
    val headerBanner: Banner,
    val footerBanner: Banner,
)
