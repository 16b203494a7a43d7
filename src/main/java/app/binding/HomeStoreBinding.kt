/*
 * Binds a HomeViewModel, passed in as the handler variable, to a swipe-to-refresh list with an
 * included error header. Setters, invalidateAll and LiveData callbacks OR bits into dirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the object's lock, reads only
 * the LiveData those bits name, and updates the header's visibility and text, the list's top
 * padding, the Groupie items, the refresh listener and the refreshing state. The values 64 (new
 * handler) and 128 (full invalidate) are in every section mask, so either one refreshes every
 * view.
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
import app.home.HomeBindingItem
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
 * header is the included error_item binding, and list is the RecyclerView. The list's adapter must
 * be a GroupAdapter before a model value arrives.
 */
class HomeStoreBinding(bindingComponent: Any?, root: View, header: TextBinding, list: RecyclerView, swipeRefreshLayout: SwipeRefreshLayout) : BaseRecyclerSwipeListBinding(bindingComponent, root, header, list, swipeRefreshLayout) {

    /**
     * Fills four slots from the inflated tree and the includes table, then delegates to the
     * private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, includes, null))

    // Slot 0 is the SwipeRefreshLayout root, 1 the frame, 2 the list and 3 the included error_item.
    private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) : this(
        bindingComponent, root, views[3] as TextBinding, views[2] as RecyclerView, views[0] as SwipeRefreshLayout) {
        // Attaches the header as a child binding, so its pending state counts toward this
        // binding's.
        setContainedBinding(header)
        list.tag = null
        (views[1] as View).tag = null
        refreshLayout.tag = null
        setRootTag(root)
        // Starts with 128 set, so the first pass writes every view.
        invalidateAll()
    }

    /**
     * Created lazily on the first pass with a handler and reused afterward; each pass only swaps
     * its viewModel.
     */
    @JvmField
    var refreshListener: RefreshListener? = null

