/*
 * Supplies the row content for a shop button: a single add icon with 10 dp of padding. It has no
 * content description, so accessibility services treat the image as decorative.
 */
package app.shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.template.R

internal val shopButtonContent: (@Composable RowScope.() -> Unit) = {
    Image(
        painter = painterResource(R.drawable.ic_add_black_24dp),
        contentDescription = null,
        modifier = Modifier.padding(10.dp),
    )
}
