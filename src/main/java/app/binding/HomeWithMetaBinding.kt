/*
 * Binds a HomeViewModel to a swipe-to-refresh screen whose card list is assembled from the model's
 * meta data, with an included error item beside the list. Each LiveData change ORs a bit into
 * mDirtyFlags through its onChange handler, setViewModel adds 0x40 and invalidateAll sets 0x80,
 * and each path requests a rebind. executeBindings copies and clears the bits under the lock. It
 * then re-reads and re-registers only the LiveData whose masks match, and writes the error text
 * and visibility, the top padding, the refresh listener and the refreshing state. For the list it
 * emits an optional brand group item and then items for each article group, chosen by its section
 * type.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.BrandGroupItem
import app.home.HomeViewModel
import app.ui.compose.ErrorMessageFormatter
import app.view.DimensionBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import items.ArticleItem
import items.DividerItem
import items.MultiColumnArticleItem
import items.SectionHeaderItem
import sc.stamp.briralix.data.ArticleGroupType
import sc.stamp.briralix.model.HomeWithMetaModel

/**
 * The screen exposes a single variable, the viewModel; all other state is read from that
 * viewModel's LiveData when bindings execute.
 */
class HomeWithMetaBinding(bindingComponent: Any?, root: View, title: TextBinding,
                          articleCardRecyclerView: RecyclerView, contentLayout: SwipeRefreshLayout) : RecyclerRefreshBinding2(bindingComponent, root, title,
    articleCardRecyclerView, contentLayout) {

    /**
     * mapBindings gathers the 4 tagged views, resolving the error_item include through sIncludes,
     * before the private constructor wires them.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, null))

    // Slot 0 is the SwipeRefreshLayout root, 1 the frame, 2 the list and 3 the included error_item.
    private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : this(
        bindingComponent, root, views[3] as TextBinding, views[2] as RecyclerView, views[0] as SwipeRefreshLayout) {
        // Makes the included error item a child of this binding, so its rebind requests run
        // through this one.
        setContainedBinding(itemList)
        // These tags exist only so mapBindings can find the views, and they are cleared once the
        // views are held.
        recycler.tag = null
        (views[1] as View).tag = null
        refreshLayout.tag = null
        // Lets the binding be found again from its root view.
        setRootTag(root)
        // Schedules the first complete bind, since 0x80 falls inside every section mask.
        invalidateAll()
    }

    /**
     * Reused across binds: executeBindings creates it once and afterwards only updates its
     * viewModel.
     */
    @JvmField
    var refreshListener: RefreshListener? = null

    /**
     * Bits: 0x1 icon, 0x2 error, 0x4 model, 0x8 error visibility, 0x10 landscape, 0x20 refreshing,
     * 0x40 viewModel replaced, 0x80 invalidate all. They are read and written only inside
     * synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 17 is the same id that setViewModel passes to notifyPropertyChanged. Other ids return
        // false, so the caller knows the variable was not taken.
        if (variableId == 17) {
            setViewModel(variable as HomeViewModel?)
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x40 makes the next bind re-read and re-register every LiveData against the new
            // viewModel and re-point the refresh listener.
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        // id of the viewModel binding variable
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    /**
     * True while this binding or its included error item still has work outstanding.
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
            // Assigning rather than ORing suffices, because 0x80 selects every section and the
            // included item is invalidated on its own next.
            mDirtyFlags = 128L
        }
        itemList.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passing the owner on keeps the included item's LiveData observation tied to the same
        // lifecycle.
        itemList.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * The data binding library calls this when an observed field changes, with the local id it was
     * registered under; returning true makes it request a rebind.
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
        // Ids outside the six local fields trigger nothing.
        return false
    }

    // fieldId 0 stands for "all properties changed"
    private fun onChangeIcon(icon: TextBinding, fieldId: Int): Boolean {
        // Only fieldId 0 marks the bit. The handlers below repeat this for their own bits, and any
        // other id returns false without a rebind.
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

    private fun onChangeViewModelLandscape(ViewModelLandscape: LiveData<*>, fieldId: Int): Boolean {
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
     * after setViewModel or after invalidateAll. For instance, a landscape change sets 0x10.
     * Masking 0x10 with 0xd0 gives a nonzero result, while 0xc2, 0xc0, 0xc4, 0xc8 and 0xe0 give
     * zero, so only the top padding is recomputed.
     */
    override fun executeBindings() {
        // The bits are copied and reset under the lock, so a change landing during the bind marks
        // fresh bits and leads to another pass.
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
        // 0xfe is every bit except 0x1. A change only in the included toolbar skips all LiveData
        // reads and leaves just the executeBindingsOn(itemList) call at the end.
        if (dirtyFlags and 0xfeL != 0L) {
            if (dirtyFlags and 0xc2L != 0L) {
                val errorData = viewModel?.error
                // Registering on each pass follows a replaced viewModel. A null source unregisters
                // the previous observer, and the error reads as null.
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_ERROR, errorData)
                viewModelError = errorData?.value as Throwable?
                hasError = viewModelError != null
                if (hasError) {
                    // Only 0x2000 matters later, where it gates formatting of the error message.
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            }
            // With a null viewModel no listener is made, and the setOnRefreshListener call further
            // down passes null, removing the old one.
            if (dirtyFlags and 0xc0L != 0L && viewModel != null) {
                listener = refreshListener
                if (listener == null) {
                    listener = RefreshListener()
                    refreshListener = listener
                }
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
                // A null Boolean, from an unset LiveData or a missing viewModel, unboxes to false
                // and hides the error item with GONE.
                val errorVisible = ViewDataBinding.safeUnbox(errorVisibleData?.value as Boolean?)
                dirtyFlags = dirtyFlags or if (errorVisible) 512L else 256L
                errorItemVisibility = if (!errorVisible) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val landscapeData = viewModel?.isLandscape
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_LANDSCAPE, landscapeData)
                val landscape = ViewDataBinding.safeUnbox(landscapeData?.value as Boolean?)
                // The padding value is chosen here, and the 0x400 and 0x800 bits are not read
                // again.
                dirtyFlags = dirtyFlags or if (landscape) 2048L else 1024L
                // dimension resources for landscape and portrait
                dimensionFloat = if (landscape) {
                    recycler.resources.getDimension(2131099820)
                } else {
                    recycler.resources.getDimension(2131100264)
                }
            }
            if (dirtyFlags and 0xe0L != 0L) {
                val refreshingData = viewModel?.isRefreshing
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_REFRESHING, refreshingData)
                // Missing values give false, so the spinner stops.
                refreshing = ViewDataBinding.safeUnbox(refreshingData?.value as Boolean?)
            }
        }
        // Reached only when 0x2000 was set, which happens only with a non-null error, so the !!
        // cannot fail here.
        var errorMessage: String? = if (dirtyFlags and 0x2000L != 0L) {
            ErrorMessageFormatter.format(viewModelError!!, root.context)
        } else null
        val errorDirty = dirtyFlags and 0xc2L
        // With the error section dirty, no error leaves an empty string so stale text is cleared,
        // while an error keeps the formatted message. A clean error section leaves null, and
        // setText is skipped.
        if (errorDirty != 0L) {
            if (!hasError) {
                errorMessage = ""
            }
        } else {
            errorMessage = null
        }
        if (dirtyFlags and 0xc8L != 0L) {
            itemList.root.visibility = errorItemVisibility
        }
        if (errorDirty != 0L) {
            itemList.setText(errorMessage)
        }
        if (dirtyFlags and 0xd0L != 0L) {
            DimensionBinding.setPaddingTop(recycler, dimensionFloat)
        }
        // The model branch runs only when 0x4, 0x40 or 0x80 is set. A null viewModel then skips
        // the adapter update.
        if (dirtyFlags and 0xc4L != 0L) {
            val recyclerView = this.recycler
            val homeViewModel = viewModel
            if (viewModelModelGetValue != null && homeViewModel != null) {
                // A null meta gives no article groups and no brand group item, so the adapter
                // receives an empty list.
                val articleGroups = viewModelModelGetValue.meta?.articleGroups ?: emptyList()
                // A fresh list is built on each pass and handed whole to the adapter's update,
                // which requires the recycler's adapter to be a GroupAdapter.
                val list = ArrayList<Group>()
                // When isBrandGroupVisible is true, meta.brandGroup has to be non-null, as the !!
                // requires. The brand item then always leads the list.
                if (viewModelModelGetValue.meta?.isBrandGroupVisible == true) {
                    list.add(BrandGroupItem(homeViewModel, viewModelModelGetValue.meta!!.brandGroup!!, true))
                }
                // Groups are emitted in order, and types other than TOP, PICK_UP and MULTI_COLUMN
                // add nothing. Example: [PICK_UP with 2 articles, MULTI_COLUMN with a name and 3
                // articles] yields 2 ArticleItems, a DividerItem, a SectionHeaderItem and 3
                // MultiColumnArticleItems.
                articleGroups.forEachIndexed { index, group ->
                    when (group.sectionType) {
                        // TOP and PICK_UP differ only in the third ArticleItem argument passed for
                        // each article.
                        ArticleGroupType.TOP -> {
                            for (article in group.articles) {
                                list.add(ArticleItem(homeViewModel, article, 0.84745765f))
                            }
                        }
                        ArticleGroupType.PICK_UP -> {
                            for (article in group.articles) {
                                list.add(ArticleItem(homeViewModel, article, 1.58f))
                            }
                        }
                        // For the first group, getOrNull(-1) is null, so no divider is added. A
                        // null sectionName drops only the header, not the articles.
                        ArticleGroupType.MULTI_COLUMN -> {
                            // a multi-column section right after a pick-up section is preceded by a divider
                            if (articleGroups.getOrNull(index - 1)?.sectionType == ArticleGroupType.PICK_UP) {
                                list.add(DividerItem())
                            }
                            val sectionName = group.sectionName
                            if (sectionName != null) {
                                list.add(SectionHeaderItem(sectionName))
                            }
                            for (article in group.articles) {
                                list.add(MultiColumnArticleItem(homeViewModel, article))
                            }
                        }
                        else -> {
                        }
                    }
                }
                (recyclerView.adapter as GroupAdapter<*>).update(list)
            }
        }
        if (dirtyFlags and 0xc0L != 0L) {
            // The listener changes only with the viewModel, so only 0x40 or 0x80 reach here.
            refreshLayout.setOnRefreshListener(listener)
        }
        if (dirtyFlags and 0xe0L != 0L) {
            // Refreshing state is written on its own change as well as on a viewModel change or a
            // full invalidation.
            refreshLayout.isRefreshing = refreshing
        }
        // Runs on every pass, so the included error item flushes its own pending bindings, which
        // is all an icon-only change does.
        executeBindingsOn(itemList)
    }

    /**
     * Keeps the viewModel assigned during binding and turns a swipe into a refresh call on it.
     */
    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        @JvmField
        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            // The listener is attached only after its viewModel has been assigned, so the
            // viewModel is set when a swipe arrives.
            viewModel!!.refresh()
        }
    }

    companion object {
        /**
         * Each id names an observer slot for updateLiveDataRegistration and a branch in
         * onFieldChange.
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
            // The error_item include lives under the view at index 1, and its binding occupies
            // slot 3.
            sIncludes.setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(2131427383))
        }
    }
}
