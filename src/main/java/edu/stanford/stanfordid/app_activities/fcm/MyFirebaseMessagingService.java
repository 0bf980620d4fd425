/*
 * Receives Firebase Cloud Messaging messages. When a message carries both a data payload and a
 * notification part, its title, body and data "topic" are passed to the main activity's UI thread,
 * which starts InAppNotificationActivity to show them. The main activity comes from Shared, both
 * through a field captured when the service is built and again inside showNotification. Token
 * refreshes go to sendRegistrationToServer. The remaining helpers either enqueue a WorkManager job
 * or post a system notification on a shared channel that opens MainActivity.
 */
package edu.stanford.stanfordid.app_activities.fcm;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.library.Shared;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = Shared.createTag("MyFirebaseMsgService");

    private String msgTitle, msgTopic, msgBody;
    /**
     * Captured once when the service object is constructed, so it holds whatever main activity
     * Shared returned at that moment.
     */
    private Activity act = Shared.getMainActivity();

    public MyFirebaseMessagingService() {}

    /*
     * onMessageReceived()
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message must have both parts; a data-only message has a null getNotification() and is
        // skipped here.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null) {

            try {
                msgTopic = remoteMessage.getData().get("topic");       // custom payload
                msgTitle = remoteMessage.getNotification().getTitle();
                msgBody = remoteMessage.getNotification().getBody();
                // Final locals let the lambda capture this message's values even if a later
                // message overwrites the fields before the UI thread runs.
                final String title = msgTitle, body = msgBody, topic = msgTopic;

                // onMessageReceived runs off the main thread, so starting the activity is posted
                // to the UI thread.
                act.runOnUiThread(() -> {
                    showNotification(title, body, topic); // in-app
                });

            } catch (Exception ex){
                // Any exception while reading the message or posting the task is logged, and that
                // message is not shown.
                Log.e(TAG,"onMessageReceived Error:" + ex.getMessage());
            }
        }
    }

    /*
     * showNotification()
     */
    private void showNotification(String msgTitle, String msgBody, String msgTopic){
        // Started through the main activity rather than the service context, so no
        // FLAG_ACTIVITY_NEW_TASK is needed.
        Intent intent = new Intent(getApplicationContext(), InAppNotificationActivity.class);
        intent.putExtra("msgTitle", msgTitle);
        intent.putExtra("msgBody", msgBody);
        intent.putExtra("msgTopic",  msgTopic);
        Shared.getMainActivity().startActivity(intent);
    }

    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    private void scheduleJob() {
        // Builds a one-off request for MyWorker and enqueues it on the default WorkManager
        // instance.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with an identical intent means both sendNotification variants resolve to
        // the same PendingIntent; FLAG_IMMUTABLE stops receivers from filling in its intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        // The default notification sound is used; on channel-based versions the channel's own
        // sound setting applies.
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.fcm_message_title))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        NotificationChannel channel = new NotificationChannel(channelId,
                "Stanford Mobile Notifications Channel",
                NotificationManager.IMPORTANCE_HIGH);
        // Creating a channel whose id already exists keeps the user's existing settings for it, so
        // this runs on every call.
        notificationManager.createNotificationChannel(channel);

        // Fixed id 0 means each new notification replaces the one before instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Like the one-argument variant, but takes its title from the caller and adds DEFAULT_ALL with
     * high priority, which govern sound, vibration and display where channels don't apply.
     */
    private void sendNotification(String messageTitle, String messageBody, String topic) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        NotificationChannel channel = new NotificationChannel(channelId,
                "Stanford Mobile Notifications Channel",
                NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);

        // Uses the same id 0 as the other variant, so either one replaces whatever notification
        // the other posted.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
