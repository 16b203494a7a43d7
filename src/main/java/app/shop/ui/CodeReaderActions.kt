/*
 * Defines callback properties whose getters each build a new lambda: one shows an error message on
 * the shop map, one hands a read check-in back from the code reader, and one cancels a Retrofit
 * call.
 */
package app.shop.ui

import android.app.Activity
import android.content.Intent
import retrofit2.Call
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import sc.stamp.briralix.template.ui.shops.ShopMapFragment
import util.toErrorMessage

/**
 * Does nothing while the fragment has no context; a null error sets the secondary text to null.
 */
internal val ShopMapFragment.contributionDate: (Throwable?) -> Unit
    get() = { error ->
        val context = this.context
        if (context != null) {
            this.binding.indicator.secondary.text = error?.toErrorMessage(context)
        }
    }

/** Returns the read check-in to the caller and closes the code reader. */
internal val CodeReaderActivity.onCheckinReceived: (Checkin) -> Unit
    get() = { checkin ->
        val intent = Intent()
        intent.putExtra("sc.stamp.briralix.template.intent_checkin", checkin)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

/**
 * The error argument is ignored; any invocation cancels the request.
 */
internal val Call<*>.onAlertDismissed: (Throwable?) -> Unit
    get() = {
        this.cancel()
    }