    /**
     * Values: 1 header, 2 error, 4 model, 8 isErrorVisible, 16 isLandscape, 32 isRefreshing, 64
     * handler, 128 invalidateAll. Values 0x100 to 0x2000 are only added to the local copy inside
     * executeBindings. Access is under synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long = 0

    class RefreshListener : SwipeRefreshLayout.OnRefreshListener {

        @JvmField
        var viewModel: HomeViewModel? = null

        override fun onRefresh() {
            // Relies on the handler being assigned before the listener is installed.
            this.viewModel!!.refresh()
        }
    }

    override fun executeBindings() {
        // Snapshot and reset happen in one locked step, so a change made during the pass schedules
        // another pass.
        var dirtyFlags = synchronized(this) { val flags = this.dirtyFlags; this.dirtyFlags = 0; flags }
        // With a null handler, every LiveData read below yields null, and null is registered in
        // place of each observer.
        val viewModel = mHandler
        var marginTop = 0.0f
        var error: Throwable? = null
        var hasError = false
        var listener: RefreshListener? = null
        var homeWithMeta: HomeWithMetaModel? = null
        var headerVisibility = View.VISIBLE
        var isRefreshing = false
        // 0xFE is every bit except the header's, so a header-only pass reads nothing.
        if ((dirtyFlags and 0xFEL) != 0L) {
            if ((dirtyFlags and 0xC2L) != 0L) {
                val errorLive = viewModel?.error
                updateLiveDataRegistration(1, errorLive)
                error = errorLive?.value as Throwable?
                hasError = error != null
                // 0x2000 marks a non-null error and is the only branch bit read later; 0x1000
                // marks none.
                dirtyFlags = dirtyFlags or if (hasError) 0x2000L else 0x1000L
            }
            // With no handler the listener stays null, and setOnRefreshListener below then clears
            // the earlier one.
            if ((dirtyFlags and 0xC0L) != 0L && viewModel != null) {
                listener = refreshListener
                if (listener == null) {
                    listener = RefreshListener()
                    refreshListener = listener
                }
                listener.viewModel = viewModel
            }
            if ((dirtyFlags and 0xC4L) != 0L) {
                val itemLive = viewModel?.model
                // Id 2 routes later changes of this LiveData to onFieldChange, which sets bit 4.
                updateLiveDataRegistration(2, itemLive)
                homeWithMeta = itemLive?.value as HomeWithMetaModel?
            }
            if ((dirtyFlags and 0xC8L) != 0L) {
                val errorVisibleLive = viewModel?.isErrorVisible
                updateLiveDataRegistration(3, errorVisibleLive)
                val errorVisible = ViewDataBinding.safeUnbox(errorVisibleLive?.value as Boolean?)
                // safeUnbox maps null to false, so an unset isErrorVisible gives GONE.
                dirtyFlags = dirtyFlags or if (errorVisible) 0x200L else 0x100L
                headerVisibility = if (errorVisible) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0xD0L) != 0L) {
                val marginTopLive = viewModel?.isLandscape
                updateLiveDataRegistration(4, marginTopLive)
                // withToolbar holds isLandscape. Example: true picks the landscape padding
                // dimension, while false or null picks home_list_padding_top.
                val withToolbar = ViewDataBinding.safeUnbox(marginTopLive?.value as Boolean?)
                dirtyFlags = dirtyFlags or if (withToolbar) 0x800L else 0x400L
                marginTop = if (withToolbar) {
                    list.resources.getDimension(R.dimen.home_list_padding_top_landscape)
                } else {
                    list.resources.getDimension(R.dimen.home_list_padding_top)
                }
            }
            if ((dirtyFlags and 0xE0L) != 0L) {
                val refreshingLive = viewModel?.isRefreshing
                updateLiveDataRegistration(5, refreshingLive)
                isRefreshing = ViewDataBinding.safeUnbox(refreshingLive?.value as Boolean?)
            }
        }
        // error!! holds, because 0x2000 is set only in this pass after a non-null error was read.
        var errorMessage = if ((dirtyFlags and 0x2000L) != 0L) ErrorMessageFormatter.format(error!!, root.context) else null
        // Example: when the error section runs with no error, the text is "" and the header is
        // cleared. With an error, the text is the formatted message.
        if ((dirtyFlags and 0xC2L) != 0L) {
            if (!hasError) {
                errorMessage = ""
            }
        } else {
            errorMessage = null
        }
        if ((dirtyFlags and 0xC8L) != 0L) {
            header.root.visibility = headerVisibility
        }
        if ((dirtyFlags and 0xC2L) != 0L) {
            header.setText(errorMessage)
        }
        if ((dirtyFlags and 0xD0L) != 0L) {
            DimensionBinding.setPaddingTop(list, marginTop)
        }
        if ((dirtyFlags and 0xC4L) != 0L) {
            val recyclerView = list
            // If the model value or the handler is null, the list keeps its current items.
            if (homeWithMeta != null && viewModel != null) {
                val arrayList = ArrayList<Any>()
                val meta = homeWithMeta.meta
                if (meta != null && meta.isBrandGroupVisible) {
                    // Throws unless brandGroup is set whenever isBrandGroupVisible is true.
                    arrayList.add(BrandGroupItem(viewModel, meta.brandGroup!!, true))
                }
                if (meta != null) {
                    val topBanners = meta.topBanners
                    if (topBanners != null && !topBanners.isEmpty()) {
                        var textBannerAttributes = meta.topBannerAttributes
                        if (textBannerAttributes == null) {
                            // Missing banner attributes fall back to the shared default.
                            textBannerAttributes = OriginalHomeMeta.TopBannerAttributes.default
                        }
                        arrayList.add(TopBannersItem(viewModel, topBanners, textBannerAttributes))
                    }
                }
                // Resulting order: brand group, top banners, footer, products, shop branch banner,
                // padded categories, then one HomeBindingItem per model entry.
                arrayList.add(FooterItem(viewModel))
                // Shopify is checked first, so it wins when both flags are on. With neither flag
                // on, the result is null and nothing is added.
                val products = if (Briralix.templateAppMetaRepository.isShopifyEnabled) meta?.shopifyItems else if (Briralix.templateAppMetaRepository.isVeldeNorEnabled) meta?.veldeNorItems else null
                if (products != null) {
                    for (productModel in products) {
                        arrayList.add(ProductItem(viewModel, productModel))
                    }
                }
                val shopBranchBanner = meta?.shopBranchBanner
                if (shopBranchBanner != null) {
                    arrayList.add(ShopBranchBannerItem(viewModel, shopBranchBanner, false))
                }
                val categories = if (Briralix.templateAppMetaRepository.isShopifyEnabled) meta?.shopifyCategories else if (Briralix.templateAppMetaRepository.isVeldeNorEnabled) meta?.veldeNorCategories else null
                if (categories != null) {
                    // Example with [a, b]: top pad, a, plain pad, b, bottom pad.
                    for (ecCategory in categories) {
                        // indexOf returns the first match, so equal categories listed twice get
                        // the padding of their first position. With one category, the first check
                        // adds the top padding and the last check the bottom padding.
                        if (categories.indexOf(ecCategory) == 0) {
                            arrayList.add(PaddedItem(true, false))
                        }
                        arrayList.add(HomeOrCategoryItem(viewModel, ecCategory))
                        if (categories.indexOf(ecCategory) + 1 == categories.size) {
                            arrayList.add(PaddedItem(false, true))
                        } else {
                            arrayList.add(PaddedItem(false, false))
                        }
                    }
                }
                for (homeModel in homeWithMeta.value) {
                    arrayList.add(HomeBindingItem(viewModel, homeModel))
                }
                val adapter = recyclerView.adapter as GroupAdapter<*>
                // The adapter cast and each Group cast throw if the types differ; update replaces
                // the shown groups with this list.
                adapter.update(arrayList.map { it as Group })
            }
        }
        if ((dirtyFlags and 0xC0L) != 0L) {
            // With no handler this passes null and removes the listener.
            refreshLayout.setOnRefreshListener(listener)
        }
        if ((dirtyFlags and 0xE0L) != 0L) {
            // Follows isRefreshing; a null value stops the spinner, because safeUnbox gives false.
            refreshLayout.setRefreshing(isRefreshing)
        }
        // The header's own bindings run last, after its visibility and text have been written.
        executeBindingsOn(header)
    }

    /**
     * Also reports pending work while the included header has unexecuted bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (header.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 128 instead of adding to them, since 128 alone reopens every
            // section.
            dirtyFlags = 128
        }
        this.header.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId 0 is the header. Ids 1 to 5 match the registration ids in executeBindings and
     * set 2, 4, 8, 16 and 32. Only fieldId 0 marks a bit; any other fieldId returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return when (localFieldId) {
                1 -> {
                    obj as LiveData<*>?
                    if (fieldId != 0) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2
                    }
                    true
                }
                2 -> {
                    obj as LiveData<*>?
                    if (fieldId != 0) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4
                    }
                    true
                }
                3 -> {
                    obj as LiveData<*>?
                    if (fieldId != 0) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8
                    }
                    true
                }
                4 -> {
                    obj as LiveData<*>?
                    if (fieldId != 0) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 16
                    }
                    true
                }
                5 -> {
                    obj as LiveData<*>?
                    if (fieldId != 0) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 32
                    }
                    true
                }
                else -> false
            }
        }
        // Reached only for localFieldId 0, the header binding.
        obj as TextBinding?
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Gives the header the same owner, so its LiveData observers follow the same lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only BR.handler is accepted; any other id returns false.
        if (BR.handler == variableId) {
            setHandler(variable as HomeViewModel?)
            return true
        }
        return false
    }

    override fun setHandler(homeViewModel: HomeViewModel?) {
        this.mHandler = homeViewModel
        synchronized(this) {
            // 64 is in every section mask, so the next pass re-reads all five LiveData from the
            // new handler.
            dirtyFlags = dirtyFlags or 64
        }
        super.notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    companion object {
        private val includes = ViewDataBinding.IncludedLayouts(4)

        init {
            // Declares that slot 1 includes error_item, whose binding goes to slot 3, in a table
            // sized for four slots.
            includes.setIncludes(1, arrayOf<String>("error_item"), intArrayOf(3), intArrayOf(R.layout.error_item))
        }
    }
}
