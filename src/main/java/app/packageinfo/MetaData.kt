/*
 * Reads the app's manifest meta-data bundle; a missing bundle or a missing key yields null.
 */
package app.packageinfo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

class MetaData(val bundle: Bundle?) {
    fun string(key: String): String? = bundle?.getString(key)
}

val Context.metaData: MetaData
    get() = MetaData(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData)

/**
 * containsKey keeps an absent key from being read as 0.
 */
fun Bundle.int(key: String): Int? = if (containsKey(key)) getInt(key) else null
