package support

import android.content.Context

/** The theme's colours as the pull-to-refresh indicators read them. */
object ThemeColors {
    /**
     * Resolves to support's top-level getPrimaryColor(context), not the Context extension.
     */
    fun primaryColor(context: Context): Int = getPrimaryColor(context)
}
