/*
 * Renders a shop as one scrolling Compose column and passes each tap to a caller-supplied
 * callback. ShopScreen lays out its blocks in a fixed order, using ShopMap for the map and
 * ShopActionRow for each tappable action, and shows the optional lines and rows only when their
 * text is not blank. Both the map and its corner button call one onClick, which ShopScreen wires
 * to onShowMap. Colors, typography and horizontal padding come from the theme's composition
 * locals.
 */
package app.shop.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.template.R
import theme.LocalAppTypography
import theme.LocalPadding
import theme.appColors

/**
 * The shop detail screen in source form (ShopComposables.kt holds the compiler's lowered form):
 * the name, the nearest station, the map, the tel / reservation / web rows, the labelled details
 * and the description.
 */
object ShopComposables {
    /**
     * A null modifier falls back to a bare Modifier. The column fills the given space and scrolls
     * vertically, and rememberScrollState keeps the scroll position across recompositions.
     */
    @Composable
    fun ShopScreen(
        shop: Shop,
        onShowMap: (Double, Double, String) -> Unit,
        onShowTelephone: (String) -> Unit,
        onShowShopify: (String) -> Unit,
        onShowStamps: (String) -> Unit,
        modifier: Modifier?,
    ) {
        val typography = LocalAppTypography.current
        val padding = LocalPadding.current.horizontal
        Column((modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState())) {
            Text(shop.name, Modifier.padding(padding, 16.dp, padding, 4.dp), style = typography.headline, color = appColors().text)
            // The station line is skipped when the station is null, empty or only whitespace.
            shop.nearestStation?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.padding(horizontal = padding), style = typography.body, color = appColors().subText)
            }
            // A map tap passes the latitude, the longitude and the name to onShowMap, in that
            // order.
            ShopMap(shop, { onShowMap(shop.latitude, shop.longitude, shop.name) },
                Modifier.padding(padding, 12.dp).fillMaxWidth().height(200.dp).clip(RoundedCornerShape(5.dp)))
            // The tel row appears only when the number has a non-blank character, and its tap
            // passes the raw number on.
            if (shop.tel.isNotBlank()) {
                ShopActionRow(stringResource(R.string.shop_action_tel)) { onShowTelephone(shop.tel) }
            }
            // A reservation URL that is null or blank adds no row; otherwise a tap sends it to
            // onShowShopify.
            shop.reservationPageUrl?.takeIf { it.isNotBlank() }?.let { url ->
                ShopActionRow(stringResource(R.string.shop_action_reservation_page)) { onShowShopify(url) }
            }
            if (shop.url.isNotBlank()) {
                ShopActionRow(stringResource(R.string.shop_action_fallback)) { onShowStamps(shop.url) }
            }
            // Each label is paired with its shop field, and pairs whose value is null or blank are
            // filtered out. For example, a shop with only an address and a tel shows two detail
            // blocks, each under a divider.
            listOf(
                R.string.shop_info_address to shop.address,
                R.string.shop_info_tel to shop.tel,
                R.string.shop_info_business_hours to shop.businessHours,
                R.string.shop_info_holiday to shop.holiday,
                R.string.shop_info_budget to shop.budget,
                R.string.shop_info_private_room to shop.privateRoom,
                R.string.shop_info_nearest_station to shop.nearestStation,
                R.string.shop_info_transportation to shop.transportation,
                R.string.shop_info_parking to shop.parking,
                R.string.shop_info_smoking to shop.smoking,
                R.string.shop_info_wifi to shop.wifi,
                R.string.shop_info_power_supply to shop.powerSupply,
                R.string.shop_info_mobile_carriers to shop.mobileCarriers,
            ).filter { !it.second.isNullOrBlank() }.forEach { (label, value) ->
                Divider(color = appColors().border)
                Column(Modifier.fillMaxWidth().padding(padding, 10.dp)) {
                    Text(stringResource(label), style = typography.label, color = appColors().subText)
                    Text(value!!, style = typography.body, color = appColors().text)
                }
            }
            if (shop.description.isNotBlank()) {
                Divider(color = appColors().border)
                // Line breaks become <br> before parsing, so they survive HTML parsing, which
                // would otherwise collapse them into spaces. \r\n is replaced first, so no stray
                // \r is left beside the break.
                val text = HtmlCompat.fromHtml(shop.description.replace("\r\n", "<br>").replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                // Only the plain characters of the parsed HTML are shown, because toString drops
                // its styling spans and links.
                Text(text.toString(), Modifier.padding(padding, 12.dp), style = typography.body, color = appColors().text)
            }
        }
    }

    /**
     * The map centred on the shop at zoom 16 with its marker, and a transparent 40dp button at its
     * top start; a tap on either opens the shop in a map app.
     */
    @Composable
    fun ShopMap(shop: Shop, onClick: () -> Unit, modifier: Modifier) {
        val position = LatLng(shop.latitude, shop.longitude)
        // The initial camera, centred on the shop at zoom 16 with no tilt or bearing, is set once,
        // when the state is first remembered.
        val camera = rememberCameraPositionState { this.position = CameraPosition(position, 16f, 0f, 0f) }
        Box(modifier) {
            // With scroll and zoom gestures and the zoom controls turned off, the map stays fixed
            // on the shop and a tap only triggers onClick.
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = camera,
                uiSettings = MapUiSettings(zoomControlsEnabled = false, scrollGesturesEnabled = false, zoomGesturesEnabled = false),
                onMapClick = { onClick() },
            ) {
                Marker(state = MarkerState(position))
            }
            // This box is drawn after the map, so it sits above it and takes the taps within its
            // 40dp area.
            Box(Modifier.align(Alignment.TopStart).padding(10.dp)) {
                // The transparent background and zero content padding let shopButtonContent fill
                // the 40dp square over the map.
                Button(
                    onClick = onClick,
                    modifier = Modifier.size(40.dp).clip(RoundedCornerShape(5.dp)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp),
                    content = shopButtonContent,
                )
            }
        }
    }

    /** A clickable row with the action's label. */
    @Composable
    fun ShopActionRow(label: String, onClick: () -> Unit) {
        // Each action row starts with its own divider, so consecutive rows are separated.
        Divider(color = appColors().border)
        // clickable comes before padding, so the padded area is also part of the click target and
        // ripple.
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(20.dp, 12.5.dp)) {
            Text(label, Modifier.weight(1f), style = LocalAppTypography.current.button, color = appColors().text)
        }
    }
}
