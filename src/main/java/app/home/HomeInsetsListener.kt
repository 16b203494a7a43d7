package app.home

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Insets listener of a home screen's root. The screen sits between the activity's app bar and
 * bottom navigation, which take the system bars' insets, so the root keeps only the given bottom
 * padding and the insets are consumed before its children see them.
 */
internal class HomeInsetsListener(private val bottomPadding: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Set on every dispatch, so any bottom padding from the layout is replaced by
        // bottomPadding.
        v.updatePadding(bottom = bottomPadding)
        // Consuming the insets stops dispatch, so no child applies the system bars' insets a
        // second time.
        return WindowInsetsCompat.CONSUMED
    }
}
