/*
 * Glide CustomTarget that wraps a loaded bitmap in a drawable and sets it as the icon of the given
 * menu item, which Glide cannot load into directly because it is not a view.
 */
package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MenuIconTarget(private val menuItem: MenuItem, private val context: Context) :
    CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // The context's resources give the drawable the display density.
        val resource = BitmapDrawable(context.resources, bitmap)

        this.menuItem.icon = resource
    }
}
