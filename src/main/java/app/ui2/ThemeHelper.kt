/*
 * Wraps a type code and a base object: the default constructor uses type 0 with a WeakHashMap, and
 * the Activity constructor uses type 2. applyTheme and applyActivityTheme need an Activity base
 * and resolve theme attributes through one shared TypedValue that each resolve overwrites.
 */
package app.ui2

import app.strings.StringJoins
import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import java.util.WeakHashMap

open class ThemeHelper {
    val type: Int
    val baseState: Any?

    constructor(type: Int, obj: Any?) {
        this.type = type
        baseState = obj
    }

    constructor() {
        type = 0
        baseState = WeakHashMap<Any, Any>()
    }

    constructor(activity: Activity) {
        type = 2
        baseState = activity
    }
    
    open fun applyTheme() {
        val typedValue = TypedValue()
        val theme = (this.baseState as Activity).theme
        theme.resolveAttribute(
            2130904196,
            typedValue,
            true
        )
        if (theme.resolveAttribute(2130904194, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(
            2130903957, typedValue,
            true
        )
        applyActivityTheme(theme, typedValue)
    }

    open fun applyActivityTheme(theme: Resources.Theme, typedValue: TypedValue) {
        // Switches the activity to the resolved resource only when the attribute exists and its id
        // is nonzero.
        if (theme.resolveAttribute(2130903875, typedValue, true)) {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                (this.baseState as Activity).setTheme(resourceId)
            }
        }
    }

    override fun toString(): String {
        when (type) {
            // Type 3 needs a String base and renders it in angle brackets, so "main" becomes
            // "<main>".
            3 -> return StringJoins.appendAll(StringBuilder("<"), baseState as String, '>')
            else -> return super.toString()
        }
    }
}
