package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.HomeViewModel
import app.home.buildCards
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import app.home.Home5Item
import app.ui.compose.ErrorMessageFormatter
import app.view.DimensionBinding
import sc.stamp.briralix.BR
import sc.stamp.briralix.R

/**
 * Binding of home_5_fragment: the error_item header shows the view model's error, the list gets the top
 * padding for the orientation, and the refresh layout follows the refreshing state. The fragment
 * fills the list itself.
 */
class HomeGridBinding private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : BaseRecyclerRefreshBinding(
    bindingComponent, root, views[3] as TextBinding, views[2] as RecyclerView, views[0] as SwipeRefreshLayout) {

    /**
     * mapBindings finds the four tagged views by their binding tags and binds the included
     * error_item as slot 3.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, null))

    // 0x1 header, 0x2 error, 0x4 error visible, 0x8 landscape, 0x10 refreshing, 0x20 handler,
    // 0x40 everything.
    private var dirtyFlags = 0L

    init {
        // Slot 0 is the SwipeRefreshLayout root, 1 the frame, 2 the list and 3 the included error_item.
        setContainedBinding(header)
        // The binding tags are only needed by mapBindings, so they are cleared once the views are
        // found.
        list.tag = null
        (views[1] as View).tag = null
        refreshLayout.tag = null
        setRootTag(root)
        // Sets 0x40 so the first executeBindings runs every block.
        invalidateAll()
    }

    override fun setHandler(handler: HomeViewModel?) {
        mHandler = handler
        synchronized(this) {
            // Bit 0x20 re-runs every block that reads the handler.
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR.handler)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.handler == variableId) {
            setHandler(variable as HomeViewModel?)
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included header gets the same owner so its LiveData bindings follow this lifecycle.
        header.setLifecycleOwner(lifecycleOwner)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // The included header counts too, since its bindings run from this one.
        return header.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assignment, not or: 0x40 alone already selects every block.
            dirtyFlags = 0x40L
        }
        header.invalidateAll()
        requestRebind()
    }

    // Local field 0 is the header, 1 to 4 the LiveData registered in executeBindings; each sets
    // its own bit.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // LiveData observers report BR._all; other field ids and slots return false and are left
        // alone.
        if (fieldId != BR._all || localFieldId !in 0..5) {
            return false
        }
        synchronized(this) {
            // The home model (field 5) has bit 0x80.
            dirtyFlags = dirtyFlags or if (localFieldId == 5) 0x80L else (1L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        // Read and clear under one lock, so a change during this pass sets new bits for the next
        // one.
        val flags = synchronized(this) {
            dirtyFlags.also { dirtyFlags = 0L }
        }
        val viewModel = mHandler
        // 0x62 is error 0x2, handler 0x20 and everything 0x40; a new error value (field 1, bit
        // 0x2) runs only this block.
        if (flags and 0x62L != 0L) {
            val error = viewModel?.error
            // Registering null drops the previous observer when there is no view model.
            updateLiveDataRegistration(1, error)
            // A cleared error gives "" so the old message is replaced.
            header.setText(error?.value?.let { ErrorMessageFormatter.format(it, root.context) } ?: "")
        }
        if (flags and 0x64L != 0L) {
            val errorVisible = viewModel?.isErrorVisible
            updateLiveDataRegistration(2, errorVisible)
            // safeUnbox turns a null or unset value into false, which hides the header.
            header.root.visibility = if (safeUnbox(errorVisible?.value)) View.VISIBLE else View.GONE
        }
        if (flags and 0x68L != 0L) {
            val landscape = viewModel?.isLandscape
            updateLiveDataRegistration(3, landscape)
            DimensionBinding.setPaddingTop(list, list.resources.getDimension(if (safeUnbox(landscape?.value))
                R.dimen.home_list_padding_top_landscape else R.dimen.home_list_padding_top))
        }
        if (flags and 0x60L != 0L) {
            // Without a view model the previous refresh listener is cleared.
            refreshLayout.setOnRefreshListener(viewModel?.let { SwipeRefreshLayout.OnRefreshListener { it.refresh() } })
        }
        // 0x70 is refreshing 0x10, handler or everything.
        if (flags and 0x70L != 0L) {
            val refreshing = viewModel?.isRefreshing
            updateLiveDataRegistration(4, refreshing)
            refreshLayout.isRefreshing = safeUnbox(refreshing?.value)
        }
        // 0xe0 adds the model bit 0x80, used for field 5 because 1 shl 5 is the handler bit.
        if (flags and 0xe0L != 0L) {
            val model = viewModel?.model
            updateLiveDataRegistration(5, model)
            // The cards of the meta, then each entry as an item; a model not yet loaded leaves the list as it is.
            val home = model?.value
            // The list's adapter must already be a GroupAdapter here, or the cast throws; update
            // diffs against the shown items.
            if (viewModel != null && home != null) {
                // Entries follow the meta cards; with no entries only the cards remain.
                val items = buildCards(home, viewModel)
                items.addAll(home.value.map { Home5Item(viewModel, it) })
                (list.adapter as GroupAdapter<*>).update(items.map { it as Group })
            }
        }
        // Runs the header's own pending bindings after its text and visibility were set above.
        executeBindingsOn(header)
    }

    companion object {
        /**
         * Four slots, matching the count passed to mapBindings.
         */
        private val sIncludes = IncludedLayouts(4)

        init {
            // error_item is included in the frame at slot 1 and bound as view 3.
            sIncludes.setIncludes(1, arrayOf("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
        }
    }
}
