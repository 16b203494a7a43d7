package util

import android.content.Context
import app.support.getPrimaryColor

/** The theme's primary colour, which progress indicators take. */
fun themeColor(context: Context): Int = context.getPrimaryColor()
