/*
 * Notifies a data-binding inverse listener whenever a ViewPager page is selected, so two-way
 * binding of the current page can read the new value; scroll events are ignored.
 */
package app.support

import androidx.databinding.InverseBindingListener
import androidx.viewpager.widget.ViewPager

class PageSelectedListener(val callback: InverseBindingListener?) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        // A null callback makes selection a no-op.
        callback?.onChange()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }
}
