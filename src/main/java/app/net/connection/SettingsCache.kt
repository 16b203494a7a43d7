/*
 * Wraps one value, x, and offers it in several roles: response reporting, Reed-Solomon correction,
 * drawable wrapping, reading a cached JSON settings file and applying window insets to an app bar.
 * Each method casts x to the type its role needs, so which methods work depends on the constructor
 * used. The kind constructor gives a corrector for 4 and a LinkedHashSet otherwise; the file-store
 * constructor gives a File.
 */
package app.net.connection

import android.content.res.Resources
import android.util.Log
import android.view.View

import app.barcode.field.GaloisFieldTables
import app.barcode.reedsolomon.ReedSolomonCorrector
import app.crash.common.StreamUtils
import app.crash.persistence.CrashFileStore
import app.image.drawable.WrappedDrawable
import app.image.engine.ImageResource
import app.image.options.ImageOptions
import app.image.transcode.ImageTranscoder
import app.measure.NetworkResponseListener
import app.measure.ResponseReporter
import app.view.ViewSupport
import app.view.WindowInsetsListener
import app.view.WindowInsetsState

import com.google.android.material.appbar.AppBarLayout
import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.ReedSolomonException

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import org.json.JSONObject

class SettingsCache(val x: Any) : ImageTranscoder, NetworkResponseListener, WindowInsetsListener {

    constructor(kind: Int) : this(
        when (kind) {
            4 -> ReedSolomonCorrector(GaloisFieldTables.CORRECTION_FIELD)
            else -> LinkedHashSet<Any>()
        }
    )

    constructor(fileStore: CrashFileStore) : this(File(fileStore.filesDir, "com.crashlytics.settings.json"))

    /**
     * Forwards all five arguments unchanged to x as a ResponseReporter.
     */
    override fun handleResponse(
        url: String,
        code: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<String, String>?,
    ) {
        (x as ResponseReporter).reportResponse(url, code, error, body, headers)
    }

    @Throws(ChecksumException::class)
    fun correctErrors(dataBytes: ByteArray, dataOffset: Int, dataLen: Int, ecLen: Int, partial: Int) {
        // Construct the codeword array from the dataLen and ecLen values.
        val len = dataLen + ecLen
        // With partial 0 every byte is a codeword symbol; with partial 1 or 2 only every second
        // byte is, even positions for 1 and odd for 2, so the array is half as long. Example:
        // dataLen 4, ecLen 4, partial 1 reads positions 0, 2, 4 and 6 into slots 0 to 3 and
        // decodes with 2 error-correction symbols.
        val byteToInt = if (partial == 0) 1 else 2
        val ecBytesInt = IntArray(len / byteToInt)
        for (i in 0 until len) {
            if (partial == 0 || i % 2 == partial - 1) {
                ecBytesInt[i / byteToInt] = dataBytes[i + dataOffset].toInt() and 0xFF
            }
        }

        // Use ReedSolomon library to correct errors, based on ecLen number of ECs.
        try {
            (x as ReedSolomonCorrector).decode(ecBytesInt, ecLen / byteToInt)
        } catch (e: ReedSolomonException) {
            throw ChecksumException.getChecksumInstance()
        }

        // Once ecBytes have been corrected, populate dataBytes with updated values.
        for (i in 0 until dataLen) {
            // Only the dataLen data positions are written back; corrected error-correction symbols
            // stay in the int array.
            if (partial == 0 || i % 2 == partial - 1) {
                dataBytes[i + dataOffset] = ecBytesInt[i / byteToInt].toByte()
            }
        }
    }

    /**
     * A null resource gives null; options are not used.
     */
    override fun wrapDrawable(resource: ImageResource?, options: ImageOptions?): ImageResource? =
        resource?.let { r -> WrappedDrawable((x as Resources), r) }

    fun loadCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null

        var settingsJson: JSONObject? = null
        // The cast is inside the try, so a missing file, an unreadable file, invalid JSON or an x
        // that is not a File all end in null, the last three also logged as errors.
        try {
            val settingsCacheFile = (x as File)
            if (settingsCacheFile.exists()) {
                fileInputStream = FileInputStream(settingsCacheFile)
                settingsJson = JSONObject(StreamUtils.readStream(fileInputStream))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }

        return settingsJson
    }

    /**
     * Stores the insets only when the app bar fits system windows, and acts only when the stored
     * value changes; the bar then draws only with a status-bar foreground and a positive top
     * inset. The insets passed in are returned unchanged in every case.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsState): WindowInsetsState {
        val appBar = x as AppBarLayout
        // Insets only apply when the app bar fits system windows.
        val newInsets = if (ViewSupport.LegacyImpl.getFitsSystemWindows(appBar)) insets else null
        if (appBar.lastInsets != newInsets) {
            appBar.lastInsets = newInsets
            appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        return insets
    }
}
