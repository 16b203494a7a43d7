/*
 * Inflates the home's data-binding item layouts under Robolectric, binds them to sample data and a
 * HomeViewModel, then checks the text each view shows and the LiveData event each tap posts. Every
 * binding in a test shares the one HomeViewModel, so an assertion reads whatever event the latest
 * tap posted. The views are never attached to a window, so each setter is followed by
 * executePendingBindings before anything is read. A StandInServer runs once for the whole class.
 */
package app.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.home.HomeViewModel
import app.template.handlers.ViewModelFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.shopify.EcCategory
import sc.stamp.briralix.data.shopify.EcProduct
import sc.stamp.briralix.model.HomeModel
import testsupport.StandInServer

/** The home's data-binding items: what they show and which HomeViewModel event a tap posts. */
@RunWith(RobolectricTestRunner::class)
class HomeItemBindingsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Scoped to the activity, so every binding in a test posts into this one instance; JUnit
     * builds a new class instance per test, so each test starts from an unset HomeViewModel.
     */
    private val viewModel = ViewModelProvider(activity, ViewModelFactory(activity, activity, null))[HomeViewModel::class.java]
    /**
     * No members are overridden; the object only fills the bindings' constructor parameter.
     */
    private val component = object : DataBindingComponent {}
    /**
     * The Material theme wrapper gives the inflated layouts the Material theme attributes their
     * widgets resolve.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar))

    /**
     * Inflates with no parent and without attaching, so the root view is handed to each binding
     * constructor on its own.
     */
    private fun inflate(layout: Int) = inflater.inflate(layout, null, false)

    @Test
    fun tappingAnEcCategoryOpensItsLinkInTheShop() {
        val binding = CategoryBindingImpl(component, inflate(R.layout.groupie_ec_category_item))
        binding.setActions(viewModel)
        binding.setCategory(EcCategory("1", "Shoes", "https://shop.example/collections/shoes"))
        // Without this call the setters only schedule a rebind, and the button text below would
        // still be unset.
        binding.executePendingBindings()
        assertEquals("Shoes", binding.button.text.toString())
        binding.button.performClick()
        // The link LiveData wraps its payload, so the URL is read through the wrapper's value.
        assertEquals("https://shop.example/collections/shoes", viewModel.shopifyLink.value?.value)
    }

    @Test
    fun productPriceBannerLoginCardAndSearchField() {
        val product = ProductBindingImpl(component, inflate(R.layout.groupie_ec_product_item))
        product.setActions(viewModel)
        product.setProduct(EcProduct("7", "Bag", "", 1200, 1500, "https://shop.example/products/bag"))
        product.executePendingBindings()
        // Of the 1200 and 1500 prices, only the lower one is shown, grouped with a comma as 1,200.
        assertEquals("¥1,200 (税込) ~", product.priceView.text.toString())
        product.container.performClick()
        assertEquals("https://shop.example/products/bag", viewModel.shopifyLink.value?.value)

        // The shop branch banner opens the shops (scrollTopEvent), the logged-out card the login
        // (refreshEvent); the card shows its sample code in blocks of four from the end.
        val banner = BannerCardBinding(component, inflate(R.layout.home_common_shop_branch_banner_item))
        banner.setViewModel(viewModel)
        banner.setBanner(OriginalHomeMeta.ShopBranchBanner(""))
        banner.executePendingBindings()
        banner.card.performClick()
        // Only non-null is checked: the banner tap is the first thing in this test to set
        // scrollTopEvent.
        assertNotNull(viewModel.scrollTopEvent.value)
        // Home 6's dual-text card (its third item on) shows the title, then the description.
        val dual = HomeCardDualTextBinding(component, inflate(R.layout.home_6_item))
        // The OriginalHome's first two strings are the title and the description that the
        // dual-text view shows.
        dual.setModel(HomeModel("1", "http://127.0.0.1/menu", OriginalHome("Menu", "Spring dishes", "", emptyList())))
        dual.executePendingBindings()
        assertEquals(listOf("Menu", "Spring dishes"), listOf(dual.titleView.text.toString(), dual.subtitleView.text.toString()))
        val login = BarcodeBinding(component, inflate(R.layout.home_common_barcode_card_login_item))
        login.setViewModel(viewModel)
        login.executePendingBindings()
        assertEquals("0 0000 0000 0000 0000", login.title.text.toString())
        login.actionButton.performClick()
        assertNotNull(viewModel.refreshEvent.value)

        // The search field and searchQuery follow each other (the view is not attached here, so
        // the rebind after the LiveData change is run by hand).
        val search = SearchInputBinding(component, inflate(R.layout.groupie_shopify_search_banner_item))
        // Without a lifecycle owner the binding does not observe searchQuery, and the change to
        // "hats" would never reach the field.
        search.setLifecycleOwner(activity)
        search.setViewModel(viewModel)
        search.executePendingBindings()
        // setText goes through the two-way binding, which writes searchQuery at once, before any
        // executePendingBindings.
        search.inputField.setText("boots")
        assertEquals("boots", viewModel.searchQuery.value)
        viewModel.searchQuery.value = "hats"
        search.executePendingBindings()
        assertEquals("hats", search.inputField.text.toString())
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Started before any test and closed after the last one, so the app's calls in every
            // test have a server to answer them.
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
