/*
 * Provides a banner ViewPager whose height comes from the display width and a fixed aspect ratio,
 * whatever height the parent offers. It also stops an attached carousel indicator's auto-scroll as
 * soon as the user touches the pager. The indicator is linked through setup() and held weakly, so
 * before setup() or after the indicator is collected, touches only page as usual.
 */
package sc.stamp.briralix.template.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView

class HomeCommonTopBannersViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * The weak reference keeps the pager from holding the indicator alive. It starts empty, so
     * carouselIndicator is null until setup() is called.
     */
    var carouselIndicatorRef: WeakReference<CarouselBannerIndicatorView?> = WeakReference(null)
    val carouselIndicator: CarouselBannerIndicatorView?
        get() = carouselIndicatorRef.get()

    /**
     * Height divided by usable width: 472/944 gives 0.5, so banners are half as tall as they are
     * wide.
     */
    var aspectRatio: Float = 472.0f / 944.0F
    var paddingDpLeft: Float = 16.0f
    var paddingDpRight: Float = 16.0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Paddings are rounded to pixels separately. At density 3 that gives 48 + 48 = 96 px, and
        // with a width of 1080 the height becomes (1080 - 96) * 0.5 = 492 px.
        val horizontalPadding = (paddingDpLeft * context.resources.displayMetrics.density).roundToInt() +
            (paddingDpRight * context.resources.displayMetrics.density).roundToInt()
        // Height follows the screen width minus the side paddings
        val width = if (Build.VERSION.SDK_INT >= 30) {
            (context as? Activity)?.windowManager?.currentWindowMetrics?.bounds?.width() ?: 0
        } else {
            // Below API 30 the real display size is read, which includes system decorations. If
            // the service is missing, the Point stays at 0.
            val display = ContextCompat.getSystemService(context, WindowManager::class.java)?.defaultDisplay
            val point = Point()
            display?.getRealSize(point)
            point.x
        }
        // The width spec passes through unchanged, while the height is forced with EXACTLY.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(((width - horizontalPadding) * aspectRatio).toInt(), View.MeasureSpec.EXACTLY)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Every touch event stops auto-scroll, not only the first down event, and the event is
        // still handed to ViewPager for paging.
        carouselIndicator?.stopAutoScroll()
        return super.onTouchEvent(ev)
    }

    fun setup(_carouselIndicator: CarouselBannerIndicatorView) {
        carouselIndicatorRef = WeakReference(_carouselIndicator)
    }
}
