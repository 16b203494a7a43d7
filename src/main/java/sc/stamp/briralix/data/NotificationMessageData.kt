/*
 * Holds a push notification's extra fields, read either from a Firebase RemoteMessage data map or
 * from an Intent's string extras under the same keys. Missing values become empty strings, and a
 * missing or non-numeric badge becomes 0, so callers test for emptiness rather than null.
 */
package sc.stamp.briralix.data

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

data class NotificationMessageData(val userMessageId: String, val iconUrl: String, val url: String, val badge: Int) {

    val isEmptyUrl: Boolean
        get() = url.isEmpty()

    val isValidIconUrl: Boolean
        get() = iconUrl.isNotEmpty()

    override fun toString(): String =
        "NotificationMessageData(userMessageId='$userMessageId', iconUrl='$iconUrl', url='$url', badge=$badge)"

    companion object {

        fun from(remoteMessage: RemoteMessage): NotificationMessageData {
            val userMessageId = remoteMessage.data["user_message_id"] ?: ""
            // The notification's image URL takes precedence over the icon_url data key.
            val iconUrl : String = remoteMessage.notification?.imageUrl?.let{ uri -> uri.toString() } ?: (remoteMessage.data["icon_url"] ?: "")
            val url = remoteMessage.data["stamps_url"] ?: ""
            val badge = remoteMessage.data["badge"]?.toIntOrNull() ?: 0
            return NotificationMessageData(userMessageId, iconUrl, url, badge)
        }

        fun from(intent: Intent): NotificationMessageData {
            val userMessageId = intent.extras?.getString("user_message_id") ?: ""
            val iconUrl = intent.extras?.getString("icon_url") ?: ""
            val url = intent.extras?.getString("stamps_url") ?: ""
            // Badge is read with getString, so an extra stored as an Int reads as null here and
            // yields 0.
            val badge = intent.extras?.getString("badge")?.toIntOrNull() ?: 0
            return NotificationMessageData(userMessageId, iconUrl, url, badge)
        }
    }

}
