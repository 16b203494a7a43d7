/*
 * Binds a HomeViewModel to a home screen made of a SwipeRefreshLayout, a RecyclerView and an
 * included error header. Changes come in through setHandler or through LiveData observers
 * registered in executeBindings, and onFieldChange turns each observer id into a bit of
 * mDirtyFlags. A later requestRebind runs executeBindings, which snapshots and clears those bits
 * and rereads only the inputs whose masks match. It then pushes error text and visibility, list
 * top padding, the card list, the refresh listener and the refreshing state to the views.
 * invalidateAll sets a bit found in every mask, so the first pass binds everything.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.Home6Item
import app.home.Home7Item
import app.home.HomeViewModel
import app.home.buildCards
import app.ui.compose.ErrorMessageFormatter
import app.view.DimensionBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeWithMetaModel

/**
 * The primary constructor hands the four bound parts to the base class; header is the binding of
 * the included error_item shown above the list.
 */
class HomeScreenBinding
(
    bindingComponent: Any?,
    root: View,
    header: TextBinding,
    list: RecyclerView,
    refreshLayout: SwipeRefreshLayout
) : BaseRecyclerListBinding(
    bindingComponent,
    root,
    header,
    list,
    refreshLayout)
{
    // Public entry point: mapBindings walks root and fills a four-slot array using
    // includedLayouts, and the private constructor below then unpacks that array.
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, includedLayouts, null))

    // Slot 0 is the SwipeRefreshLayout root, 1 the frame, 2 the list and 3 the included error_item.
    private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : this(
        bindingComponent, root, views[3] as TextBinding, views[2] as RecyclerView, views[0] as SwipeRefreshLayout) {
        // Registers the included header as a child binding of this one, so that it is bound as
        // part of this screen.
        setContainedBinding(header)
        // Clears the tags the views carried while they were located during mapping.
        list.tag = null
        (views[1] as View).tag = null
        refreshLayout.tag = null
        // Links root back to this binding.
        setRootTag(root)
        // Marks everything dirty so the first executeBindings pass binds every view.
        invalidateAll()
    }

    // A single listener reused across passes, created lazily in executeBindings once a handler
    // exists.
    @JvmField
    var refreshListener_ : HomeRefreshListener? = null

    // Bits of mDirtyFlags: 0x1 header, 0x2 error, 0x4 model, 0x8 isErrorVisible, 0x10 isLandscape,
    // 0x20 isRefreshing, 0x40 handler, 0x80 invalidate all. Each mask below is one input's bit
    // plus 0x40 and 0x80; for example, 0xc2 = 0x80|0x40|0x2. So a new handler or invalidateAll
    // rereads every input, while a single LiveData change rereads only its own.
    public override fun executeBindings()
    {
        var dirtyFlagsLocal: Long
        // Snapshot and clear under the lock, so that a change arriving while binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this)
        {
            dirtyFlagsLocal = mDirtyFlags
            mDirtyFlags = 0
        }
        val handler = mHandler
        var dimension_large = 0.toFloat()
        val errorFromViewModel_0: Boolean
        val errorFromViewModel: Throwable?
        val refreshListener: HomeRefreshListener?
        val metaFromViewModel: HomeWithMetaModel?
        val errorVisibility: Int
        val refreshingFromViewModel: Boolean
        // 0xfe is every bit except the header's 0x1. When only the header changed, nothing here is
        // read, and the defaults in the else branch are never applied because every view update
        // below is guarded by a mask that is then zero.
        if ((dirtyFlagsLocal and 0xfeL) != 0L)
        {
            if ((dirtyFlagsLocal and 0xc2L) != 0L)
            {
                val errorLiveData = handler?.error
                // Observes the error LiveData under local id 1; onFieldChange maps id n back to
                // bit 1 shl n, so id 1 marks 0x2.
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
            // Without a handler the listener stays null, and setOnRefreshListener below then
            // clears any earlier listener.
            if ((dirtyFlagsLocal and 0xc0L) != 0L && handler != null)
            {
                var listener = refreshListener_
                if (listener == null)
                {
                    listener = HomeRefreshListener()
                    refreshListener_ = listener
                }
                // Repointed on each pass so that a replaced handler is the one asked to refresh.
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
                // safeUnbox turns a missing view model or a null value into false, so in that case
                // the error header becomes GONE.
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
                // isLandscape picks one of two dimension resources as the list's top padding; a
                // null value counts as false and picks the second one.
                if (isLargeFromViewModel)
                {
                    dimension_large = list.resources.getDimension(2131099820)
                }
                else
                {
                    dimension_large = list.resources.getDimension(2131100264)
                }
            }
            if ((dirtyFlagsLocal and 0xe0L) != 0L)
            {
                val refreshingLiveData = handler?.isRefreshing
                updateLiveDataRegistration(5, refreshingLiveData)
                // A null value unboxes to false, which stops the refresh indicator.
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
            dimension_large = 0.toFloat()
            refreshListener = null
            errorFromViewModel = null
            metaFromViewModel = null
        }
        var errorMessageFormatted: String? = null
        // Formatting runs only when an error is present, using the root view's context.
        if ((dirtyFlagsLocal and 0x2000L) != 0L)
        {
            if (errorFromViewModel != null)
            {
                errorMessageFormatted = ErrorMessageFormatter.format(errorFromViewModel, root.context)
            }
        }
        // Worked cases: with no error the header text is set to an empty string, and with an error
        // it gets the formatted message.
        if ((dirtyFlagsLocal and 0xc2L) != 0L)
        {
            if (!errorFromViewModel_0)
            {
                errorMessageFormatted = ""
            }
        }
        else
        {
            errorMessageFormatted = null
        }
        if ((dirtyFlagsLocal and 0xc8L) != 0L)
        {
            header.root.visibility = errorVisibility
        }
        if ((dirtyFlagsLocal and 0xc2L) != 0L)
        {
            header.setText(errorMessageFormatted)
        }
        if ((dirtyFlagsLocal and 0xd0L) != 0L)
        {
            // Applies the padding chosen above through DimensionBinding.
            DimensionBinding.setPaddingTop(list, dimension_large)
        }
        if ((dirtyFlagsLocal and 0xc4L) != 0L)
        {
            // The handler is read here. With no handler, the card update is skipped.
            val viewModel = handler
            if (metaFromViewModel != null && viewModel != null)
            {
                // buildCards supplies the leading cards as a mutable list, and the model items are
                // appended after them. For example, five items become two Home6Item followed by
                // three Home7Item. A null model result leaves the cards already shown untouched.
                val groups = buildCards(metaFromViewModel, viewModel)
                // the first two home models use the Home6 layout, the others the Home7 layout
                groups.addAll(metaFromViewModel.value.mapIndexed { index, item ->
                    if (index < 2) Home6Item(viewModel, item) else Home7Item(viewModel, item)
                })
                // The list's adapter must already be a GroupAdapter, or this cast throws; update
                // replaces the shown groups with this list.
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
        // Runs the header's own pending bindings after its text and visibility were set above.
        executeBindingsOn(header)
    }
    // Sets only 0x80, which every mask contains, so the next pass rebinds all views; the header is
    // invalidated as well.
    public override fun invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 0x80L
        }
        header.invalidateAll()
        requestRebind()
    }
    // Accepts only the handler variable; for any other id it returns false to report that the
    // variable was not used.
    override fun setVariable(variableId: Int, variable: Any?): Boolean
    {
        if (sc.stamp.briralix.BR.handler == variableId)
        {
            setHandler(variable as HomeViewModel?)
            return true
        }
        return false
    }

    // Stores the handler before marking 0x40, so the scheduled pass reads the new handler and
    // re-registers every LiveData against it.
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
    // True while this binding has dirty bits or the included header still has pending work.
    public override fun hasPendingBindings(): Boolean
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
    // Called when an observed object changes. Each local id maps to bit 1 shl id, from 0 (header,
    // 0x1) to 5 (isRefreshing, 0x20); unknown ids return false.
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            1 -> {
                return onChangeHandlerError(`object` as LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeHandlerObservableResult(`object` as LiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeHandlerIsLoading(`object` as LiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeHandlerIsLarge(`object` as LiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeHandlerRefreshing(`object` as LiveData<*>?, fieldId)
            }
            0 -> {
                return onChangeHeader(`object` as TextBinding?, fieldId)
            }
        }
        return false
    }
    // Each of these helpers marks its bit only for BR._all and returns true; any other field id
    // changes nothing and returns false.
    private fun onChangeHandlerError(Handlererror: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == sc.stamp.briralix.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private fun onChangeHandlerObservableResult(HandlerobservableResult: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == sc.stamp.briralix.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    private fun onChangeHandlerIsLoading(HandlerisLoading: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == sc.stamp.briralix.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    private fun onChangeHandlerIsLarge(HandlerisLarge: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == sc.stamp.briralix.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    private fun onChangeHandlerRefreshing(HandlerrefreshingValue: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == sc.stamp.briralix.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }
    private fun onChangeHeader(Header: TextBinding?, fieldId: Int): Boolean {
        if (fieldId == sc.stamp.briralix.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    // Passes the owner on to the header, so its LiveData observers follow the same lifecycle as
    // this binding's.
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        header.setLifecycleOwner(lifecycleOwner)
    }
    // Set of pending-change bits; every read and write goes through synchronized(this).
    @JvmField
    var mDirtyFlags: Long = 0
    // Forwards a pull-to-refresh to the view model; executeBindings assigns viewModel before
    // attaching the listener.
    class HomeRefreshListener : SwipeRefreshLayout.OnRefreshListener
    {
        @JvmField
        var viewModel: HomeViewModel? = null

        override fun onRefresh()
        {
            viewModel!!.refresh()
        }
    }

    companion object
    {
        // One included layout, error_item, inside the frame at slot 1, bound as view index 3. The
        // array has room for 4 views.
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(4)

        init {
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
