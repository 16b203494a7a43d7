package app.util

import android.content.Context
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getThemeColor

/** The theme's colours as the home's Compose pieces read them (HomeComposableLambda). */
fun primaryColor(context: Context): Int = context.getPrimaryColor()

/**
 * The accent is the theme's secondary colour.
 */
fun accentColor(context: Context): Int = context.getSecondaryColor()

/**
 * Read from the given context's theme, so a differently themed context can give another value.
 */
fun textColor(context: Context): Int = context.getThemeColor(android.R.attr.textColorPrimary)
