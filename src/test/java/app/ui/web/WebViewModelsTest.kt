/*
 * Each test builds a view model over anonymous repository objects whose answers the test switches
 * between calls. Where work is launched, the test idles the main looper so it finishes, then reads
 * the exposed LiveData or state. Repository members a test does not use call error("unused"), so
 * reaching one fails the test.
 */
package app.ui.web

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.veldenor.webview.VeldeNorWebViewViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.data.HadashindanUrl
import sc.stamp.briralix.data.LoadingState
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.empty
import sc.stamp.briralix.data.source.CardRepositoryImpl
import sc.stamp.briralix.data.source.CartBadgeRepositoryImpl
import sc.stamp.briralix.data.source.NoveraRepository
import sc.stamp.briralix.data.source.PointCardLocalDataSource
import sc.stamp.briralix.data.source.PointCardRepositoryImpl
import sc.stamp.briralix.data.source.ShopifyUserRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.briralix.data.source.VeldeNorUserRepository
import sc.stamp.briralix.data.source.local.CartBadgeLocalDataSource
import sc.stamp.briralix.data.source.local.TemplateAppMetaLocalDataSource
import sc.stamp.briralix.data.stores_ec.MultipassToken
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationViewModel
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationViewModel.UiState

/** Rules of the web/shop view models over repositories that answer as the test says. */
@RunWith(RobolectricTestRunner::class)
class WebViewModelsTest {
    /**
     * The application context backs the local data sources and the migration view model.
     */
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun outsideWebOpensFetchedUrlOrFallsBackToTheOriginal() {
        // The repository object reads this var on every call, so reassigning it changes the next
        // fetch's result.
        var answer = Result.success(HadashindanUrl("https://novera.example/?uid=1"))
        val vm = OutsideWebViewModel(object : NoveraRepository {
            override suspend fun getHadashindanUrl() = answer
        })
        vm.fetchHadashindanUrl("https://original.example/")
        // On success the LiveData holds a wrapper whose value is the fetched URL.
        assertEquals("https://novera.example/?uid=1", vm.hadashindanUrlData.value?.value)
        answer = Result.failure(IllegalStateException("offline"))
        // No looper idling here, so these assertions rely on the fetch having finished by the time
        // fetchHadashindanUrl returns.
        vm.fetchHadashindanUrl("https://original.example/")
        // On failure the URL passed in is published unchanged.
        assertEquals("https://original.example/", vm.hadashindanUrlData.value?.value)
        assertEquals(false, vm.loadingStateData.value)
    }

    @Test
    fun veldeNorMultipassTokenIsPairedWithItsRequestIdOrReportsTheError() = runBlocking {
        val asked = mutableListOf<Pair<String, String>>()
        var fail = false
        val users = object : VeldeNorUserRepository {
            override suspend fun create(data: sc.stamp.briralix.data.parameter.CreateUserParameters.Data, promotionCode: String) = error("unused")
            override suspend fun login(data: sc.stamp.briralix.data.parameter.LoginUserParameters.Data, promotionCode: String?) = error("unused")
            override fun logout() = Unit
            override suspend fun createMultipassToken(returnTo: String, uuid: String): Result<MultipassToken> {
                // The record shows veldeNorPath arriving as returnTo and requestId as uuid.
                asked += returnTo to uuid
                return if (fail) Result.failure(IllegalStateException("expired")) else Result.success(MultipassToken("mp-$uuid"))
            }
        }
        val vm = VeldeNorWebViewViewModel(users, CartBadgeRepositoryImpl(CartBadgeLocalDataSource()), PointCardRepositoryImpl(PointCardLocalDataSource(context)))
        vm.fetchMultipassToken(veldeNorPath = "/items/1", requestId = "req-1")
        // Idling the main looper runs the work the fetch posted before the LiveData is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/items/1" to "req-1"), asked)
        // The token is published paired with its request id, so a caller can match an answer to
        // its request.
        assertEquals(MultipassToken("mp-req-1") to "req-1", vm.multipassTokenResultLive.value?.value)
        fail = true
        vm.fetchMultipassToken(veldeNorPath = "/items/2", requestId = "req-2")
        shadowOf(Looper.getMainLooper()).idle()
        // A failure is published as an error event carrying the exception's message, and loading
        // returns to false.
        assertEquals("expired", vm.errorEventLive.value?.value?.message)
        assertEquals(false, vm.loadingLive.value)
    }

    @Test
    fun ecMigrationStoresTokenAndDerivesUiStateFromBothLoads() {
        // A var so the second fetch can be switched to a failure.
        var tokenAnswer: Result<ShopifyMigrationToken> = Result.success(ShopifyMigrationToken("mig-1", "input#token"))
        val shopify = object : ShopifyUserRepository {
            override suspend fun create(shopifyShopDomain: String, customerId: String, digest: String, migrationToken: String?) = error("unused")
            override suspend fun createMultipassToken(accountId: String) = error("unused")
            override fun logout() = Unit
            override suspend fun getMigrationToken() = tokenAnswer
        }
        // A real meta repository over local storage, so the test can read back the stored
        // migration token.
        val meta = TemplateAppMetaRepositoryImpl(TemplateAppMetaLocalDataSource(context))
        // A card data source that fails if called, so no card is ever loaded through it.
        val cards = CardRepositoryImpl(object : sc.stamp.briralix.data.source.CardDataSource {
            override suspend fun getTemplateCard(templateCardId: String) = error("unused")
            override suspend fun loadTemplatePhysicalCard(templateCardId: String, token: String) = error("unused")
        })
        val vm = ECMigrationViewModel(WeakReference(context), shopify, cards, meta)
        // Before any fetch the state is Init.
        assertEquals(UiState.Init, vm.uiState)

        vm.fetchMigrationToken()
        shadowOf(Looper.getMainLooper()).idle()
        // A fetched token is saved to the meta repository.
        assertEquals(ShopifyMigrationToken("mig-1", "input#token"), meta.shopifyMigrationToken)
        // Token loaded while the point card never started: an undefined case shown as Error.
        assertTrue(vm.uiState is UiState.Error)

        val card = Data("1", PointCard.empty, null)
        // Setting holderState directly marks the point card as loaded; uiState is then read again
        // from the new holder.
        vm.holderState.value = vm.holderState.value.copy(pointCardData = card, pointCardDataLoadingState = LoadingState.LOADED)
        // Both loads done gives Success with that card.
        assertEquals(UiState.Success(card), vm.uiState)

        // A failed fetch purges the stored token and keeps the error for the screen.
        tokenAnswer = Result.failure(IllegalStateException("no token"))
        // The token held in the state is cleared before the failing fetch, while the card stays
        // loaded.
        vm.holderState.value = vm.holderState.value.copy(migrationToken = null)
        vm.fetchMigrationToken()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored token is removed after the failed fetch.
        assertNull(meta.shopifyMigrationToken)
        assertEquals("no token", vm.errors.value?.message)
        // With the fetch failed, the state is Error but still carries the loaded card.
        assertEquals(UiState.Error(card), vm.uiState)
    }
}
