package app.support

import androidx.databinding.f_2
import androidx.viewpager.widget.ViewPager

class PageSelectedListener(val callback: f_2?) : ViewPager.i_2 {
    override fun a(state: Int) {
    }

    /**
     * Only this override forwards to the callback, and it is skipped when the callback is null.
     */
    override fun b(position: Int) {
        callback?.a()
    }

    override fun c(position: Int, positionOffset: Float) {
    }
}
