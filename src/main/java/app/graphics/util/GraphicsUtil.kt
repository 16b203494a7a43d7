package app.graphics.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

object GraphicsUtil {
    /** The image at [path], cropped to the space it is given, with [placeholder] until it loads or when it fails. */
    @Composable
    fun resourceImage(path: String?, placeholder: Painter, modifier: Modifier, contentDescription: String?) {
        // The same painter shows while loading and on failure; Crop fills the bounds, keeps the
        // aspect ratio and cuts the overflow.
        AsyncImage(
            model = path,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Crop,
        )
    }
}
