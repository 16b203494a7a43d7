/*
 * Tests ShopMapViewModel against a StandInServer shared by the class. It checks the initial shop
 * list, reordering by distance after a load at a new location with selection of the nearest shop,
 * and out-of-range selection. It also checks the coordinate rounding.
 */
package app.shop.ui

import app.briralix.Briralix
import com.google.android.gms.maps.model.LatLng
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInServer
import testsupport.settle

/** The map's shops come from the stand-in; "search here" (load at the camera's target) orders them by distance. */
@RunWith(RobolectricTestRunner::class)
class ShopMapViewModelTest {
    /**
     * Waits for isRefreshing to become false, which ends each load.
     */
    private fun ShopMapViewModel.await() {
        settle { isRefreshing.value == false }
    }

    @Test
    fun searchHereReordersShopsAndSelectsTheNearest() {
        val vm = ShopMapViewModel(Briralix.authSession.shopRepository)
        // Gives selectedShopModel an active observer so its value stays current during the test.
        vm.selectedShopModel.observeForever {}
        // The view model loads shops with no load() call, so the first wait is for that initial
        // load.
        vm.await()
        assertEquals(4, vm.shops.value?.size)
        assertNull(vm.error.value)

        vm.location = LatLng(35.4658, 139.6223)
        vm.load()
        vm.await()
        assertEquals("Yokohama shop", vm.shops.value?.first()?.attributes?.name)
        assertEquals("Yokohama shop", vm.selectedShopModel.value?.value?.attributes?.name)

        // Index 9 is past the four shops, so the selection resolves to no shop.
        vm.selectedIndex.value = 9
        assertNull(vm.selectedShopModel.value?.value)
    }

    @Test
    fun coordinatesRoundHalfUpToThreeDecimals() {
        // 35.68149 and 139.70049 both sit below half a step at the fourth decimal, so they round
        // down to 35.681 and 139.700.
        assertEquals(35.681, ShopMapViewModel.roundCoordinate(35.68149), 0.0)
        assertEquals(139.7, ShopMapViewModel.roundCoordinate(139.70049), 0.0)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
