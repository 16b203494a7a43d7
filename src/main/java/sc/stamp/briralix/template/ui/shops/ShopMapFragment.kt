/*
 * Shows shops as markers on a Google map, with a pager of shop cards below it, both driven by a
 * ShopMapViewModel. The map arrives later through onMapReady. Until then map is null and every
 * drawing call is skipped, so the markers are drawn again once the map is ready and Play Services
 * report success. updateMarkers rebuilds the whole marker set from a model list and tags each shop
 * marker with its model id, so marker taps and model selections can be matched both ways. Camera
 * moves are written back to the view model, and its stored zoom is reused the next time markers
 * are drawn.
 */
package sc.stamp.briralix.template.ui.shops

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.briralix.Briralix
import app.binding.FragmentShopsBinding
import app.support.getValueOrDefault
import app.support.observeNonNull
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.model.ShopModel
import sc.stamp.briralix.template.R
import app.shop.ui.ShopMapViewModel
import app.shop.ui.ShopPagerAdapter
import app.template.handlers.ViewModelFactory
import app.ui.compose.ErrorMessageFormatter

class ShopMapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {
    lateinit var binding: FragmentShopsBinding
    internal val viewModel: ShopMapViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }
    var listener: ShopMapListener? = null
    var map: GoogleMap? = null
    /**
     * Holds only shop markers, in model order. The location marker is never added, so lookups by
     * tag skip it.
     */
    val markers = ArrayList<Marker>()

    override fun onAttach(context: Context) {
        // The listener is null when the parent does not implement ShopMapListener, and selections
        // are then dropped.
        listener = parentFragment as? ShopMapListener
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentShopsBinding.inflate(inflater, container, false).apply {
            setModel(this@ShopMapFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(binding.fragmentContainer.id) as SupportMapFragment).getMapAsync(this)
        val pagerAdapter = ShopPagerAdapter(viewModel, Briralix.locationTracker.hasLocationPermission())

        binding.bannerPager.adapter = pagerAdapter
        binding.bannerPager.offscreenPageLimit = 3
        // A negative margin lets neighbouring cards overlap into view: if marginWhole were 16 px,
        // pageMargin would be -24.
        binding.bannerPager.pageMargin =
            -(binding.bannerPager.resources.getDimensionPixelSize(R.dimen.marginWhole) * 1.5).toInt()

        viewModel.shops.observe(viewLifecycleOwner) {
            updateMarkers(it)
        }

        viewModel.selectedShopResult.observeNonNull(viewLifecycleOwner) { error: Throwable? ->
            error?.let { Toast.makeText(requireContext(), ErrorMessageFormatter.format(it, requireContext()), Toast.LENGTH_SHORT).show() }
        }

        viewModel.selectedShop.observeNonNull(viewLifecycleOwner, ShopMapClickHandler(this))

        // The fab's event carries no message: it brings the camera back to the location marker.
        viewModel.actionResult.observeNonNull(viewLifecycleOwner) { _: Unit ->
            map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(Briralix.locationTracker.latitude, Briralix.locationTracker.longitude)))
        }

        viewModel.selectedShopModel.observeNonNull(viewLifecycleOwner) { model: ShopModel? ->
            markers.firstOrNull { model != null && it.tag == model.id }?.showInfoWindow()
        }

        // Any loading change redraws the markers from the current shops.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            updateMarkers(viewModel.shops.getValueOrDefault(emptyList()))
        }

        // This leaves only the location marker on the map.
        viewModel.mergedState.observe(viewLifecycleOwner) {
            updateMarkers(listOf())
        }

        binding.indicator.primary.setOnClickListener {
            viewModel.load()
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Only shop markers carry a tag, so a tap on the location marker changes nothing. An id
        // missing from shopModels also leaves the selection as it was.
        marker.tag?.toString()?.let { selectedId ->
            viewModel.shopModels.value?.let { modelList ->
                val index = modelList.indexOfFirst { it.id == selectedId }
                if (index >= 0) {
                    viewModel.selectedIndex.value = index
                }
            }
        }

        // Returning false keeps the map's default tap handling, which centres the camera on the
        // marker and opens its info window.
        return false
    }

    fun updateMarkers(modelList: List<ShopModel>) {
        // Clearing both the map and the list keeps markers in step with what is drawn. With no map
        // yet, the list stays empty.
        map?.clear()
        markers.clear()

        val locationMarker =
            MarkerOptions().position(
                LatLng(Briralix.locationTracker.latitude, Briralix.locationTracker.longitude)
            ).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.ic_briralix_info)
            )
        map?.addMarker(locationMarker)

        modelList.forEachIndexed { index, model ->
            val marker = MarkerOptions().position(
                LatLng(model.attributes.latitude, model.attributes.longitude)
            ).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.ic_briralix_marker)
            ).title(model.attributes.name).visible(true)
            // addMarker yields null when there is no map, and the marker is then neither tagged
            // nor kept.
            map?.addMarker(marker)?.also { marker ->
                marker.tag = model.id
                markers.add(marker)
                if (index == 0) {
                    marker.showInfoWindow()
                }
            }
        }

        // The camera moves only for a non-empty list, to the first shop at the stored zoom with no
        // tilt or bearing. An empty list leaves the camera where it is.
        modelList.firstOrNull()?.also { model ->
            val latLng = LatLng(
                model.attributes.latitude, model.attributes.longitude
            )
            val cp = CameraPosition(
                latLng, viewModel.zoom, 0f, 0f
            )
            val cu = CameraUpdateFactory.newCameraPosition(cp)
            map?.moveCamera(cu)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setOnMarkerClickListener(this)
        // registers this fragment as the map's camera listener
        googleMap.setOnCameraIdleListener(this)
        map = googleMap

        // Any other availability result shows nothing and draws no markers.
        when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())) {
            ConnectionResult.SERVICE_MISSING -> Toast.makeText(
                requireContext(),
                R.string.google_play_services_not_installed,
                Toast.LENGTH_SHORT
            ).show()
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> Toast.makeText(
                requireContext(),
                R.string.google_play_services_out_of_date,
                Toast.LENGTH_SHORT
            ).show()
            ConnectionResult.SUCCESS -> {
                updateMarkers(viewModel.shops.getValueOrDefault(emptyList()))
            }
        }
    }

    // Camera callback: stores the current position and flags whether the map has left the selected shop
    override fun onCameraIdle() {
        map?.also { googleMap ->
            val position = googleMap.cameraPosition ?: return@also
            // These stored values feed the camera position that updateMarkers uses.
            viewModel.location = position.target
            viewModel.zoom = position.zoom
            viewModel.shopModels.value?.let {
                // When nothing is selected, index 0 is used.
                val modelIndex = viewModel.selectedIndex.getValueOrDefault(0)
                // An index past the end of the list skips the update. Otherwise the flag is true
                // only when both the rounded latitude and the rounded longitude differ from the
                // selected shop's, so moving along one axis alone leaves it false.
                it.getOrNull(modelIndex)?.also { model ->
                    viewModel.isCameraMoved.value =
                        ShopMapViewModel.roundCoordinate(position.target.latitude) != ShopMapViewModel.roundCoordinate(model.attributes.latitude)
                                && ShopMapViewModel.roundCoordinate(position.target.longitude) != ShopMapViewModel.roundCoordinate(model.attributes.longitude)
                }
            }
        }
    }

    interface ShopMapListener {
        fun onShopSelected(fragment: ShopMapFragment, shop: Shop)
    }
}
