package sc.stamp.briralix.model

import android.net.Uri

/** The call form ShopFragment uses for [Uri.getUriType]. */
fun getUriType(uri: Uri): UriType = uri.getUriType()
