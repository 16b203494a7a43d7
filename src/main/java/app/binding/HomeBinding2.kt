/*
 * Keeps the home screen's swipe-refresh list, its top padding and an included error_item view in
 * step with a HomeViewModel's LiveData. Setting the view model, or a change in one of its
 * LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * the flags under the lock, rereads only the LiveData whose masks match, and writes only the
 * matching views. Each read also re-registers that LiveData in its slot, so slots 1 to 5 in
 * onFieldChange line up with the reads in executeBindings. The included error binding gets the
 * same lifecycle owner and invalidation, and runs its own bindings last.
 */
package app.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.databinding.DataBindingComponent
import app.home.FirstHomeItem
import app.home.HomeItem
import app.home.HomeViewModel
import app.home.buildCards
import app.ui.compose.ErrorMessageFormatter
import app.view.DimensionBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeWithMetaModel

/**
 * The view arguments go unchanged to RecyclerRefreshViewBinding, whose itemList, recycler and
 * refreshLayout properties are used below.
 */
class HomeBinding2(
    bindingComponent: Any?,
    root: View,
    itemList: TextBinding?,
    recycler: RecyclerView?,
    swipeRefreshLayout: SwipeRefreshLayout?
) : RecyclerRefreshViewBinding(bindingComponent, root, itemList, recycler, swipeRefreshLayout) {

    /**
     * Maps the four views of the inflated layout, including the error_item at slot 3 described by
     * sIncludes, and hands the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, null))

    // Slot 0 is the SwipeRefreshLayout root, 1 the frame, 2 the list and 3 the included error_item.
    private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : this(
        bindingComponent, root, views[3] as TextBinding, views[2] as RecyclerView, views[0] as SwipeRefreshLayout) {
        // Links the included error binding to this one so it follows this binding's rebinding. The
        // mapping tags on the views are then cleared and the root is tagged with this binding,
        // before invalidateAll queues the first full bind.
        setContainedBinding(itemList)
        recycler.tag = null
        (views[1] as View).tag = null
        refreshLayout.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Cached across rebinds, so a view model change only repoints value instead of creating a new
     * listener object.
     */
    @JvmField
    var mHomeViewModelRefreshAndroidXSwipeRefreshLayoutOnRefreshListener: RefreshListener? = null

    // Pending update bits: 0x1 itemList, 0x2 error, 0x4 home, 0x8 showError,
    // 0x10 compact, 0x20 isRefreshing, 0x40 viewModel, 0x80 everything
    @JvmField
    var mDirtyFlags: Long = 0L

    /**
     * Each mask combines a field bit with 0x40 and 0x80, so a new view model or a full
     * invalidation refreshes everything. For example, a change to error alone (0x2) matches only
     * 0xc2, so just the error text is recomputed and set.
     */
    override fun executeBindings() {
        // Flags are copied and zeroed inside the lock, so a change arriving during this pass sets
        // fresh bits for the next one. Bits above 0x80 are set only in this method, to record
        // which branch was taken: 0x1000/0x2000 for error absent or present, 256/512 for error
        // hidden or shown, and 1024/2048 for wide or compact padding.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var padding = 0f
        var hasError: Boolean
        var error: Throwable?
        var refreshListener: RefreshListener?
        var model: HomeWithMetaModel?
        var errorVisibility: Int
        var refreshing: Boolean
        // 0xfe covers every bit except 0x1. A change signalled only for the included binding
        // therefore skips all view model reads and, since every later mask misses too, writes
        // nothing but the included binding's own pass.
        if ((dirtyFlags and 0xfeL) != 0L) {
            val errorFlags = dirtyFlags and 0xc2L
            if (errorFlags != 0L) {
                val errorData = viewModel?.error
                // hasError follows whether error currently holds a value; a null view model or an
                // empty LiveData counts as no error.
                hasError = true
                updateLiveDataRegistration(1, errorData)
                error = errorData?.value
                if (error == null) {
                    hasError = false
                }
                if (errorFlags != 0L) {
                    // Records the outcome so the message is formatted below only when 0x2000 is
                    // set, which implies error is non-null.
                    dirtyFlags = if (hasError) {
                        dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags or 0x1000L
                    }
                }
            } else {
                hasError = false
                error = null
            }
            // A listener is made only for a non-null view model; otherwise null is installed at
            // the end, so onRefresh does not meet a null value.
            if ((dirtyFlags and 0xc0L) != 0L && viewModel != null) {
                var listener = mHomeViewModelRefreshAndroidXSwipeRefreshLayoutOnRefreshListener
                if (listener == null) {
                    listener = RefreshListener()
                    mHomeViewModelRefreshAndroidXSwipeRefreshLayoutOnRefreshListener = listener
                }
                listener.value = viewModel
                refreshListener = listener
            } else {
                refreshListener = null
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val homeData = viewModel?.model
                updateLiveDataRegistration(2, homeData)
                model = homeData?.value
            } else {
                model = null
            }
            val showErrorFlags = dirtyFlags and 0xc8L
            if (showErrorFlags != 0L) {
                val showErrorData = viewModel?.isErrorVisible
                updateLiveDataRegistration(3, showErrorData)
                // safeUnbox turns a missing or null Boolean into false, so the error item stays
                // GONE until the view model says otherwise.
                val showError = ViewDataBinding.safeUnbox(showErrorData?.value)
                if (showErrorFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (showError) 512L else 256L
                }
                errorVisibility = if (!showError) View.GONE else View.VISIBLE
            } else {
                // 0 is View.VISIBLE, but the visibility is applied only when 0xc8 matches, and in
                // that case the branch above has set it.
                errorVisibility = 0
            }
            val compactFlags = dirtyFlags and 0xd0L
            if (compactFlags != 0L) {
                val compactData = viewModel?.isLandscape
                updateLiveDataRegistration(4, compactData)
                val compact = ViewDataBinding.safeUnbox(compactData?.value)
                if (compactFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (compact) 2048L else 1024L
                }
                // Picks one of two dimension resources by isLandscape; for example, compact true
                // reads the first and sets 2048. When the mask does not match, padding stays 0f
                // and is never applied.
                padding = recycler.resources.getDimension(if (compact) 2131099820 else 2131100264)
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val refreshingData = viewModel?.isRefreshing
                updateLiveDataRegistration(5, refreshingData)
                refreshing = ViewDataBinding.safeUnbox(refreshingData?.value)
            } else {
                refreshing = false
            }
        } else {
            hasError = false
            errorVisibility = 0
            refreshing = false
            padding = 0f
            refreshListener = null
            error = null
            model = null
        }
        // Example: error holds an exception, so hasError is true, 0x2000 is set and the text is
        // formatted. If error is null, 0x1000 is set and an empty string replaces the old text. If
        // the error bits are not dirty, the message is null and the text is left alone.
        var errorMessage: String? =
            if ((dirtyFlags and 0x2000L) != 0L) ErrorMessageFormatter.format(error!!, root.context) else null
        val errorFlags = dirtyFlags and 0xc2L
        if (errorFlags != 0L) {
            if (!hasError) {
                errorMessage = ""
            }
        } else {
            errorMessage = null
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            itemList.root.visibility = errorVisibility
        }
        if (errorFlags != 0L) {
            itemList.setText(errorMessage)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            DimensionBinding.setPaddingTop(this.recycler, padding)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            val recycler = this.recycler
            // Reached only when the view model or home bits are set; a null viewModel skips the
            // list update.
            val homeViewModel = viewModel
            if (model != null && homeViewModel != null) {
                // Cards from buildCards come first, then one item per entry in model.value. For
                // example, three entries add FirstHomeItem, HomeItem, HomeItem after the cards,
                // and the adapter is updated with the combined list.
                val items = buildCards(model, homeViewModel)
                // The first home entry gets its own item layout
                items.addAll(model.value.mapIndexed { index, homeModel ->
                    if (index == 0) FirstHomeItem(homeViewModel, homeModel) else HomeItem(homeViewModel, homeModel)
                })
                (recycler.adapter as GroupAdapter<*>).update(items.map { it as Group })
            }
        }
        // Only a view model change or a full invalidation (0xc0) touches the listener, so a new
        // view model's listener, or null, replaces the old one.
        if ((dirtyFlags and 0xc0L) != 0L) {
            refreshLayout.setOnRefreshListener(refreshListener)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            refreshLayout.isRefreshing = refreshing
        }
        // Runs the included error binding's pending updates after its text and visibility were
        // written.
        executeBindingsOn(itemList)
    }

    /**
     * Pending work in the included binding also counts, so anything waiting for this binding to
     * settle also waits for the error item.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (itemList.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * 0x80 matches every view mask in executeBindings, so the next pass rereads all LiveData and
     * rewrites every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        itemList.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration. Only fieldId 0, a change of
     * the whole value, sets that slot's bit, and the return value tells the caller whether a
     * rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        when (localFieldId) {
            // Slot 0 stands for the included binding and sets 0x1, which no view mask in
            // executeBindings reads.
            0 -> {
                value as TextBinding?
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
                value as LiveData<*>?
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
            5 -> {
                value as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    /**
     * The included binding gets the same owner, so its own LiveData observations follow the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        itemList.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only the viewModel variable id is accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (sc.stamp.briralix.BR.viewModel == variableId) {
            setViewModel(variable as HomeViewModel?)
            return true
        }
        return false
    }

    /**
     * Stores the view model, then flags 0x40, which matches every view model mask, and requests a
     * rebind; the actual reads wait for executeBindings.
     */
    override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(17)
        requestRebind()
    }

    /**
     * value is set in executeBindings before the listener is installed, so onRefresh forwards to
     * the current view model's refresh.
     */
    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        @JvmField
        var value: HomeViewModel? = null

        override fun onRefresh() {
            value!!.refresh()
        }
    }

    companion object {
        /**
         * Four slots; the entry at index 1, the frame, includes the error_item layout into slot 3,
         * where the constructor finds the TextBinding.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)

        init {
            sIncludes.setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
        }
    }
}
