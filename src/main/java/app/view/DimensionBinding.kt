package app.view

import android.view.View
import androidx.core.view.updatePadding

/** Binding adapters that apply dimensions to views. */
object DimensionBinding {
    /**
     * JvmStatic lets data binding call this as a static method.
     */
    @JvmStatic
    fun setPaddingTop(view: View, padding: Float) {
        // toInt drops the fraction, so 12.7 pixels becomes 12. The other sides keep their padding.
        view.updatePadding(top = padding.toInt())
    }
}
