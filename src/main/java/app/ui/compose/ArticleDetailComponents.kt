/*
 * Renders a larger article block with an image, a label set beside a divider, a title and an
 * optional description. The caller picks the image ratio, the click behaviour and the inset
 * applied to the text. Only the text rows get contentPadding, so the image spans the full column
 * width while the text is inset, by 22dp on each side by default.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
fun ArticleDetails(
    article: Article,
    aspectRatio: Float,
    modifier: Modifier = Modifier,
    onClick: ((Article) -> Unit)?,
    contentPadding: PaddingValues = PaddingValues(horizontal = 22.dp),
) {
    // A null onClick leaves the modifier untouched, so the whole block ignores clicks; otherwise
    // each click reports this article.
    val cardModifier = if (onClick != null) modifier.clickable(onClick = { onClick(article) }) else modifier
    Column(
        modifier = cardModifier,
    ) {
        // Height comes from width divided by aspectRatio, so 1.5 on a 360dp column gives a 240dp
        // tall image.
        resourceImage(
            source = article.getImageUrl(),
            modifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio),
            loadingImage = rememberPlaceholderPainter(NullSlotLambda),
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The label uses TextWithDivider, so its divider takes the label's text color unless that
        // color is unspecified.
        TextWithDivider(
            article.getLabel(),
            Modifier.padding(contentPadding),
            LocalTextStyle.current
                .copy(color = appColors().text, fontSize = 16.sp, fontWeight = FontWeight.a0)
                .withLetterSpacing(0.15f),
        )
        Spacer(modifier = Modifier.height(15.dp))
        // A 26.6sp line height on 19sp text gives a 1.4 ratio, the same one the compact card sets
        // for its text.
        Text(
            text = article.getTitle(),
            modifier = Modifier.padding(contentPadding),
            lineHeight = 26.6.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTextStyle.current
                .copy(color = appColors().text, fontSize = 19.sp, fontWeight = FontWeight.X)
                .withLetterSpacing(0.02f),
        )
        val desc = article.getDescription()
        // Null and empty descriptions both skip the block. The spacer sits inside the check, so no
        // 12dp gap is left under the title when the description is absent.
        if (desc != null && desc.length > 0) {
                Spacer(modifier = Modifier.height(12.dp))
                // At most three lines are shown; longer text ends with an ellipsis.
                Text(
                    text = desc,
                    modifier = Modifier.padding(contentPadding),
                    lineHeight = 22.4.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = appTypography().body.copy(color = appColors().text),
                )
        }
    }
}
