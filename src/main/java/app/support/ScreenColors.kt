package app.support

import android.content.Context

/** The theme's colours in the form the component screen calls them, with the context as argument. */
fun accentColor(context: Context): Int = context.getSecondaryColor()

/**
 * Reads android:statusBarColor from the context's theme.
 */
fun statusBarColor(context: Context): Int = context.getThemeColor(android.R.attr.statusBarColor)

fun toolbarColor(context: Context): Int = context.getToolbarColor()
