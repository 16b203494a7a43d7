/*
 * Exposes a JavaScript-callable method that passes text to the supplied clipboard writer.
 */
package app.template.handlers

import android.webkit.JavascriptInterface

class ClipboardJsBridge(
    val clipboardWriter: (String) -> Boolean
) {

    @JavascriptInterface
    fun writeTextToClipboard(text: String): Boolean = clipboardWriter(text)
}
