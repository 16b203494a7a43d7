package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.graphics.util.GraphicsUtil

/** The image at [url], with [placeholder] until it loads. */
@Composable
fun NetworkImage(url: String?, modifier: Modifier, placeholder: Painter, contentDescription: String?) =
    GraphicsUtil.resourceImage(url, placeholder, modifier, contentDescription)
