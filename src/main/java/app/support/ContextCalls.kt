package app.support

import android.content.Context

// The call forms ShopFragment uses: the context first, then the link and the screen name.
fun openCustomTabUrl(context: Context, url: String, screenName: String?) = context.openCustomTab(url, screenName)

fun openPdfString(context: Context, url: String, screenName: String?) = context.openPdf(url, screenName)

fun openUrlString(context: Context, url: String, screenName: String?) = context.openUrl(url, screenName)
