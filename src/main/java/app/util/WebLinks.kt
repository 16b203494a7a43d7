package app.util

import android.net.Uri

/** Whether the link is a web page address (http or https). */
fun isWebLink(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"
