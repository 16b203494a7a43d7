package app.support

import R2.c_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem

class MenuIconTarget(private val menuItem: MenuItem, private val context: Context) :
    c_2<Bitmap>() {
    /**
     * Left empty, so the current icon is kept until the bitmap arrives.
     */
    override fun g(placeholder: Drawable?) {

    }

    override fun j(bitmap: Bitmap) {
        // Wraps the bitmap with the context's resources so density scaling applies.
        val resource = BitmapDrawable(context.resources, bitmap)

        this.menuItem.icon = resource
    }
}
