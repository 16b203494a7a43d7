package support

import android.content.Context
import app.support.openCustomTab
import app.support.openPdf
import app.support.openUrl

/** app.support's link openers in the form the component screen calls them, with the context first. */
fun openCustomTabUrl(context: Context, url: String, screenName: String?) = context.openCustomTab(url, screenName)

/**
 * Each only puts the context first. screenName may be null and is passed on as given.
 */
fun openPdfString(context: Context, url: String, screenName: String?) = context.openPdf(url, screenName)

fun openUrlString(context: Context, url: String, screenName: String?) = context.openUrl(url, screenName)
