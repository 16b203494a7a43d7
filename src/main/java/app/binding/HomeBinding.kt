package app.binding

import adapters.DimensionBinding
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.HomeItem
import app.home.HomeViewModel
import app.home.createHomeMetaItems
import com.xwray.groupie.GroupAdapter
import imageloading.ErrorMessageFormatter
import sc.stamp.briralix.model.HomeWithMetaModel

/**
 * Home screen binding. Its flags and masks match HomeWithMetaBinding bit for bit; only the list
 * building differs.
 */
class HomeBinding(bindingComponent: Any?, root: View, title: BaseToolbarBinding,
                  articleCardRecyclerView: RecyclerView, contentLayout: SwipeRefreshLayout) : RecyclerRefreshBaseBinding(bindingComponent, root, title,
    articleCardRecyclerView, contentLayout) {
    @JvmField
    var refreshListener: RefreshListener? = null

    @JvmField
    var mDirtyFlags: Long = 0L

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (icon.hasPendingBindings()) {
            true
        } else false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 128 is 0x80, the invalidate-all bit, contained in every mask of executeBindings.
            mDirtyFlags = 128L
        }
        icon.invalidateAll()
        requestRebind()
    }

    override fun s0(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            LOCAL_FIELD_ICON -> return onChangeIcon(`object` as BaseToolbarBinding, fieldId)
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
        return false
    }

    // fieldId 0 stands for "all properties changed"
    private fun onChangeIcon(icon: BaseToolbarBinding, fieldId: Int): Boolean {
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

    override fun executeBindings() {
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
        // 0xfe excludes the toolbar-only bit 0x1, so an include-only change skips every LiveData
        // read.
        if (dirtyFlags and 0xfeL != 0L) {
            if (dirtyFlags and 0xc2L != 0L) {
                val errorData = viewModel?.error
                // Registration comes before reading the value; a null viewModel registers null and
                // yields no error.
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_ERROR, errorData)
                viewModelError = errorData?.d() as Throwable?
                hasError = viewModelError != null
                if (hasError) {
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            }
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
                viewModelModelGetValue = modelData?.d() as HomeWithMetaModel?
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val errorVisibleData = viewModel?.isErrorVisible
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_ERROR_VISIBLE, errorVisibleData)
                val errorVisible = ViewDataBinding.safeUnbox(errorVisibleData?.d() as Boolean?)
                // 512/256 and 2048/1024 are local-only bits recording the chosen branch. They
                // never persist in mDirtyFlags.
                dirtyFlags = dirtyFlags or if (errorVisible) 512L else 256L
                errorItemVisibility = if (!errorVisible) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val landscapeData = viewModel?.isLandscape
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_LANDSCAPE, landscapeData)
                val landscape = ViewDataBinding.safeUnbox(landscapeData?.d() as Boolean?)
                dirtyFlags = dirtyFlags or if (landscape) 2048L else 1024L
                // dimension resources for landscape and portrait
                dimensionFloat = recyclerView.resources.getDimension(if (landscape) 2131099820 else 2131100264)
            }
            if (dirtyFlags and 0xe0L != 0L) {
                val refreshingData = viewModel?.isRefreshing
                updateLiveDataRegistration(LOCAL_FIELD_VIEWMODEL_REFRESHING, refreshingData)
                refreshing = ViewDataBinding.safeUnbox(refreshingData?.d() as Boolean?)
            }
        }
        // Formatting happens only when bit 0x2000 marked a non-null error.
        val formattedError: String? = if (dirtyFlags and 0x2000L != 0L) {
            ErrorMessageFormatter.formatErrorMessage(viewModelError, root.context)
        } else null
        val errorDirty = dirtyFlags and 0xc2L
        // The message is "" when the error was re-read and is absent, the formatted text when
        // present, and null when the error was not re-read (then it is not applied).
        val errorMessage: String? = if (errorDirty != 0L) (if (!hasError) "" else formattedError) else null
        if (dirtyFlags and 0xc8L != 0L) {
            icon.root.visibility = errorItemVisibility
        }
        if (errorDirty != 0L) {
            icon.setErrorMessage(errorMessage)
        }
        if (dirtyFlags and 0xd0L != 0L) {
            DimensionBinding.setDimension(recyclerView, dimensionFloat)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            val recyclerView = this.recyclerView
            // Reached whenever 0x4, 0x40 or 0x80 is set; a null viewModel throws here.
            val homeViewModel = viewModel!!
            if (viewModelModelGetValue != null) {
                // The meta items come first, then one HomeItem per entry of value in list order.
                // The returned list must be mutable for addAll.
                val list = createHomeMetaItems(viewModelModelGetValue, homeViewModel)
                list.addAll(viewModelModelGetValue.value.map { HomeItem(homeViewModel, it) })
                (recyclerView.adapter as GroupAdapter<*>).o(list)
            }
        }
        if (dirtyFlags and 0xc0L != 0L) {
            // A null listener, from a null viewModel, clears the previous refresh listener.
            contentLayout.setOnRefreshListener(listener)
        }
        if (dirtyFlags and 0xe0L != 0L) {
            contentLayout.isRefreshing = refreshing
        }
        icon.j0()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        icon.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Setting only 0x40 is enough, since every LiveData mask includes it.
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        // id of the viewModel binding variable
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        @JvmField
        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            // Throws if no viewModel was set. It is only installed after one is assigned.
            viewModel!!.refresh()
        }
    }

    companion object {
        private const val LOCAL_FIELD_ICON = 0
        private const val LOCAL_FIELD_VIEWMODEL_ERROR = 1
        private const val LOCAL_FIELD_VIEWMODEL_MODEL = 2
        private const val LOCAL_FIELD_VIEWMODEL_ERROR_VISIBLE = 3
        private const val LOCAL_FIELD_VIEWMODEL_LANDSCAPE = 4
        private const val LOCAL_FIELD_VIEWMODEL_REFRESHING = 5

        @JvmField
        val sIncludes = ViewDataBinding.d_2()

        init {
            // The error_item include sits at view index 3 with this layout id. Both must match the
            // layout file.
            sIncludes.a(arrayOf("error_item"), intArrayOf(3), intArrayOf(2131427383))
        }
    }
}
