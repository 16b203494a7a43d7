/*
 * Extension functions on Context that read theme colours, app metadata and system services, and
 * that open other screens: a feedback email, a Custom Tab, or a view intent for a URL or PDF. Each
 * launcher first logs a screen name to Briralix.analytics and then starts an intent. When no app
 * can handle the intent, the failure is logged or swallowed, not thrown. openUrl and openPdf both
 * end in startViewIntent, which reports success as a Boolean, and each String overload converts
 * with toUri and delegates.
 */
@file:JvmName("ContextUtilsKt")

package app.support

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import app.briralix.Briralix
import app.log.AppLog
import java.util.Locale

/**
 * Follows the baseContext chain of nested ContextWrappers until it reaches an Activity, and
 * returns null if the chain ends at a context that is neither.
 */
fun Context.findActivity(): Activity? {
  return when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
  }
}

/**
 * A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is used;
 * otherwise the label is resolved for the current locale.
 */
fun Context.getAppName(): String {
  return if (applicationInfo.labelRes == 0) applicationInfo.nonLocalizedLabel.toString()
  else getString(applicationInfo.labelRes)
}

/**
 * Reads one attribute into a TypedArray. getColor falls back to 0 (fully transparent) when the
 * attribute is unset. The array must be recycled before returning, because TypedArrays are pooled.
 */
fun Context.getThemeColor(@AttrRes attr: Int): Int {
  val tv = TypedValue()
  val a = obtainStyledAttributes(tv.data, intArrayOf(attr))
  val color = a.getColor(0, 0)
  a.recycle()
  return color
}

/**
 * Returns 0 when the attribute is unset or is not a resource reference; 0 is never a valid
 * resource id.
 */
fun Context.getThemeResourceId(@AttrRes attr: Int): Int {
  val tv = TypedValue()
  val a = obtainStyledAttributes(tv.data, intArrayOf(attr))
  val resId = a.getResourceId(0, 0)
  a.recycle()
  return resId
}

/** The theme's primary colour. */
fun Context.getThemeColor(): Int = getPrimaryColor()

/**
 * Returns null instead of throwing when the service is missing or has an unexpected type.
 */
fun Context.getClipboardManager(): ClipboardManager? {
  val service = getSystemService(Context.CLIPBOARD_SERVICE)
  return if (service is ClipboardManager) service else null
}

/**
 * This and the two functions below differ only in the theme attribute they read.
 */
fun Context.getPrimaryColor(): Int {
  return getThemeColor(sc.stamp.briralix.template.R.attr.colorPrimary)
}

fun Context.getSecondaryColor(): Int {
  return getThemeColor(sc.stamp.briralix.template.R.attr.colorSecondary)
}

fun Context.getToolbarColor(): Int {
  return getThemeColor(sc.stamp.briralix.template.R.attr.colorToolbar)
}

fun Context.getPackageInfo(): PackageInfo {
  val pm = packageManager
  val packageName = packageName
  val flags = PackageManager.GET_META_DATA

  // API 33 added the PackageInfoFlags overload, and older releases only accept int flags, so the
  // same GET_META_DATA flag is passed in whichever form the running release supports.
  return if (Build.VERSION.SDK_INT < 33) pm.getPackageInfo(packageName, flags)
  else pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
}

fun Context.sendFeedbackEmail(screenName: String) {
  val email = Briralix.requireInstance().config.supportEmail
  // A missing support address ends the call before the screen is logged or any intent is built.
  if (email.isNullOrEmpty()) {
    AppLog.instance.log("Email is null or empty.")
    return
  }
  Briralix.analytics.logScreen(screenName)
  // "---" stands in when there is no identifier, so the body format still receives all five
  // arguments.
  val identifier = Briralix.authRepository.identifier ?: "---"
  val uuid = Briralix.authRepository.uuid
  // For example, "Pixel 7 Android14".
  val device = "${Build.MODEL} Android${Build.VERSION.RELEASE}"
  // Uses the first configured locale, or the JVM default when the list is empty.
  val locale = resources.configuration.locales.let {
    if (it.size() > 0) it[0] else Locale.getDefault()
  }
  val e = getString(2131886242, identifier, uuid, device, locale, Briralix.requireInstance().config.appVersion)
  val intent = Intent(Intent.ACTION_SEND)
  intent.type = "message/rfc822"
  intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
  intent.putExtra(Intent.EXTRA_SUBJECT, getString(2131886241, getAppName()))
  intent.putExtra(Intent.EXTRA_TEXT, e)
  try {
    // The chooser, with a null title, lets the user pick the mail app; the rfc822 type limits the
    // choices to apps that accept email.
    startActivity(Intent.createChooser(intent, null))
  } catch (ex: ActivityNotFoundException) {
    AppLog.instance.logError(ex)
  }
}

fun Context.openCustomTab(uri: Uri, screenName: String? = null) {
  Briralix.analytics.logScreen(screenName ?: "内部ブラウザ")
  // Every exception from building or launching the tab is swallowed without logging, and the
  // function returns nothing, so callers cannot tell whether the tab opened.
  try {
    // toolbar color applies to the light color scheme only
    val intent = CustomTabsIntent.Builder()
        .setColorSchemeParams(
            CustomTabsIntent.COLOR_SCHEME_LIGHT,
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(getToolbarColor() or (0xFF shl 24))
                .build())
        .build()
    intent.launchUrl(this, uri)
  } catch (e: Exception){
    // 何もしない
  }
}

fun Context.openCustomTab(url: String, screenName: String? = null) {
  openCustomTab(url.toUri(), screenName)
}

fun Context.openUrl(uri: Uri, screenName: String? = null): Boolean {
  Briralix.analytics.logScreen(screenName ?: "外部ブラウザ")
  val targetUri = when {
    uri.toString().contains("stampsapp=1") -> {
      uri.toString().replace("stampsapp=1","").toUri()
    }
    uri.toString().contains("stampsapp=2") -> {
      uri.toString().replace("stampsapp=2","").toUri()
    }
    else -> uri
  }
  return startViewIntent(targetUri)
}

fun Context.openUrl(url: String, screenName: String? = null): Boolean = openUrl(url.toUri(), screenName)

fun Context.openPdf(uri: Uri, screenName: String? = null): Boolean {
  Briralix.analytics.logScreen(screenName ?: "PDFビューワー")
  return startViewIntent(uri)
}

fun Context.openPdf(url: String, screenName: String? = null): Boolean = openPdf(url.toUri(), screenName)

/**
 * Returns true once startActivity returns and false only on ActivityNotFoundException; any other
 * exception reaches the caller.
 */
fun Context.startViewIntent(uri: Uri): Boolean {
  val intent = Intent(Intent.ACTION_VIEW, uri)
  return try {
    startActivity(intent); true
  } catch (e: ActivityNotFoundException) {
    AppLog.instance.logError(e); false
  }
}
