/*
 * Renders a compact article card: an image on top, then a one-line label and a title of up to two
 * lines. Clicking is wired only when a handler is given. The label and title share one text style
 * built from the ambient style, with only the line limits differing.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sc.stamp.briralix.data.Article
import image.rememberPlaceholderPainter
import theme.appColors

@Composable
fun ArticleCard(
    article: Article,
    modifier: Modifier = Modifier,
    onClick: ((Article) -> Unit)?,
) {
    // With a null onClick the modifier is passed through unchanged, so the card takes no clicks;
    // otherwise each click reports this same article back to the caller.
    val cardModifier = if (onClick != null) modifier.clickable(onClick = { onClick(article) }) else modifier
    Column(
        modifier = cardModifier,
    ) {
        // The fixed 1.58 ratio derives height from the full width, so a 316dp wide card gets a
        // 200dp tall image.
        resourceImage(
            source = article.getImageUrl(),
            modifier = Modifier.fillMaxWidth().aspectRatio(1.58f),
            loadingImage = rememberPlaceholderPainter(NullProviderLambda),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The label is cut to one line with an ellipsis, so long labels never push the title down.
        Text(
            text = article.getLabel(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTextStyle.current
                .copy(color = appColors().text, fontSize = 13.sp, fontWeight = FontWeight.X)
                .withLineHeight(1.4f)
                .withLetterSpacing(0.02f),
        )
        // The title allows two lines before the ellipsis, so the card's text block stays at most
        // three lines tall.
        Text(
            text = article.getTitle(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTextStyle.current
                .copy(color = appColors().text, fontSize = 13.sp, fontWeight = FontWeight.X)
                .withLineHeight(1.4f)
                .withLetterSpacing(0.02f),
        )
    }
}
