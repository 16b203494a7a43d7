package sc.stamp.briralix.data.source.local

import android.content.Context
import android.content.res.AssetManager

import java.io.File
import java.io.IOException

import sc.stamp.briralix.data.source.UserScriptDataSource

class UserScriptLocalDataSource(
  private val context: Context,
) : UserScriptDataSource {

  //region override
  @Throws(IOException::class)
  override fun load(filePath: String): String? {
    // If the file not found, then AssetManager#open throws IOException.
    // So, list files first to avoid IOException.
    val parentAndChild = File(filePath).let { it.parent.orEmpty() to it.name }

    return assets.list(parentAndChild.first).orEmpty().find { it == parentAndChild.second }
      ?.let { assets.open(filePath).bufferedReader() }?.use { it.readText() }
  }
  //endregion

  private val assets: AssetManager
    get() = context.assets
}
