package support

import android.content.Context
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor

/** The theme's colours (app.support's Context extensions) in the form the Compose palettes call them. */
fun getPrimaryColor(context: Context): Int = context.getPrimaryColor()

/**
 * Each returns the extension's Int unchanged. Only the calling form differs.
 */
fun getSecondaryColor(context: Context): Int = context.getSecondaryColor()

fun getToolbarColor(context: Context): Int = context.getToolbarColor()
