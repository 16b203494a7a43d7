/*
 * Each call builds a new Coil disk cache under the app's cache directory, capped at 2% of free
 * disk space.
 */
package app.ui.compose

import android.content.Context
import coil.disk.DiskCache

@Suppress("unused")
class ImageLoaderFactory(private val context: Context) : () -> DiskCache {
    override fun invoke(): DiskCache =
        DiskCache.Builder()
            .directory(diskCacheDirectory(context.cacheDir))
            .maxSizePercent(0.02)
            .build()
}
