package util

import android.content.Context
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor

/** The theme's colours under the names the EC migration screen's palette calls them. */
fun getMainColor(context: Context): Int = context.getPrimaryColor()

/**
 * Mind the mapping: sub is the toolbar colour and text is the secondary colour.
 */
fun getSubColor(context: Context): Int = context.getToolbarColor()

fun getTextColor(context: Context): Int = context.getSecondaryColor()
