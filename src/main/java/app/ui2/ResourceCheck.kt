/*
 * isNotSingleValue returns false only when the style's font wrapper gives FontHolder kind 1; a
 * null wrapper gives true.
 */
package app.ui2

import app.text.FontHolder
import app.text.TextStyle

object ResourceCheck {
    fun isNotSingleValue(style: TextStyle): Boolean {
        val fontHolder =
                style.styleWrapper?.fontWrapper?.let { FontHolder(it.fontKind) }
        return !(fontHolder!= null && fontHolder.kind==1)
    }
}
