/*
 * Runs one of three actions on target, chosen by kind, and ignores scope in every branch. Kinds 0
 * and 1 treat target as a String to show as text, kind 1 with the local text style recolored. Any
 * other kind treats target as a MarkerListener and sets its z-index from value.
 */
package app.account.ui

import android.os.RemoteException
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.google.android.gms.maps.model.RuntimeRemoteException

internal class AccountTextLambda(
    private val kind: Int,
    private val target: Any,
) :
    (Any?, Any?) -> Unit {

    override fun invoke(scope: Any?, value: Any?) {
        when (kind) {
            0 -> {
                Text(target as String)
            }

            1 -> {
                // Only the color is replaced through copy, so font size, weight and the other
                // settings of the local style carry over unchanged.
                val style = LocalTextDirectionStyle.current.textStyle
                val context = LocalContext.current
                val isDarkTheme = LocalInspectionMode.current

                // Only the fixed gray is applied; the other palette colors are resolved but unused
                val textColor = Color(0xFF969696)
                if (!isDarkTheme) {
                    Color(PrimaryColor.primaryColor(context))
                }
                if (isDarkTheme) Color(0xFFF44336) else Color(PrimaryColor.accentColor(context))
                if (isDarkTheme) Color(0xFF333333) else Color(PrimaryColor.textColor(context))

                Text(
                    target as String,
                    style = style.copy(color = textColor)
                )
            }

            else -> {
                (value as Float)
                // The cast above throws ClassCastException unless value is a Float, and it lets
                // setZIndex take value as one. A RemoteException from the delegate is rethrown
                // wrapped in the unchecked RuntimeRemoteException.
                try {
                    (target as MarkerListener).delegate.setZIndex(value)
                } catch ( e: RemoteException) {
                    throw  RuntimeRemoteException(e)
                }
            }
        }
    }
}
