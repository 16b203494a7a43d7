package theme

import androidx.compose.ui.text.TextStyle

/** Three sizes of one kind of text, as the STORES EC sign-up form reads them. */
class SizedTextStyles(val small: TextStyle, val medium: TextStyle, val large: TextStyle)

/** Body texts from the app theme: caption, body, large body. */
fun bodyTextStyles(): SizedTextStyles =
    SizedTextStyles(AppTheme.typography.caption, AppTheme.typography.body, AppTheme.typography.bodyLarge)

/** Headings from the app theme: label, title, headline. */
fun headingTextStyles(): SizedTextStyles =
    SizedTextStyles(AppTheme.typography.label, AppTheme.typography.title, AppTheme.typography.headline)
