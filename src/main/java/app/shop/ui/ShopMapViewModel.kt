/*
 * Holds the shop map screen's state as LiveData. load fetches map shops for the current location,
 * converts them to ShopModel, resets the selection and records any error. selectedShopModel
 * resolves the selected index against the loaded list, and selectedShopResult wraps each error in
 * a OneShotEvent. mergedState folds the error and refreshing flags into one boolean, exposed
 * without repeats as errorResult. The first load runs from init, so its request passes null
 * coordinates.
 */
package app.shop.ui

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.stamps.OneShotEvent
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.source.ShopRepository
import sc.stamp.briralix.model.ShopModel
import app.log.AppLog

class ShopMapViewModel(private val repository: ShopRepository) : ViewModel() {

	var location: LatLng? = null
	var zoom: Float = 18f

	companion object {
		/**
		 * Rounds to three decimals with halves going away from zero, e.g. 1.2346 gives 1.235 and
		 * -1.2346 gives -1.235; both branches round the same way, and the SDK check only picks
		 * between the integer constant and the enum.
		 */
		fun roundCoordinate(value: Double): Double {
			val decimal = BigDecimal(value)

			val roundedDecimal = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
				decimal.setScale(3, BigDecimal.ROUND_HALF_UP)
			} else {
				decimal.setScale(3, RoundingMode.HALF_UP)
			}

			return roundedDecimal.toDouble()
		}
	}

	val selectedIndex = MutableLiveData<Int>()

	val shopModels = MutableLiveData<List<ShopModel>>()

	val shops = shopModels

	private val isLoadingState = MutableLiveData(false)
	val isLoading = isLoadingState

	private val isRefreshingState = MutableLiveData(false)
	val isRefreshing = isRefreshingState

	private val errorState = MutableLiveData<Throwable>()
	val error = errorState

	val mergedState = MediatorLiveData<Boolean>().apply {
		value = false
	}
	val errorResult = mergedState.distinctUntilChanged()

	val selectedShopResult = errorState.map { ErrorResultMapper.ERROR_MAPPER(it) }

	private val selectedShopState = MutableLiveData<OneShotEvent<Shop>>()
	val selectedShop = selectedShopState

	val actionResultState = MutableLiveData<OneShotEvent<Unit>>()
	val actionResult = actionResultState

	val isCameraMoved = MutableLiveData(false)

	val selectedShopModel: LiveData<OneShotEvent<ShopModel?>> =
		selectedIndex.map {
			// Yields a null shop when no list is loaded yet or the index lies past its end.
			OneShotEvent(shopModels.value?.getOrNull(it))
		}

	init {
		// Updated only once the current value, the error and the refreshing flag are all set
		val observer: (Any?) -> Unit =
			{
				mergedState.value?.let { _ ->
					val error = errorState.value
					// While error is null nothing changes, so a successful load leaves mergedState
					// at its last value; with an error present it becomes true exactly when not
					// refreshing.
					error?.let { _ ->
						val isRefreshing = isRefreshingState.value
						isRefreshing?.let { refreshing ->
							mergedState.value = !refreshing
						}
					}
				}
			}
		val sources = listOf<LiveData<*>>(error, isRefreshing)
		sources.forEach {
			mergedState.addSource(it, Observer(observer))
		}

		load()
	}


	fun load() {
		// Set before launching and cleared at the end on success and failure alike, so refreshing
		// brackets the whole request.
		isRefreshingState.value = true

		viewModelScope.launch {
			val result = repository.getTemplateShopMapItems(Briralix.instance.config.miniAppId, location?.latitude, location?.longitude)

			if (result.isSuccess) {
				shopModels.value = result.getOrThrow().map { ShopModel.from(it) }
				// Every successful load selects the first shop again, which re-emits
				// selectedShopModel.
				selectedIndex.value = 0
				errorState.value = null
			}
			val error = result.exceptionOrNull()
			if (error != null) {
				AppLog.instance.logError(error)
				errorState.value = error
			}
			isRefreshingState.value = false
		}
	}

	private object ErrorResultMapper {
		val ERROR_MAPPER = { e: Throwable? -> OneShotEvent(e) }
	}
}
