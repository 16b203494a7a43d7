/*
 * Binds a HomeViewModel's LiveData to a swipe-to-refresh screen that holds a card list and an
 * included error item. Changes arrive as bits in mDirtyFlags: each onChange handler ORs one bit
 * when its LiveData reports, setViewModel ORs 0x40 and invalidateAll sets 0x80, and each of these
 * paths then requests a rebind. executeBindings takes and clears those bits under the object's
 * lock. It then reads and re-registers only the LiveData whose masks match, and writes the error
 * text and visibility, the top padding, the list contents, the refresh listener and the refreshing
 * state to the views. The list is built from buildCards plus one HomeOrCategoryItem per model
 * entry.
 */
package app.binding

import app.view.DimensionBinding
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.HomeOrCategoryItem
import app.home.HomeViewModel
import app.home.buildCards
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import app.ui.compose.ErrorMessageFormatter
import sc.stamp.briralix.model.HomeWithMetaModel

/**
 * Only the viewModel variable can be set; every other piece of screen state is pulled from its
 * LiveData during executeBindings.
 */
class HomeBinding(bindingComponent: Any?, root: View, title: TextBinding,
                  articleCardRecyclerView: RecyclerView, contentLayout: SwipeRefreshLayout) : RecyclerRefreshBaseBinding(bindingComponent, root, title,
    articleCardRecyclerView, contentLayout) {
    /**
     * Created lazily in executeBindings and then kept, so each rebind reuses the same listener and
     * only swaps its viewModel.
     */
    @JvmField
    var refreshListener: RefreshListener? = null

    /**
     * Inflation entry point: mapBindings collects the 4 tagged views, resolving the error_item
     * include through sIncludes, and hands them to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, null))

    // Slot 0 is the SwipeRefreshLayout root, 1 the frame, 2 the list and 3 the included error_item.
    private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : this(
        bindingComponent, root, views[3] as TextBinding, views[2] as RecyclerView, views[0] as SwipeRefreshLayout) {
        // Links the included error item so that its rebind requests go through this binding.
        setContainedBinding(itemList)
        // The tags only serve mapBindings in locating views, so they are cleared once the views
        // are held.
        recycler.tag = null
        (views[1] as View).tag = null
        refreshLayout.tag = null
        // Ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root)
        // Forces a full first bind, since 0x80 falls inside every section mask.
        invalidateAll()
    }

    /**
     * Pending-change bits: 0x1 icon, 0x2 error, 0x4 model, 0x8 error visibility, 0x10 landscape,
     * 0x20 refreshing, 0x40 new viewModel, 0x80 full invalidate. They are only touched inside
     * synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    /**
     * Pending while this binding has dirty bits or the included error item still has its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (itemList.hasPendingBindings()) {
            true
        } else false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // A plain assignment is enough, because 0x80 alone selects every section in
            // executeBindings and the included item is invalidated separately next.
            mDirtyFlags = 128L
        }
        itemList.invalidateAll()
        requestRebind()
    }

    /**
     * Called by the data binding library when a registered observable changes, with the local id
     * it was registered under; returning true makes the library schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            LOCAL_FIELD_ICON -> return onChangeIcon(`object` as TextBinding, fieldId)
            LOCAL_FIELD_VIEWMODEL_ERROR -> return onChangeViewModelError(`object` as LiveData<*>,
                fieldId)
            LOCAL_FIELD_VIEWMODEL_MODEL -> return onChangeViewModelModel(`object` as LiveData<*>,
                fieldId)
            LOCAL_FIELD_VIEWMODEL_ERROR_VISIBLE -> return onChangeViewModelErrorVisible(`object` as LiveData<*>,
                fieldId)
            LOCAL_FIELD_VIEWMODEL_LANDSCAPE -> return onChangeViewModelLandscape(`object` as LiveData<*>,
                fieldId)
            LOCAL_FIELD_VIEWMODEL_REFRESHING -> return onChangeViewModelRefreshing(`object` as LiveData<*>,
                fieldId)
        }
        // Unknown ids report no change, so no rebind follows.
        return false
    }

    // fieldId 0 stands for "all properties changed"
    private fun onChangeIcon(icon: TextBinding, fieldId: Int): Boolean {
        // Every handler below has this shape with its own bit; any other fieldId returns false and
        // marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelError(viewModelError: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelModel(ViewModelModel: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelErrorVisible(viewModelErrorVisible: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLandscape(viewModelLandscape: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelRefreshing(viewModelRefreshing: LiveData<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Each section tests its own bit together with 0xc0, so it runs after its LiveData changes,
     * after setViewModel or after invalidateAll. Example: a refreshing change sets 0x20. Masking
     * 0x20 with 0xe0 gives a nonzero result, while 0xc2, 0xc4, 0xc8 and 0xd0 give zero. So only
     * isRefreshing is read, and only refreshLayout.isRefreshing is written.
     */
    override fun executeBindings() {
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
        // leads to another pass instead of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var dimensionFloat = 0f
        var viewModelError: Throwable? = null
        var hasError = false
        var listener: RefreshListener? = null
        var viewModelModelGetValue: HomeWithMetaModel? = null
        var errorItemVisibility = 0
        var refreshing = false
        // 0xfe is every bit except 0x1, so an icon-only change reads no LiveData and falls through
        // to executeBindingsOn.
        if (dirtyFlags and 0xfeL != 0L) {
            if (dirtyFlags and 0xc2L != 0L) {
                val errorData = viewModel?.error
                // Re-registering on each pass follows a replaced viewModel. A null source drops
                // the old observer, and the error then reads as null.
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_ERROR, errorData)
                viewModelError = errorData?.value as Throwable?
                hasError = viewModelError != null
                // The 0x1000 and 0x2000 bits exist only in this local copy; 0x2000 later decides
                // whether the error is formatted.
                if (hasError) {
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            }
            // Without a viewModel the listener stays null, so the later setOnRefreshListener call
            // removes any previous listener.
            if (dirtyFlags and 0xc0L != 0L && viewModel != null) {
                listener = refreshListener
                if (listener == null) {
                    listener = RefreshListener()
                    refreshListener = listener
                }
                // Re-pointed on each qualifying pass so that a swipe reaches the current
                // viewModel.
                listener.viewModel = viewModel
            }
            if (dirtyFlags and 0xc4L != 0L) {
                val modelData = viewModel?.model
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_MODEL, modelData)
                viewModelModelGetValue = modelData?.value as HomeWithMetaModel?
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val errorVisibleData = viewModel?.isErrorVisible
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_ERROR_VISIBLE, errorVisibleData)
                // safeUnbox turns a null value, from an unset LiveData or a null viewModel, into
                // false, which hides the error item.
                val errorVisible = ViewDataBinding.safeUnbox(errorVisibleData?.value as Boolean?)
                dirtyFlags = dirtyFlags or if (errorVisible) 512L else 256L
                errorItemVisibility = if (!errorVisible) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val landscapeData = viewModel?.isLandscape
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_LANDSCAPE, landscapeData)
                val landscape = ViewDataBinding.safeUnbox(landscapeData?.value as Boolean?)
                dirtyFlags = dirtyFlags or if (landscape) 2048L else 1024L
                // dimension resources for landscape and portrait
                dimensionFloat = recycler.resources.getDimension(if (landscape) 2131099820 else 2131100264)
            }
            if (dirtyFlags and 0xe0L != 0L) {
                val refreshingData = viewModel?.isRefreshing
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_REFRESHING, refreshingData)
                // A missing value gives false, which stops a visible spinner.
                refreshing = ViewDataBinding.safeUnbox(refreshingData?.value as Boolean?)
            }
        }
        // Only reached when 0x2000 was set, which happens only with a non-null error, so the !!
        // holds.
        val formattedError: String? = if (dirtyFlags and 0x2000L != 0L) {
            ErrorMessageFormatter.format(viewModelError!!, root.context)
        } else null
        val errorDirty = dirtyFlags and 0xc2L
        // With the error section dirty, no error yields an empty string that clears old text, and
        // an error yields the formatted message. Otherwise the value is null and setText below is
        // skipped.
        val errorMessage: String? = if (errorDirty != 0L) (if (!hasError) "" else formattedError) else null
        if (dirtyFlags and 0xc8L != 0L) {
            itemList.root.visibility = errorItemVisibility
        }
        if (errorDirty != 0L) {
            itemList.setText(errorMessage)
        }
        if (dirtyFlags and 0xd0L != 0L) {
            DimensionBinding.setPaddingTop(recycler, dimensionFloat)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            val recyclerView = this.recycler
            // Reached whenever 0x4, 0x40 or 0x80 is set; a null viewModel skips the list update.
            val homeViewModel = viewModel
            // A null model value leaves the current list in place.
            if (viewModelModelGetValue != null && homeViewModel != null) {
                // buildCards has to return a mutable list, because one HomeOrCategoryItem per
                // entry of the model's value is appended after its cards. The recycler's adapter
                // must be a GroupAdapter for the cast below.
                val list = buildCards(viewModelModelGetValue, homeViewModel)
                list.addAll(viewModelModelGetValue.value.map { HomeOrCategoryItem(homeViewModel, it) })
                (recyclerView.adapter as GroupAdapter<*>).update(list.map { it as Group })
            }
        }
        if (dirtyFlags and 0xc0L != 0L) {
            // The listener depends only on the viewModel, so this runs only for 0x40 or 0x80.
            refreshLayout.setOnRefreshListener(listener)
        }
        if (dirtyFlags and 0xe0L != 0L) {
            refreshLayout.isRefreshing = refreshing
        }
        // Always runs, so the included error item flushes its own pending bindings, which is all
        // an icon-only change does.
        executeBindingsOn(itemList)
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included item gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        itemList.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other variable id is rejected with false.
        if (sc.stamp.briralix.BR.viewModel == variableId) {
            setViewModel(variable as HomeViewModel?)
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x40 makes the next bind re-read and re-register every LiveData against the new
            // viewModel.
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        // id of the viewModel binding variable
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    /**
     * Holds the viewModel assigned during binding and forwards a swipe to its refresh.
     */
    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        @JvmField
        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            // executeBindings assigns viewModel before attaching the listener, so it is set by the
            // time a swipe arrives.
            viewModel!!.refresh()
        }
    }

    companion object {
        /**
         * Each local id is both an observer slot for updateLiveDataRegistration and a branch key
         * in onFieldChange.
         */
        private const val LOCAL_FIELD_ICON = 0
        private const val LOCAL_FIELD_VIEWMODEL_ERROR = 1
        private const val LOCAL_FIELD_VIEWMODEL_MODEL = 2
        private const val LOCAL_FIELD_VIEWMODEL_ERROR_VISIBLE = 3
        private const val LOCAL_FIELD_VIEWMODEL_LANDSCAPE = 4
        private const val LOCAL_FIELD_VIEWMODEL_REFRESHING = 5

        /**
         * Include table for a layout mapped into 4 view slots.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)

        init {
            // The view at index 1 hosts the error_item include, whose binding is placed in slot 3.
            sIncludes.setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(2131427383))
        }
    }
}
