/*
 * Builds a notification from a Firebase RemoteMessage. The notification payload's title and body
 * take precedence over the title and message keys in the data map.
 */
package sc.stamp.briralix.data

import com.google.firebase.messaging.RemoteMessage

data class NotificationMessage(val title: String, val message: String, val data: NotificationMessageData) {

    companion object {
        fun from(remoteMessage: RemoteMessage): NotificationMessage {
            // Falls back to an empty string when neither source has a title, so title is never
            // null.
            val title = remoteMessage.notification?.title ?: (remoteMessage.data["title"] ?: "")
            val message = remoteMessage.notification?.body ?: (remoteMessage.data["message"] ?: "")
            val data = NotificationMessageData.from(remoteMessage)
            return NotificationMessage(title, message, data)
        }
    }

    val id: String
        get() { return data.userMessageId }

    override fun toString(): String =
        "NotificationMessage(id='$id', title='$title', message='$message', data=$data)"
}
