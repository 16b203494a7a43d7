/*
 * Drives the shops screen from a ShopMapViewModel: the loading title, progress bar, fragment
 * container, banner pager, a floating button and their clicks. setModel and LiveData changes set
 * bits in mDirtyFlags, and executeBindings clears them under the lock and updates only the views
 * whose masks match. Clicks reach the view model through two ClickDispatcher objects that share
 * onClick. The pager's current page flows back into selectedIndex through an inverse listener, so
 * selectedIndex moves in both directions. The fab's visibility depends on both isRefreshing and
 * error, which is why those two bits share one mask.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.R
import callback.ClickDispatcher
import app.indicator.IndicatorWrapperBinding
import app.stamps.OneShotEvent
import app.support.PageSelectedListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import sc.stamp.briralix.template.ui.WrapHeightViewPager
import app.shop.ui.ShopPagerAdapter
import app.shop.ui.ShopMapViewModel

/**
 * Slots in the mapped array: 0 root layout, 1 fragment container, 2 progress bar, 3 title view, 4
 * fab, 5 pager and 6 indicator wrapper. The indicator wrapper is bound as its own
 * IndicatorWrapperBinding when present and left null otherwise.
 */
class ShopMapBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentShopsBinding(
    bindingComponent,
    root,
    bindings[3] as MaterialTextView?,
    bindings[6]?.let { IndicatorWrapperBinding.bind(it as View) },
    bindings[1] as FragmentContainerView?,
    bindings[4] as FloatingActionButton?,
    bindings[2] as ProgressBar?,
    bindings[5] as WrapHeightViewPager?
), ClickDispatcher.ClickCallback {

    // Writes the pager's current page back into viewModel.selectedIndex
    @JvmField
    val bannerPagerViewModelSelectedIndexAndroidxDatabindingPageCallback: InverseBindingListener =
        object : InverseBindingListener {
            // Does nothing when no model or selectedIndex is set. Otherwise, if selectedIndex is
            // observed, writing the value reaches slot 3 in onFieldChange and causes a rebind with
            // the index the pager already shows.
            override fun onChange() {
                val binding: FragmentShopsBinding = this@ShopMapBinding
                val pager = binding.bannerPager
                val currentItem = pager.currentItem
                val viewModel = binding.model
                if (viewModel != null) {
                    val selectedIndex = viewModel.selectedIndex
                    if (selectedIndex != null) {
                        selectedIndex.value = currentItem
                    }
                }
            }
        }

    // Pending update bits: 0x1 error, 0x2 isLoading, 0x4 shops, 0x8 selectedIndex,
    // 0x10 isRefreshing, 0x20 viewModel, 0x40 everything
    @JvmField
    var mDirtyFlags: Long = -1L

    // Click handler for the title view, reported to onClick as source 1.
    @JvmField
    val mCallback1: ClickDispatcher

    // Click handler for the fab, reported to onClick as source 2.
    @JvmField
    val mCallback2: ClickDispatcher

    // Only indicator_wrapper needs an id lookup, through sViewsWithIds; no included layouts are
    // passed.
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    // Runs after the field initializers, so invalidateAll replaces the initial -1 with 64 and
    // queues one full bind. The dispatchers must exist before that bind attaches them as click
    // listeners.
    init {
        titleView.setTag(null)
        fragmentContainer.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        fab.setTag(null)
        progressBar.setTag(null)
        bannerPager.setTag(null)
        setRootTag(root)
        mCallback1 = ClickDispatcher(this, 1)
        mCallback2 = ClickDispatcher(this, 2)
        invalidateAll()
    }

    // Source 1 reloads through load(), and source 2 posts a fresh OneShotEvent to
    // actionResultState. With no model, or for any other id, nothing happens.
    override fun onClick(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val viewModel = this.model
                if (viewModel != null) {
                    viewModel.actionResultState.value = OneShotEvent(Unit)
                }
            }
        } else {
            val viewModel = this.model
            if (viewModel != null) {
                viewModel.load()
            }
        }
    }

    override fun executeBindings() {
        // Copied and zeroed inside the lock, so changes that arrive during the pass wait for the
        // next one.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.model
        var fabVisible = true
        var loadingVisibility = 0
        var notRefreshing = false
        var contentVisibility = 0
        var progressVisibility = 0
        var selectedIndex: Int? = null
        // 0x7f is every tracked bit; result bits from 128 upward are set only within this method.
        val hasChanges = (dirtyFlags and 0x7fL) != 0L
        if (hasChanges) {
            // 0x62 means isLoading, model or full invalidation. While loading, the title view is
            // shown; otherwise it is GONE.
            val loadingFlags = dirtyFlags and 0x62L
            if (loadingFlags != 0L) {
                val loadingData = viewModel?.isLoading
                updateLiveDataRegistration(1, loadingData)
                val loading = ViewDataBinding.safeUnbox(loadingData?.value)
                if (loadingFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (loading) 256L else 128L
                }
                loadingVisibility = if (!loading) View.GONE else View.VISIBLE
            }
        }
        val shops = if (hasChanges && (dirtyFlags and 0x64L) != 0L) {
            val shopsData = viewModel?.shops
            updateLiveDataRegistration(2, shopsData)
            shopsData?.value
        } else {
            null
        }
        if (hasChanges) {
            if ((dirtyFlags and 0x68L) != 0L) {
                val selectedIndexData = viewModel?.selectedIndex
                updateLiveDataRegistration(3, selectedIndexData)
                selectedIndex = selectedIndexData?.value
            }
            // 0x71 adds the error bit to the refreshing mask because the fab depends on both, so
            // an error change alone also rereads isRefreshing.
            if ((dirtyFlags and 0x71L) != 0L) {
                val refreshingData = viewModel?.isRefreshing
                updateLiveDataRegistration(4, refreshingData)
                val refreshing = ViewDataBinding.safeUnbox(refreshingData?.value)
                if ((dirtyFlags and 0x70L) != 0L) {
                    dirtyFlags = dirtyFlags or if (refreshing) 1024L else 512L
                }
                val refreshingFlags = dirtyFlags and 0x70L
                // When the refreshing bits are dirty, the progress bar is VISIBLE while refreshing
                // and GONE otherwise, and contentVisibility below does the reverse for the
                // container and pager. On an error-only change both stay VISIBLE but are not
                // written, since 0x70 does not match.
                progressVisibility = if (refreshingFlags != 0L && !refreshing) View.GONE else View.VISIBLE
                notRefreshing = !refreshing
                if (refreshingFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (notRefreshing) 4096L else 2048L
                }
                // 0x4000 marks not refreshing and gates the error read below, so error is
                // registered and read only while no refresh runs.
                if ((dirtyFlags and 0x71L) != 0L) {
                    dirtyFlags = if (notRefreshing) {
                        dirtyFlags or 0x4000L
                    } else {
                        dirtyFlags or 0x2000L
                    }
                }
                contentVisibility = if ((dirtyFlags and 0x70L) != 0L && !notRefreshing) View.GONE else View.VISIBLE
            }
        }
        // Worked case: with refreshing false and error null, 0x4000 is set, fabVisible stays true
        // and the fab is VISIBLE. If error is set, fabVisible becomes false. With refreshing true,
        // 0x2000 is set, error is not read and the fab is GONE.
        if ((dirtyFlags and 0x4000L) != 0L) {
            val errorData = viewModel?.error
            updateLiveDataRegistration(0, errorData)
            if (errorData?.value != null) {
                fabVisible = false
            }
        } else {
            fabVisible = false
        }
        val fabFlags = dirtyFlags and 0x71L
        val fabVisibility: Int
        if (fabFlags != 0L) {
            if (!notRefreshing) {
                fabVisible = false
            }
            if (fabFlags != 0L) {
                dirtyFlags = dirtyFlags or if (fabVisible) 65536L else 32768L
            }
            fabVisibility = if (fabVisible) View.VISIBLE else View.GONE
        } else {
            fabVisibility = 0
        }
        // Only a full invalidation attaches the click listeners; a model change keeps the ones
        // already set.
        if ((dirtyFlags and 0x40L) != 0L) {
            titleView.setOnClickListener(mCallback1)
            fab.setOnClickListener(mCallback2)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            titleView.visibility = loadingVisibility
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            fragmentContainer.visibility = contentVisibility
            progressBar.visibility = progressVisibility
            this.bannerPager.visibility = contentVisibility
        }
        if ((dirtyFlags and 0x71L) != 0L) {
            fab.visibility = fabVisibility
        }
        // A null shops list leaves the adapter's current models in place.
        if ((dirtyFlags and 0x64L) != 0L) {
            val pager = this.bannerPager
            if (shops != null) {
                val adapter = pager.adapter as ShopPagerAdapter
                adapter.shopModels = shops
                adapter.notifyDataSetChanged()
            }
        }
        // Each selectedIndex pass replaces all page listeners with one that feeds the inverse
        // callback. It then moves the pager only for an index below the adapter count that differs
        // from the current page; for example, index 2 with 3 pages moves to page 2, while index 5
        // is ignored.
        if ((dirtyFlags and 0x68L) != 0L) {
            val pager = this.bannerPager
            val listener = this.bannerPagerViewModelSelectedIndexAndroidxDatabindingPageCallback
            pager.clearOnPageChangeListeners()
            pager.addOnPageChangeListener(PageSelectedListener(listener))
            val index = selectedIndex
            if (index != null) {
                val count = pager.adapter?.count ?: 0
                if (index < count && pager.currentItem != index) {
                    pager.currentItem = index
                }
            }
        }
    }

    // There are no included bindings here, so only this binding's own bits count.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    // 64 is the full-invalidation bit, matched by every mask, including the click-listener step.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    // Slots 0 to 4 match the updateLiveDataRegistration calls: error, isLoading, shops,
    // selectedIndex and isRefreshing. Only fieldId 0 marks the bit and asks for a rebind.
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        when (localFieldId) {
            0 -> {
                value as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> {
                value as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                        changed = true
                    }
                }
                return changed
            }
            2 -> {
                value as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                        changed = true
                    }
                }
                return changed
            }
            3 -> {
                value as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                        changed = true
                    }
                }
                return changed
            }
            4 -> {
                value as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    // Accepts only the viewModel variable id and stores it as model.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (sc.stamp.briralix.BR.viewModel == variableId) {
            setModel(variable as ShopMapViewModel?)
            return true
        }
        return false
    }

    // Sets 0x20, which is in every view model mask but not in the 0x40 click-listener step.
    override fun setModel(viewModel: ShopMapViewModel?) {
        this.model = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(17)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Slot 6 is found by id rather than by tag, and the constructor wraps it in
         * IndicatorWrapperBinding.
         */
        init {
            sViewsWithIds.put(R.id.indicator_wrapper, 6)
        }
    }
}
