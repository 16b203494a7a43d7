package app.screen.component

import android.net.Uri
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.screen.component.SearchBarContent
import sc.stamp.briralix.data.screen.content.Destination

class SearchSubmitAction(
    private val content: SearchBarContent,
    private val onSubmit: (Destination) -> Unit,
    private val query: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        val url = Uri.parse(content.search.url).buildUpon()
            .appendQueryParameter(content.search.query, query.value).build().toString()
        // Each appendQueryParameter encodes its value, so a space in the query becomes %20 and
        // then %2520 once nested.
        val nativeUrl = Uri.parse("native://webview").buildUpon()
            .appendQueryParameter("url", url).build().toString()
        onSubmit(Destination("", nativeUrl))
    }
}
