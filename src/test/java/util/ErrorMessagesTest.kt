/*
 * Checks the order in which toErrorMessage picks a message. An API error that carries the server's
 * detail text gives that text, and one without detail gives the generic string. An IOException
 * gives the network string, and any other exception gives the generic string.
 */
package util

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.ErrorData

@RunWith(RobolectricTestRunner::class)
class ErrorMessagesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun serverDetailThenNetworkThenGenericMessage() {
        assertEquals("coupon used", BriralixApiException(ErrorData(null, "coupon used", null, 422)).toErrorMessage(context))
        // A 500 without detail still gives the generic string, not the network one.
        assertEquals(context.getString(R.string.error_unknown), BriralixApiException(ErrorData(null, null, null, 500)).toErrorMessage(context))
        assertEquals(context.getString(R.string.error_network), IOException("reset").toErrorMessage(context))
        assertEquals(context.getString(R.string.error_unknown), IllegalStateException("x").toErrorMessage(context))
    }
}
