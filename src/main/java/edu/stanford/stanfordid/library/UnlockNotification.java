/*
 * Builds the notification used for unlocking and makes sure its channel exists first. create()
 * registers the low-importance channel under CHANNEL_ID, then builds on the shared base from
 * notificationBuilder, which sets color and small icon. notificationBuilder is public, so callers
 * can start from the same base for any channel id.
 */
package edu.stanford.stanfordid.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import edu.stanford.stanfordid.R;

import java.util.Objects;

public final class UnlockNotification
{

    /**
     * Only static helpers, so no instances are made.
     */
    private UnlockNotification()
    {
    }
//-----------------------------------------------------------------------------------------------------------------
    public static Notification create(Context context)
    {
        // The channel is registered before building because a notification on an unregistered
        // channel id is not shown; registering an id that already exists is accepted by
        // NotificationManager.
        createNotificationChannel(context);

        // The title is set both as content title and as the expanded title; silent updates come
        // from setOnlyAlertOnce, and VISIBILITY_SECRET keeps it off a secure lock screen.
        return notificationBuilder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.unlock_notification_title))
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(context.getString(R.string.unlock_notification_title)))
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .build();
    }
//-----------------------------------------------------------------------------------------------------------------
    private static void createNotificationChannel(Context context)
    {
        String channelName = context.getString(R.string.notification_channel_name_informative);
        // IMPORTANCE_LOW makes the channel show without sound.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // A missing NotificationManager fails here with NullPointerException instead of later.
        Objects.requireNonNull(nm).createNotificationChannel(channel);
    }
//-----------------------------------------------------------------------------------------------------------------
    public static androidx.core.app.NotificationCompat.Builder notificationBuilder(Context context, String channelId)
    {
        // Callers add title, text and other settings on top of this base.
        return new NotificationCompat.Builder(context, channelId)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.assa_seoslogo_white);
    }
//-----------------------------------------------------------------------------------------------------------------
    public static final String CHANNEL_ID = "unlock";
}
