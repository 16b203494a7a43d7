/*
 * Turns each incoming push message into a system notification and keeps the push token in sync.
 * onMessageReceived converts the message, tries to download an icon, and builds a two-screen back
 * stack of TemplateActivity under WebActivity for the message URL. It posts the notification only
 * when the notification permission is granted, then starts MessagingTasks either way. onNewToken
 * starts a token update only for a logged-in user. Both coroutines run on the main dispatcher
 * under one SupervisorJob, so one failing task does not cancel the other, and onDestroy cancels
 * whatever is still running.
 */
package sc.stamp.briralix.template

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.briralix.Briralix
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.Serializable
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.log.AppLog
import messaging.MessagingTasks
import messaging.TokenUpdateTask
import sc.stamp.briralix.data.NotificationMessage
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.web.WebActivity

class TemplateMessagingService : FirebaseMessagingService(), CoroutineScope {
    private val scope = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + scope

    override fun onMessageReceived(message: RemoteMessage) {
        val notificationMessage = NotificationMessage.from(message)
        AppLog.log("Received notification: $notificationMessage")
        var icon: Bitmap? = null
        val data = notificationMessage.data

        // Only a URL that passes the message's own check is fetched. Any failure while connecting
        // or decoding leaves icon null, and the notification is still built.
        if (data.isValidIconUrl) {
            try {
                val url = URL(data.iconUrl)
                val connection = url.openConnection()
                connection.setDoInput(true)
                connection.connect()
                icon = BitmapFactory.decodeStream(connection.getInputStream())
            } catch (e: Exception) {
                // ignored, keep icon null
            }
        }

        val intent = Intent(this, TemplateActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The cast picks the Serializable overload of putExtra so the key can be stored with a
        // null value.
        intent.putExtra("sc.stamp.briralix.template.intent_default_bottom_nav_index", null as Serializable?)
        // getActivities starts these in order, so WebActivity opens on top and Back returns to
        // TemplateActivity. The first intent's NEW_TASK and CLEAR_TASK flags replace any existing
        // task.
        val intentArray = arrayOf(intent, WebActivity.createIntent(this, null, data.url, null))

        val idStr = notificationMessage.id
        // A numeric id such as "42" gives 42, and anything else gives 0. The same code is both the
        // PendingIntent request code and the notify id, so messages with non-numeric ids replace
        // each other's notification and pending intent.
        val requestCode = idStr.toIntOrNull() ?: 0

        val pendingIntent = PendingIntent.getActivities(this, requestCode, intentArray, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, getString(2131886171))
        builder.setSmallIcon(Briralix.getAppConfig().branding.notificationIcon)
        builder.setColor(ContextCompat.getColor(this, Briralix.getAppConfig().branding.notificationColor))
        builder.setContentTitle(notificationMessage.title)
        builder.setContentText(notificationMessage.message)
        builder.setAutoCancel(true)
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setContentIntent(pendingIntent)

        val picStyle = NotificationCompat.BigPictureStyle()
        picStyle.bigPicture(icon)
        builder.setStyle(picStyle)

        val permissionResult = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
        // checkSelfPermission returns 0 for a granted permission. Without it the notification is
        // dropped silently.
        if (permissionResult == 0) {
            val manager = NotificationManagerCompat.from(this)
            val builtNotification = builder.build()
            manager.notify(requestCode, builtNotification)
        }

        launch(block = MessagingTasks(2, null))
    }

    override fun onNewToken(token: String) {
        if (Briralix.getAuth().isLoggedIn()) {
            launch(block = TokenUpdateTask(token, null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the SupervisorJob cancels every coroutine launched through this scope.
        scope.cancel()
    }
}
