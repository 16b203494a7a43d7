/*
 * Defines UI callbacks as extension properties whose getters build a new lambda on each access.
 * They focus a shop on the map, store a date, relaunch TemplateActivity after an editor result,
 * show or hide a progress dialog, cancel a call, and open the code reader.
 */
package app.shop.ui

import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import codereader.CheckinType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import app.template.handlers.ProgressDialogFragment
import java.util.Date
import retrofit2.Call
import sc.stamp.briralix.model.ShopModel
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import sc.stamp.briralix.template.ui.shops.ShopMapFragment
import app.support.requestCameraPermission

/** Shows the info window of the selected shop's marker, hides the others and moves the camera to the shop. */
internal val ShopMapFragment.onShopSelected: (ShopModel) -> Unit
    get() = { shopModel ->
        if (this.map != null) {
            // Markers are matched by a tag that holds the shop id, so only the selected shop's
            // info window stays open.
            for (marker in this.markers) {
                if (marker.tag == shopModel.id) {
                    marker.showInfoWindow()
                } else {
                    marker.hideInfoWindow()
                }
            }
            // None of this runs without a map; with a map, the camera animates to the shop's
            // coordinates.
            val cameraUpdate = CameraUpdateFactory.newLatLng(
                LatLng(shopModel.attributes.latitude, shopModel.attributes.longitude)
            )
            this.map?.animateCamera(cameraUpdate)
        }
    }

internal val MutableState<Date>.invokeonDateChange: (Date) -> Unit
    get() = { date ->
        this.value = date
    }

/**
 * Ignores the result value and passes the hosting activity and true to the launcher.
 */
internal val ShopifyWebViewFragment.onEditorResult: (Unit) -> Unit
    get() = {
        TemplateActivity.Launcher.launch(this.requireActivity(), true)
    }

/** Shows a non-cancelable progress dialog while loading and dismisses it afterwards. */
internal val CodeReaderActivity.invokeonFilePickerLoading: (Boolean?) -> Unit
    get() = { isLoading ->
        val manager = this.supportFragmentManager
        if (isLoading!!) {
            // The tag lookup prevents a second dialog from being added while one is already
            // present.
            if ((manager.findFragmentByTag("progress_dialog") as? ProgressDialogFragment) == null) {
                val transaction = manager.beginTransaction()
                val progressDialog = ProgressDialogFragment()
                progressDialog.isCancelable = false
                transaction.add(progressDialog, "progress_dialog")
                // Commits even after the state has been saved, so the dialog may be dropped on
                // restore instead of crashing.
                transaction.commitAllowingStateLoss()
            }
        } else {
            (manager.findFragmentByTag("progress_dialog") as? ProgressDialogFragment)?.dismissAllowingStateLoss()
        }
    }

internal val Call<*>.onCancellation: (Throwable?) -> Unit
    get() = {
        this.cancel()
    }

/** Opens the code reader for a check-in if the camera permission is granted, otherwise requests it. */
internal val TemplateActivity.requestCodeReaderButton: (Unit) -> Unit
    get() = {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            // Starts the code reader in check-in mode through the activity's result launcher.
            val intent = Intent(this, CodeReaderActivity::class.java)
            intent.putExtra("sc.stamp.briralix.template.intent_code_reader_type", CheckinType.CHECKIN)
            this.codeReaderLauncher.launch(intent)
        } else {
            // Only the permission request happens here; the reader is not opened.
            requestCameraPermission(this.requestPermissionLauncher)
        }
    }
