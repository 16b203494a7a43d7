package app.ui.web

/**
 * When a page load event reaches BaseEcWebViewClient: the page started or finished loading, or
 * the WebView is about to leave it for another URL.
 */
enum class PageLoadState {
    Started,
    Finished,
    Leave,
}
