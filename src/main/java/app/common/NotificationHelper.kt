package app.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dornedex.daktarbhai.R
import app.util.time.IdGenerator

/**
 * Every builder here posts to the one channel whose id comes from
 * R.string.notification_channel_id, created on demand before use.
 */
object NotificationHelper {

    @JvmStatic
    fun showNotification(
        context: Context,
        title: String?,
        text: String?,
        time: Long,
        pendingIntent: PendingIntent?
    ) {
        // NotificationManagerCompat.notify replaces any notification already shown under the same
        // id, so ids from IdGenerator.nextId() must differ for notifications to stack.
        val notification = buildNotification(context, title, text, time, pendingIntent)
        val notificationId = IdGenerator.nextId()
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, notification)
    }

    @JvmStatic
    fun showNotificationWithImage(
        context: Context,
        title: String?,
        text: String?,
        time: Long,
        imageUrl: String?,
        pendingIntent: PendingIntent?
    ) {
        // Returns before anything is posted; Glide loads the image asynchronously and the
        // overrides below do the posting.
        Glide.with(context).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            // onLoadFailed posts the text-only version built from the same title, text, time and intent, with
            // no picture.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                val notification = buildNotification(context, title, text, time, pendingIntent)
                val notificationId = IdGenerator.nextId()
                val notificationManager = NotificationManagerCompat.from(context)
                notificationManager.notify(notificationId, notification)
            }

            // onResourceReady hands the loaded bitmap to showBitmap, which posts the big-picture version.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                showBitmap(resource, transition)
            }

            // Nothing is posted here; only onLoadFailed and onResourceReady produce a notification.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            fun showBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val bigPictureNotification =
                    buildBigPictureNotification(context, title, text, time, resource, pendingIntent)
                val notificationId = IdGenerator.nextId()
                val notificationManager = NotificationManagerCompat.from(context)
                notificationManager.notify(notificationId, bigPictureNotification)
            }

        })
    }

    /**
     * The channel is ensured before the builder is returned, so callers never post to a missing
     * channel on API 26+.
     */
    private fun createChannelBuilder(context: Context): NotificationCompat.Builder {
        val channelId = context.getString(R.string.notification_channel_id)

        // NotificationChannel exists only from API 26; older versions ignore the channel id given
        // to NotificationCompat.Builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, channelId)
        }

        return NotificationCompat.Builder(context, channelId)
    }

    @JvmStatic
    fun createNotificationChannel(context: Context, channelId: String?) {
        val name = context.getString(R.string.notification_channel_name)
        val description = context.getString(R.string.notification_channel_description)
        // High importance lets the notification make sound and appear as a heads-up alert on API
        // 26+.
        val importance = NotificationManager.IMPORTANCE_HIGH

        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        // Skipped when the channel exists: Android keeps a channel's importance, sound, lights and
        // vibration once created, so edits below reach only devices where the channel is new.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                channelId, name, importance
            ).apply {
                this.description = description
                enableLights(true)
                lightColor = Color.GREEN
                enableVibration(false)
                // On API 26+ the channel's sound is what plays, and the sound set on the builders
                // is ignored there.
                setSound(getSoundUri(context), null) // Set custom sound here
                setShowBadge(true) // Show the app icon badge
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }

            notificationManager.createNotificationChannel(channel)
        }

    }

    private fun getSoundUri(context: Context): Uri {
        // A raw resource named notification must exist in this app's package for the channel and
        // builders to play it.
        return Uri.parse("android.resource://" + context.packageName + "/raw/notification")
    }

    @JvmStatic
    fun buildNotification(
        context: Context,
        title: String?,
        text: String?,
        ms: Long,
        pendingIntent: PendingIntent?
    ): Notification {
        val builder = createChannelBuilder(context)

        // The two chains differ only in the accent colour line, because Context.getColor(int) is
        // available only from API 23.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(title)
                .setAutoCancel(true) // Makes the notification dismissible
                .setWhen(ms) // Set the notification's timestamp
                .setColor(context.getColor(R.color.colorAccent)) // Set accent color
                .setSound(getSoundUri(context)) // Set custom sound
                .setContentTitle(title) // Sets the title
                .setContentText(text) // Sets the body text
                .setContentIntent(pendingIntent) // Sets the PendingIntent to trigger when the notification is clicked
                .setPriority(NotificationCompat.PRIORITY_HIGH) // Sets priority to high
                .build()
        } else {
            builder
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(title)
                .setAutoCancel(true) // Makes the notification dismissible
                .setWhen(ms) // Set the notification's timestamp
                .setSound(getSoundUri(context)) // Set custom sound
                .setContentTitle(title) // Sets the title
                .setContentText(text) // Sets the body text
                .setContentIntent(pendingIntent) // Sets the PendingIntent to trigger when the notification is clicked
                .setPriority(NotificationCompat.PRIORITY_HIGH) // Sets priority to high
                .build()
        }
    }

    /**
     * Same as buildNotification except that no PendingIntent is attached; the channel setup
     * repeats what createChannelBuilder does.
     */
    fun buildNotificationNoIntent(
        context: Context,
        title: String?,
        text: String?,
        ms: Long,
    ): Notification {
        val channelId = context.getString(R.string.notification_channel_id)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, channelId)
        }

        val builder = NotificationCompat.Builder(context, channelId)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(title)
                .setAutoCancel(true) // Makes the notification dismissible
                .setWhen(ms) // Set the notification's timestamp
                .setColor(context.getColor(R.color.colorAccent)) // Set accent color
                .setSound(getSoundUri(context)) // Set custom sound
                .setContentTitle(title) // Sets the title
                .setContentText(text) // Sets the body text
                .setPriority(NotificationCompat.PRIORITY_HIGH) // Sets priority to high
                .build()
        } else {
            builder
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(title)
                .setAutoCancel(true) // Makes the notification dismissible
                .setWhen(ms) // Set the notification's timestamp
                .setSound(getSoundUri(context)) // Set custom sound
                .setContentTitle(title) // Sets the title
                .setContentText(text) // Sets the body text
                .setPriority(NotificationCompat.PRIORITY_HIGH) // Sets priority to high
                .build()
        }
    }

    /**
     * Actions show in the order added, so stop appears before snooze. Unlike the other builders
     * this uses the system default notification sound, not the app's raw sound.
     */
    @JvmStatic
    fun buildNotificationWithActions(
        context: Context,
        title: String?,
        text: String?,
        ms: Long,
        snoozePendingIntent: PendingIntent?,
        stopPendingIntent: PendingIntent?
    ): Notification {
        val builder = createChannelBuilder(context)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder
                .addAction(
                    R.drawable.ic_notification,
                    context.getString(R.string.notification_action_stop),
                    stopPendingIntent
                )
                .addAction(
                    R.drawable.ic_notification,
                    context.getString(R.string.notification_action_snooze),
                    snoozePendingIntent
                )
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(text)
                )
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(title)
                .setAutoCancel(true) // Makes the notification dismissible
                .setWhen(ms) // Set the notification's timestamp
                .setColor(context.getColor(R.color.colorAccent)) // Set accent color
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)) // Set default sound
                .setContentTitle(title) // Sets the title
                .setContentText(text) // Sets the body text
                .setContentIntent(stopPendingIntent) // Fallback intent if no action is clicked
                .setPriority(NotificationCompat.PRIORITY_HIGH) // Sets priority to high
                .build()
        } else {
            builder
                .addAction(
                    R.drawable.ic_notification,
                    context.getString(R.string.notification_action_stop),
                    stopPendingIntent
                )
                .addAction(
                    R.drawable.ic_notification,
                    context.getString(R.string.notification_action_snooze),
                    snoozePendingIntent
                )
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(text)
                )
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(title)
                .setAutoCancel(true) // Makes the notification dismissible
                .setWhen(ms) // Set the notification's timestamp
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)) // Set default sound
                .setContentTitle(title) // Sets the title
                .setContentText(text) // Sets the body text
                .setContentIntent(stopPendingIntent) // Fallback intent if no action is clicked
                .setPriority(NotificationCompat.PRIORITY_HIGH) // Sets priority to high
                .build()
        }
    }

    /**
     * A null bitmap falls back to buildNotification, so callers still get a notification, just
     * without a picture.
     */
    fun buildBigPictureNotification(
        context: Context,
        title: String?,
        text: String?,
        ms: Long,
        bitmap: Bitmap?,
        pendingIntent: PendingIntent?
    ): Notification {
        val notification: Notification

        if (bitmap != null) {
            val builder = createChannelBuilder(context)

            // Only the expanded style's text goes through Html.fromHtml to drop markup; the body
            // text set on the builder below receives the raw string.
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .setBigContentTitle(title)
                .setSummaryText(text?.let { Html.fromHtml(it).toString() })
                .bigPicture(bitmap)

            notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder
                    .setStyle(bigPictureStyle)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(bitmap)
                    .setTicker(title)
                    .setAutoCancel(true) // Makes the notification dismissible
                    .setWhen(ms) // Set the notification's timestamp
                    .setColor(context.getColor(R.color.colorAccent)) // Set accent color
                    .setSound(getSoundUri(context)) // Set custom sound
                    .setContentTitle(title) // Sets the title
                    .setContentText(text) // Sets the body text
                    .setContentIntent(pendingIntent) // Sets the PendingIntent to trigger when the notification is clicked
                    .setPriority(NotificationCompat.PRIORITY_HIGH) // Sets priority to high
                    .build()
            } else {
                builder
                    .setStyle(bigPictureStyle)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(bitmap)
                    .setTicker(title)
                    .setAutoCancel(true) // Makes the notification dismissible
                    .setWhen(ms) // Set the notification's timestamp
                    .setSound(getSoundUri(context)) // Set custom sound
                    .setContentTitle(title) // Sets the title
                    .setContentText(text) // Sets the body text
                    .setContentIntent(pendingIntent) // Sets the PendingIntent to trigger when the notification is clicked
                    .setPriority(NotificationCompat.PRIORITY_HIGH) // Sets priority to high
                    .build()
            }

        } else {
            notification = buildNotification(context, title, text, ms, pendingIntent)
        }

        return notification
    }
}
