/*
 * Binds a HomeViewModel to the compact home screen: a SwipeRefreshLayout holding a RecyclerView
 * and an included error header. setHandler and the LiveData observers registered during binding
 * set bits in mDirtyFlags through onFieldChange, and requestRebind later runs executeBindings.
 * That pass takes and clears the bits, rereads only the inputs whose masks match, and updates
 * error text and visibility, list top padding, the card list, the refresh listener and the
 * refreshing state. Here every model item becomes a Home8Item appended after the cards from
 * buildCards. invalidateAll sets a bit included in every mask, so the first pass binds all views.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.Home8Item
import app.home.HomeViewModel
import app.home.buildCards
import app.ui.compose.ErrorMessageFormatter
import app.view.DimensionBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeWithMetaModel

/**
 * The four bound parts go straight to BaseRecyclerSwipeBinding; header is the binding of the
 * included error_item.
 */
class HomeScreenCompactBinding(
    bindingComponent: Any?,
    root: View, header: TextBinding, list: RecyclerView, refreshLayout: SwipeRefreshLayout)
    : BaseRecyclerSwipeBinding(bindingComponent, root, header, list, refreshLayout)
{
    /**
     * Public entry point: mapBindings fills four view slots from root using includedLayouts, and
     * the private constructor unpacks them.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, includedLayouts, null))

    // Slot 0 is the SwipeRefreshLayout root, 1 the frame, 2 the list and 3 the included error_item.
    private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : this(
        bindingComponent, root, views[3] as TextBinding, views[2] as RecyclerView, views[0] as SwipeRefreshLayout) {
        // Makes the included header a child of this binding, so it is bound together with this
        // screen.
        setContainedBinding(header)
        // Drops the tags that marked these views for mapping.
        list.tag = null
        (views[1] as View).tag = null
        refreshLayout.tag = null
        // Associates root with this binding.
        setRootTag(root)
        // Forces a full first bind.
        invalidateAll()
    }

    /**
     * Reused listener, created on the first pass that has a handler.
     */
    @JvmField
    var refreshListener_: HomeCompactRefreshListener? = null

    /**
     * Sends a pull-to-refresh to the view model; viewModel is always assigned in executeBindings
     * before the listener is attached.
     */
    class HomeCompactRefreshListener : SwipeRefreshLayout.OnRefreshListener
    {
        override fun onRefresh() {
            viewModel!!.refresh()
        }
        @JvmField
        var viewModel: HomeViewModel? = null
    }

    /**
     * Bits of mDirtyFlags: 0x1 header, 0x2 error, 0x4 model, 0x8 isErrorVisible, 0x10 isLandscape,
     * 0x20 isRefreshing, 0x40 handler, 0x80 invalidate all. Each mask joins one input's bit with
     * 0x40 and 0x80. For example, 0xd0 = 0x80|0x40|0x10, so the padding is recomputed when
     * isLandscape changes, the handler is replaced, or everything is invalidated.
     */
    public override fun executeBindings()
    {
        var dirtyFlagsLocal: Long
        // Read and reset under the lock, so any change made during this pass sets new bits for a
        // later pass.
        synchronized(this)
        {
            dirtyFlagsLocal = mDirtyFlags
            mDirtyFlags = 0
        }
        val handler = mHandler
        var isLargeFromViewModel_dimension = 0.toFloat()
        val errorFromViewModel_0: Boolean
        val errorFromViewModel: Throwable?
        val refreshListener: HomeCompactRefreshListener?
        val metaFromViewModel: HomeWithMetaModel?
        val errorVisibility: Int
        val refreshingFromViewModel: Boolean

        // 0xfe excludes only the header bit. If the header alone changed, no value is read, and
        // the else-branch defaults are unused because every view update below is then skipped.
        if ((dirtyFlagsLocal and 0xfeL) != 0L)
        {
            if ((dirtyFlagsLocal and 0xc2L) != 0L)
            {
                val errorLiveData = handler?.error
                // Observer registered under local id 1, which onFieldChange turns back into bit
                // 0x2 (1 shl 1).
                updateLiveDataRegistration(1, errorLiveData)
                errorFromViewModel = errorLiveData?.value
                errorFromViewModel_0 = errorFromViewModel != null
                if ((dirtyFlagsLocal and 0xc2L) != 0L)
                {
                    // 0x2000 marks that the error message has to be formatted
                    if (errorFromViewModel_0)
                    {
                        dirtyFlagsLocal = dirtyFlagsLocal or 0x2000L
                    }
                    else
                    {
                        dirtyFlagsLocal = dirtyFlagsLocal or 0x1000L
                    }
                }
            }
            else
            {
                errorFromViewModel_0 = false
                errorFromViewModel = null
            }
            // A missing handler yields a null listener, which clears the SwipeRefreshLayout's
            // listener below.
            if ((dirtyFlagsLocal and 0xc0L) != 0L && handler != null)
            {
                var listener = refreshListener_
                if (listener == null)
                {
                    listener = HomeCompactRefreshListener()
                    refreshListener_ = listener
                }
                // Updated on each pass so the current handler receives refreshes.
                listener.viewModel = handler
                refreshListener = listener
            }
            else
            {
                refreshListener = null
            }
            if ((dirtyFlagsLocal and 0xc4L) != 0L)
            {
                val responseFromViewModel = handler?.model
                updateLiveDataRegistration(2, responseFromViewModel)
                metaFromViewModel = responseFromViewModel?.value
            }
            else
            {
                metaFromViewModel = null
            }
            if ((dirtyFlagsLocal and 0xc8L) != 0L)
            {
                val isLoadingLiveData = handler?.isErrorVisible
                updateLiveDataRegistration(3, isLoadingLiveData)
                // A null view model or value unboxes to false, which makes the error header GONE.
                val isLoadingFromViewModel = ViewDataBinding.safeUnbox(isLoadingLiveData?.value)
                if ((dirtyFlagsLocal and 0xc8L) != 0L)
                {
                    if (isLoadingFromViewModel)
                    {
                        dirtyFlagsLocal = dirtyFlagsLocal or 0x200L
                    }
                    else
                    {
                        dirtyFlagsLocal = dirtyFlagsLocal or 0x100L
                    }
                }
                errorVisibility = if (!isLoadingFromViewModel) View.GONE else View.VISIBLE
            }
            else
            {
                errorVisibility = View.VISIBLE
            }
            if ((dirtyFlagsLocal and 0xd0L) != 0L)
            {
                val isLargeLiveData = handler?.isLandscape
                updateLiveDataRegistration(4, isLargeLiveData)
                val isLargeFromViewModel = ViewDataBinding.safeUnbox(isLargeLiveData?.value)
                if ((dirtyFlagsLocal and 0xd0L) != 0L)
                {
                    if (isLargeFromViewModel)
                    {
                        dirtyFlagsLocal = dirtyFlagsLocal or 0x800L
                    }
                    else
                    {
                        dirtyFlagsLocal = dirtyFlagsLocal or 0x400L
                    }
                }
                // Chooses between two dimension resources for the list's top padding; a null
                // isLandscape counts as false and takes the second one.
                isLargeFromViewModel_dimension = list.resources.getDimension(if (isLargeFromViewModel) 2131099820 else 2131100264)
            }
            if ((dirtyFlagsLocal and 0xe0L) != 0L)
            {
                val refreshingLiveData = handler?.isRefreshing
                updateLiveDataRegistration(5, refreshingLiveData)
                // A null value unboxes to false and stops the refresh indicator.
                refreshingFromViewModel = ViewDataBinding.safeUnbox(refreshingLiveData?.value)
            }
            else
            {
                refreshingFromViewModel = false
            }
        }
        else
        {
            errorFromViewModel_0 = false
            refreshingFromViewModel = false
            errorVisibility = View.VISIBLE
            refreshListener = null
            errorFromViewModel = null
            metaFromViewModel = null
            isLargeFromViewModel_dimension = 0.toFloat()
        }
        var errorMessageFormatted: String? = null
        // The message is only formatted when an error exists, with the root view's context.
        if ((dirtyFlagsLocal and 0x2000L) != 0L)
        {
            if (errorFromViewModel != null)
            {
                errorMessageFormatted = ErrorMessageFormatter.format(errorFromViewModel, root.context)
            }
        }
        // Example: with no error the header gets an empty string, and with an error it gets the
        // formatted text; null is only produced when the mask is clear, and then setText below is
        // skipped.
        val headerText = if ((dirtyFlagsLocal and 0xc2L) != 0L) (if (!errorFromViewModel_0) "" else errorMessageFormatted) else null
        if ((dirtyFlagsLocal and 0xc8L) != 0L)
        {
            header.root.visibility = errorVisibility
        }
        if ((dirtyFlagsLocal and 0xc2L) != 0L)
        {
            header.setText(headerText)
        }
        if ((dirtyFlagsLocal and 0xd0L) != 0L)
        {
            // Sets the top padding chosen above through DimensionBinding.
            DimensionBinding.setPaddingTop(list, isLargeFromViewModel_dimension)
        }
        if ((dirtyFlagsLocal and 0xc4L) != 0L)
        {
            val viewModel = handler
            // A null handler or result keeps the current list contents.
            if (metaFromViewModel != null && viewModel != null)
            {
                // buildCards returns the leading cards as a mutable list, and each model item is
                // appended after them. For example, three items add three Home8Item.
                val groups = buildCards(metaFromViewModel, viewModel)
                metaFromViewModel.value.forEach { value ->
                    groups.add(Home8Item(viewModel, value))
                }
                // The list's adapter has to be a GroupAdapter already, or this cast throws; update
                // swaps in the new group list.
                val adapter = list.adapter as GroupAdapter<*>
                adapter.update(groups.map { it as Group })
            }
        }
        if ((dirtyFlagsLocal and 0xc0L) != 0L)
        {
            refreshLayout.setOnRefreshListener(refreshListener)
        }
        if ((dirtyFlagsLocal and 0xe0L) != 0L)
        {
            refreshLayout.setRefreshing(refreshingFromViewModel)
        }
        // Executes the header's pending bindings after its text and visibility were set above.
        executeBindingsOn(header)
    }

    /**
     * 0x80 appears in every mask, so the next pass rebinds all views; the header is invalidated
     * too and a rebind is requested.
     */
    public override fun invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 0x80L
        }
        header.invalidateAll()
        requestRebind()
    }

    /**
     * Only the handler variable is accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean
    {
        if (sc.stamp.briralix.BR.handler == variableId)
        {
            setHandler(variable as HomeViewModel?)
            return true
        }
        return false
    }

    /**
     * The handler is stored before 0x40 is set, so the pass it schedules observes the new
     * handler's LiveData.
     */
    override fun setHandler(Handler: HomeViewModel?)
    {
        this.mHandler = Handler
        synchronized(this)
        {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        // id of the handler variable
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    /**
     * Pending while own bits are set or the header still has work.
     */
    override fun hasPendingBindings(): Boolean
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0L)
            {
                return true
            }
        }
        if (header.hasPendingBindings())
        {
            return true
        }
        return false
    }

    /**
     * Maps a changed observable back to its bit, 1 shl localFieldId: 0 is the header (0x1) and 5
     * is isRefreshing (0x20). Other ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean
    {
        when (localFieldId)
        {
            1 ->
            {
                return onChangeHandlerError(`object` as LiveData<*>?, fieldId)
            }
            2 ->
            {
                return onChangeHandlerObservableResult(`object` as LiveData<*>?, fieldId)
            }
            3 ->
            {
                return onChangeHandlerIsLoading(`object` as LiveData<*>?, fieldId)
            }
            4 ->
            {
                return onChangeHandlerIsLarge(`object` as LiveData<*>?, fieldId)
            }
            5 ->
            {
                return onChangeHandlerRefreshing(`object` as LiveData<*>?, fieldId)
            }
            0 ->
            {
                return onChangeHeader(`object` as TextBinding?, fieldId)
            }
        }
        return false
    }

    /**
     * Like the other helpers below, marks its bit only for BR._all and returns true; any other
     * field id is ignored with false.
     */
    private fun onChangeHandlerError(Handlererror: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == sc.stamp.briralix.BR._all)
        {
            synchronized(this)
            {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerObservableResult(HandlerobservableResult: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == sc.stamp.briralix.BR._all)
        {
            synchronized(this)
            {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerIsLoading(HandlerisLoading: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == sc.stamp.briralix.BR._all)
        {
            synchronized(this)
            {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerIsLarge(HandlerisLarge: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == sc.stamp.briralix.BR._all)
        {
            synchronized(this)
            {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerRefreshing(HandlerrefreshingValue: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == sc.stamp.briralix.BR._all)
        {
            synchronized(this)
            {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeHeader(Header: TextBinding?, fieldId: Int): Boolean
    {
        if (fieldId == sc.stamp.briralix.BR._all)
        {
            synchronized(this)
            {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Gives the header the same lifecycle owner, so its LiveData observers start and stop together
     * with this binding's.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
    {
        super.setLifecycleOwner(lifecycleOwner)
        header.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Pending-change bits, always read and written under synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = 0

    companion object
    {

        // error_item is included in the frame at slot 1 as view index 3, out of 4 bound views.
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(4)

        init {
            // Arguments: parent view index 1, the include's name, its binding slot 3 and its
            // layout resource.
            includedLayouts.setIncludes(
                1,
                arrayOf(
                    "error_item"),
                intArrayOf(
                    3),
                intArrayOf(
                    R.layout.error_item))
        }

    }
}
