/*
 * Holds the arguments of a SearchBar call in a private class and renders that call from its
 * composable invoke.
 */
package app.screen.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.screen.component.SearchBar
import sc.stamp.briralix.data.screen.component.SearchBarContent
import sc.stamp.briralix.data.screen.content.Destination

private class SearchBarLambda(
    private val attributes: SearchBar.Attributes,
    private val content: SearchBarContent,
    private val onSubmit: (Destination) -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // onSubmit is passed through as onSearch.
        SearchBar(
            attributes = attributes,
            content = content,
            onSearch = onSubmit,
            modifier = modifier
        )
    }
}
