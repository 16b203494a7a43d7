/*
 * Fills an ImageView with either a generated barcode bitmap or an image loaded by Glide. The
 * barcode is encoded only after the first layout pass, so that the view's width and height can
 * size the bitmap. Remote images go through a chain of crop transformations that may end with
 * rounded corners.
 */
@file:JvmName("ImageUtilsKt")

package app.support

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.Px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.zxing.WriterException
import app.log.AppLog
import com.journeyapps.barcodescanner.BarcodeEncoder
import sc.stamp.briralix.data.type.BarcodeType

fun ImageView.showBarcode(code: String?, type: BarcodeType?) {
  // INVISIBLE rather than GONE, so the view keeps its space in the layout.
  if (code.isNullOrEmpty() || type == null || type == BarcodeType.NONE) {
    visibility = View.INVISIBLE
    return
  }
  visibility = View.VISIBLE
  // Throws if this BarcodeType has no matching format.
  val format = type.toBarcodeFormat()!!
  viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Removes itself first, so encoding happens once, on the first layout, when width and height
      // are set.
      this@showBarcode.viewTreeObserver.removeOnGlobalLayoutListener(this)
      try {
        val bitmap = BarcodeEncoder().encodeBitmap(code, format, width, height)
        setImageBitmap(bitmap)
      } catch (e: WriterException) {
        AppLog.instance.logError(e)
      }
    }
  })
}

fun ImageView.loadTransformedImage(url: String?, @Px cornerRadius: Int? = null, isCircleCrop: Boolean? = null) {
  // A null URL leaves the view's current image untouched.
  if (url == null) return

  val transformations = mutableListOf<Transformation<Bitmap>>()

  if (isCircleCrop == true) {
    transformations.add(CircleCrop())
  } else {
    transformations.add(CenterCrop())
  }

  // A null radius uses a dimension resource, while an explicit 0 skips rounding entirely; for
  // example, cornerRadius = 0 gives only a crop.
  val radius = cornerRadius ?: resources.getDimension(2131099821).toInt()
  if (radius > 0) transformations.add(RoundedCorners(radius))

  with(Glide.with(this.context)) {
    load(url).transform(*transformations.toTypedArray()).into(this@loadTransformedImage)
  }
}

fun ImageView.loadImage(url: String?) {
  if (url == null) return
  Glide.with(this.context).load(url).into(this)
}
