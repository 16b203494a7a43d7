/*
 * Pairs a URI test, canHandle, with an action, handle.
 */
package web.links

import android.net.Uri

interface WebUriHandler {
    fun handle(uri: Uri)
    fun canHandle(uri: Uri): Boolean
}
