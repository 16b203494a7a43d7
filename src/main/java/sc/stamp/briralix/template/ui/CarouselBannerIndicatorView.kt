/*
 * A row of radio buttons that tracks and drives a ViewPager carousel. attachViewPager keeps only a
 * weak reference to the pager, stores the auto-scroll interval, and mirrors page changes into the
 * checked button. Setting count rebuilds the buttons. runAutoScroll advances the pager on a
 * background timer, posting each step to the UI thread. Any touch on the group stops
 * auto-scrolling, and nothing in this class restarts it.
 */
package sc.stamp.briralix.template.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import app.template.handlers.CarouselCheckListener
import app.template.handlers.CarouselTouchListener
import app.template.handlers.TimerHolder
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class CarouselBannerIndicatorView(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    companion object {
        const val DEFAULT_SELECTION = 0

        @JvmStatic
        fun selectPage(view: CarouselBannerIndicatorView, index: Int) {
            // No page change is made when the index is already the tracked position or when the
            // pager has been collected.
            if (view.selectedPosition != index) {
                val viewPager = view.getViewPager()
                if (viewPager != null) {
                    viewPager.setCurrentItem(index)
                }
            }
        }

        // Advances to the next page, wrapping back to the first after the last one
        @JvmStatic
        fun showNextPage(view: CarouselBannerIndicatorView) {
            val viewPager = view.getViewPager()
            if (viewPager != null) {
                val nextItem = viewPager.getCurrentItem() + 1
                val adapter = viewPager.getAdapter()
                if (adapter != null) {
                    // Example: with 4 pages and current item 3, nextItem is 4, which is not below
                    // the count, so the pager goes back to 0. Without an adapter, nothing happens.
                    if (nextItem >= adapter.getCount()) {
                        viewPager.setCurrentItem(0, true)
                    } else {
                        viewPager.setCurrentItem(nextItem, true)
                    }
                }
            }
        }
    }

    /**
     * A weak reference lets the pager be collected even if this view lives longer. Every pager
     * access must handle a null result.
     */
    private var viewPagerRef: WeakReference<ViewPager>? = null


    @JvmField
    val autoScroll = TimerHolder()

    /** Pages on every interval given to attachViewPager; a running timer is replaced. */
    fun runAutoScroll() {
        stopAutoScroll()
        // This is the interval stored by attachViewPager. A value of zero or less disables
        // auto-scroll after the old timer has been stopped.
        val interval = autoScroll.lastRunTime
        if (interval <= 0L) return
        // A daemon timer keeps the process free to exit. Its first tick comes after one interval,
        // for example 3000 ms, and then every 3000 ms.
        autoScroll.timer = Timer(true).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's thread, so post moves the page change onto the
                    // view's UI thread.
                    post { showNextPage(this@CarouselBannerIndicatorView) }
                }
            }, interval, interval)
        }
    }

    fun stopAutoScroll() {
        autoScroll.timer?.cancel()
        autoScroll.timer = null
    }

    private fun getViewPager(): ViewPager? {
        val ref = viewPagerRef
        return ref?.get()
    }

    private fun setCurrentPosition(position: Int) {
        val radioCount = count
        // Example with 3 buttons: position 1 checks button 1. Position 5 only records 2 as the
        // position and checks no button. The second branch resets the position only when the
        // stored value is already negative.
        when {
            radioCount < position -> selectedPosition = radioCount - 1
            selectedPosition < 0 -> selectedPosition = if (radioCount > 0) DEFAULT_SELECTION else -1
            else -> {
                selectedPosition = position
                val child = getChildAt(position)
                (child as? RadioButton)?.isChecked = true
            }
        }
    }

    fun attachViewPager(viewPager: ViewPager, interval: Long) {
        viewPagerRef = WeakReference(viewPager)
        autoScroll.lastRunTime = interval
        // A listener is added on every call, so attaching the same pager twice registers two
        // listeners.
        getViewPager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) = setCurrentPosition(position)
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // Button checks are forwarded to CarouselCheckListener, which is given this view.
        setOnCheckedChangeListener(CarouselCheckListener(this))
    }

    @SuppressLint(value = ["ClickableViewAccessibility"])
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        stopAutoScroll()
        return super.onTouchEvent(event)
    }

    var count: Int = 0
        @SuppressLint(value = ["ClickableViewAccessibility"])
        set(value) {
            field = value
            removeAllViews()
            // Buttons are created only for two or more pages, so a single-page carousel shows no
            // indicators. Each button's id is its index, and only button 0 starts checked.
            if (1 < count) {
                var i = 0
                while (i < count) {
                    val radioButton = RadioButton(context)
                    radioButton.setButtonDrawable(2131165305)
                    radioButton.setId(i)
                    radioButton.setChecked(i == 0)
                    radioButton.setOnTouchListener(CarouselTouchListener())
                    addView(radioButton)
                    i++
                }
            }
        }

    private var selectedPosition: Int = 0

    init {
        setOrientation(0)
        setGravity(17)
    }
}
