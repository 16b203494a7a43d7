/*
 * Binds a HomeViewModel to a swipe-to-refresh screen that holds a list and an included error
 * header. Setters, invalidateAll and LiveData callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object's lock, reads the
 * LiveData values each bit names, and writes only to the views those bits affect. Bit 6 (new view
 * model) and bit 7 (full invalidate) are in every section mask, so either one refreshes
 * everything. The list section rebuilds a flat sequence of Groupie items from the model and its
 * meta and hands it to the list's GroupAdapter.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.briralix.Briralix
import app.home.BrandGroupItem
import app.home.HomeModelItem
import app.home.HomeOrCategoryItem
import app.home.HomeViewModel
import app.home.PaddedItem
import app.home.ShopBranchBannerItem
import app.home.TopBannersItem
import app.shop.FooterItem
import app.shop.ProductItem
import app.ui.compose.ErrorMessageFormatter
import app.view.DimensionBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import sc.stamp.briralix.BR
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.model.HomeWithMetaModel

/**
 * The header is the included error_item binding. The list's adapter must already be a GroupAdapter
 * before a model value arrives, because executeBindings casts it without a check.
 */
class HomeListBinding2(bc: Any?, root: View, header: TextBinding, list: RecyclerView, swipe: SwipeRefreshLayout)
    : RefreshableListBinding(bc, root, header, list, swipe) {

    /**
     * Maps the inflated tree into four slots, using the includes table to fill the error_item
     * binding, then hands the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, includes, null))

    // Slot 0 is the SwipeRefreshLayout root, 1 the frame, 2 the list and 3 the included error_item.
    private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : this(
        bindingComponent, root, views[3] as TextBinding, views[2] as RecyclerView, views[0] as SwipeRefreshLayout) {
        // Makes the header a child of this binding, so its pending work is tracked together with
        // this one.
        setContainedBinding(headerBinding)
        recyclerView.tag = null
        (views[1] as View).tag = null
        refreshLayout.tag = null
        setRootTag(root)
        // Forces the first pass to write every view, because invalidateAll sets bit 7, which every
        // section mask contains.
        invalidateAll()
    }

    /**
     * Created on the first pass that has a view model, then kept; later passes only replace its
     * viewModel.
     */
    @JvmField
    var refreshListener: RefreshListener? = null
    /**
     * Bit 0 is the header; bits 1 to 5 are the error, model, isErrorVisible, isLandscape and
     * isRefreshing LiveData; bit 6 is the viewModel variable; bit 7 is invalidateAll. Bits 8 to 13
     * are only set on the local copy inside executeBindings. Read and written under
     * synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Only BR.viewModel is accepted. Any other id returns false, which tells the caller this
     * layout has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.viewModel == variableId) {
            setViewModel(variable as HomeViewModel?)
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: HomeViewModel?) {
        this.mViewModel = viewModel
        // Bit 6 makes the next pass re-read and re-register all five LiveData from the new view
        // model.
        synchronized(this) { dirtyFlags = dirtyFlags or (1L shl 6) }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    /**
     * Also true while the included header still has work of its own.
     */
    override fun hasPendingBindings(): Boolean =
        synchronized(this) { dirtyFlags != 0L } || headerBinding.hasPendingBindings()

    override fun invalidateAll() {
        // Assigns rather than ORs. The earlier bits are dropped, and bit 7 alone reopens every
        // section.
        synchronized(this) { dirtyFlags = 1L shl 7 }
        headerBinding.invalidateAll()
        requestRebind()
    }

    /**
     * The ids match the updateLiveDataRegistration ids in executeBindings, with 0 being the header
     * binding. An unknown id returns false and marks nothing.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, bindingIndex: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeHeaderBinding(obj as TextBinding?, bindingIndex)
            1 -> return onChangeViewModelError(obj as LiveData<*>?, bindingIndex)
            2 -> return onChangeViewModelItem(obj as LiveData<*>?, bindingIndex)
            3 -> return onChangeViewModelListEnable(obj as LiveData<*>?, bindingIndex)
            4 -> return onChangeViewModelIsMarginTopSet(obj as LiveData<*>?, bindingIndex)
            5 -> return onChangeViewModelIsSwipeRefreshing(obj as LiveData<*>?, bindingIndex)
        }
        return false
    }

    private fun onChangeHeaderBinding(obj: TextBinding?, bindingIndex: Int): Boolean {
        // Each handler marks its bit only for bindingIndex 0 and returns true so a rebind follows.
        // Bit 0 is in no section mask, so a header change only reaches executeBindingsOn at the
        // end of the pass.
        return if (bindingIndex == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 1; }; true } else false
    }
    private fun onChangeViewModelError(obj: LiveData<*>?, bindingIndex: Int): Boolean {
        return if (bindingIndex == 0) { synchronized(this) { dirtyFlags = dirtyFlags or (1L shl 1); }; true } else false
    }
    private fun onChangeViewModelItem(obj: LiveData<*>?, bindingIndex: Int): Boolean {
        return if (bindingIndex == 0) { synchronized(this) { dirtyFlags = dirtyFlags or (1L shl 2); }; true } else false
    }
    private fun onChangeViewModelListEnable(obj: LiveData<*>?, bindingIndex: Int): Boolean {
        return if (bindingIndex == 0) { synchronized(this) { dirtyFlags = dirtyFlags or (1L shl 3); }; true } else false
    }
    private fun onChangeViewModelIsMarginTopSet(obj: LiveData<*>?, bindingIndex: Int): Boolean {
        return if (bindingIndex == 0) { synchronized(this) { dirtyFlags = dirtyFlags or (1L shl 4); }; true } else false
    }
    private fun onChangeViewModelIsSwipeRefreshing(obj: LiveData<*>?, bindingIndex: Int): Boolean {
        return if (bindingIndex == 0) { synchronized(this) { dirtyFlags = dirtyFlags or (1L shl 5); }; true } else false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Gives the header the same owner, so its LiveData observers follow the same lifecycle.
        headerBinding.lifecycleOwner = lifecycleOwner
    }

    override fun executeBindings() {
        // Copies and clears the flags in one locked step. A change that lands during this pass
        // therefore sets fresh bits and gets its own pass.
        var dirtyFlags = synchronized(this) { val f = this.dirtyFlags; this.dirtyFlags = 0; f }
        val viewModel = mViewModel
        var asyncValue: HomeWithMetaModel? = null
        // These are defaults for skipped sections. Each view write below is guarded by the same
        // mask as its read, so a skipped default is never written.
        var isMarginSet = View.VISIBLE
        var isSwipeRefreshing = false
        var marginTop = 0f
        var error: Throwable? = null
        var hasErrorFlags = false
        var listener: RefreshListener? = null

        // 0xFE is bits 1 to 7, so a pass caused only by the header skips every read.
        if ((dirtyFlags and 0xFEL) != 0L) {
            // 0xC2 is bit 1 plus bits 6 and 7. Each later mask pairs its own LiveData bit with
            // those two in the same way.
            if ((dirtyFlags and 0xC2L) != 0L) {
                val liveError = viewModel?.error
                // Registering under id 1 sends later changes of this LiveData to onFieldChange.
                // With a null view model, null is registered and the value stays null.
                updateLiveDataRegistration(1, liveError)
                error = liveError?.value as Throwable?
                hasErrorFlags = error != null
                // Only bit 13 is read later, where it decides whether to format the error.
                if (hasErrorFlags) dirtyFlags = dirtyFlags or (1L shl 13) else dirtyFlags = dirtyFlags or (1L shl 12)
            }

            // Without a view model the listener stays null, and the setOnRefreshListener call
            // below then clears any earlier listener.
            if ((dirtyFlags and 0xC0L) != 0L && viewModel != null) {
                listener = refreshListener
                if (listener == null) {
                    listener = RefreshListener()
                    refreshListener = listener
                }
                listener.viewModel = viewModel
            }

            if ((dirtyFlags and 0xC4L) != 0L) {
                val liveAsync = viewModel?.model
                updateLiveDataRegistration(2, liveAsync)
                asyncValue = liveAsync?.value as HomeWithMetaModel?
            }

            if ((dirtyFlags and 0xC8L) != 0L) {
                val isMarginLive = viewModel?.isErrorVisible
                updateLiveDataRegistration(3, isMarginLive)
                // safeUnbox turns a null value into false, so an unset isErrorVisible hides the
                // header.
                val setTrue = ViewDataBinding.safeUnbox(isMarginLive?.value as Boolean?)
                if (setTrue) dirtyFlags = dirtyFlags or (1L shl 9) else dirtyFlags = dirtyFlags or (1L shl 8)
                isMarginSet = if (setTrue) View.VISIBLE else View.GONE
            }

            if ((dirtyFlags and 0xD0L) != 0L) {
                val swipeLive = viewModel?.isLandscape
                updateLiveDataRegistration(4, swipeLive)
                // Despite the name, this is isLandscape and chooses the list's top padding.
                val swipe = ViewDataBinding.safeUnbox(swipeLive?.value as Boolean?)
                if (swipe) dirtyFlags = dirtyFlags or (1L shl 11) else dirtyFlags = dirtyFlags or (1L shl 10)
                // Example: isLandscape true picks home_list_padding_top_landscape; false or null
                // picks home_list_padding_top.
                marginTop = if (swipe) recyclerView.resources.getDimension(R.dimen.home_list_padding_top_landscape)
                else recyclerView.resources.getDimension(R.dimen.home_list_padding_top)
            }

            if ((dirtyFlags and 0xE0L) != 0L) {
                val isSwipeLive = viewModel?.isRefreshing
                updateLiveDataRegistration(5, isSwipeLive)
                isSwipeRefreshing = ViewDataBinding.safeUnbox(isSwipeLive?.value as Boolean?)
            }
        }

        // error!! holds, because bit 13 is set only in this pass and only when error was non-null.
        var errorString = if ((dirtyFlags and (1L shl 13)) != 0L) ErrorMessageFormatter.format(error!!, root.context) else null
        // Example: when the error section runs with no error, the text becomes "" and the header
        // text is cleared. With an error, it becomes the formatted message.
        if ((dirtyFlags and 0xC2L) != 0L) {
            if (!hasErrorFlags) errorString = ""
        } else {
            errorString = null
        }

        if ((dirtyFlags and 0xC8L) != 0L) {
            headerBinding.root.visibility = isMarginSet
        }
        if ((dirtyFlags and 0xC2L) != 0L) {
            headerBinding.setText(errorString)
        }
        if ((dirtyFlags and 0xD0L) != 0L) {
            DimensionBinding.setPaddingTop(recyclerView, marginTop)
        }
        if ((dirtyFlags and 0xC4L) != 0L) {
            // A null model value leaves the list's current items in place.
            val recyclerView = this.recyclerView
            if (asyncValue != null) {
                // The assertion holds, because asyncValue can only be non-null when it was read
                // through a non-null view model.
                val viewModel = viewModel!!
                val items = ArrayList<Any>()
                val meta = asyncValue.meta
                if (meta != null && meta.isBrandGroupVisible) {
                    // Throws unless brandGroup is set whenever isBrandGroupVisible is true.
                    items.add(BrandGroupItem(viewModel, meta.brandGroup!!, true))
                }
                val topBanners = meta?.topBanners
                if (meta != null && topBanners != null && !topBanners.isEmpty()) {
                    val attrs = meta.topBannerAttributes ?: OriginalHomeMeta.TopBannerAttributes.default
                    items.add(TopBannersItem(viewModel, topBanners, attrs))
                }
                // Resulting order: brand group, top banners, one HomeModelItem per model entry,
                // shop branch banner, footer, products, then padded categories.
                for (item in asyncValue.value) items.add(HomeModelItem(viewModel, item))
                val shopBranchBanner = meta?.shopBranchBanner
                if (shopBranchBanner != null) {
                    items.add(ShopBranchBannerItem(viewModel, shopBranchBanner, false))
                }
                items.add(FooterItem(viewModel))

                // If both flags are on, the Shopify lists are used because that check comes first.
                // With neither flag on, no products or categories are added.
                val products = when {
                    Briralix.templateAppMetaRepository.isShopifyEnabled ->
                        meta?.shopifyItems
                    Briralix.templateAppMetaRepository.isVeldeNorEnabled ->
                        meta?.veldeNorItems
                    else -> null
                }
                products?.forEach { items.add(ProductItem(viewModel, it)) }

                val categories = when {
                    Briralix.templateAppMetaRepository.isShopifyEnabled ->
                        meta?.shopifyCategories
                    Briralix.templateAppMetaRepository.isVeldeNorEnabled ->
                        meta?.veldeNorCategories
                    else -> null
                }
                // Example with [a, b, c]: top pad, a, plain pad, b, plain pad, c, bottom pad,
                // which is seven items.
                categories?.forEach {
                    // indexOf finds the first equal element, so a repeated category gets the
                    // padding of its first occurrence. The first category adds top padding, the
                    // last adds bottom padding, and the others add none.
                    if (categories.indexOf(it) == 0)
                        items.add(PaddedItem(true, false))
                    items.add(HomeOrCategoryItem(viewModel, it))
                    if (categories.indexOf(it) + 1 == categories.size)
                        items.add(PaddedItem(false, true))
                    else
                        items.add(PaddedItem(false, false))
                }
                val adapter = recyclerView.adapter as GroupAdapter<*>
                // Every element must be a Group; update replaces the adapter's groups with this
                // list.
                adapter.update(items.map { it as Group })
            }
        }
        if ((dirtyFlags and 0xC0L) != 0L) {
            // When there is no view model, listener is null here and any earlier listener is
            // removed.
            refreshLayout.setOnRefreshListener(listener)
        }
        if ((dirtyFlags and 0xE0L) != 0L) {
            refreshLayout.isRefreshing = isSwipeRefreshing
        }
        // Runs the header's own bindings last, after its text and visibility have been set above.
        executeBindingsOn(headerBinding)
    }

    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {

        @JvmField
        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            // Relies on the listener being installed only after a view model was assigned to it.
            this.viewModel!!.refresh()
        }
    }

    companion object {
        private val includes = ViewDataBinding.IncludedLayouts(4)

        init {
            // Declares that the view in slot 1 includes error_item, whose binding is placed in
            // slot 3.
            includes.setIncludes(1, arrayOf<String>("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
        }
    }
}
