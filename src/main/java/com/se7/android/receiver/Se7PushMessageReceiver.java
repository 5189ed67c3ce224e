/*
 * Turns push messages into system notifications. onReceiveMessage stores the context and message
 * on the receiver. For an "onlinePush" event, or a "checkPush" event while another package is on
 * top, it starts a worker thread that builds and posts the notification. Building loads a large
 * icon, adds a tap intent that opens MainActivity, picks sound by hour and spacing, and moves the
 * notification onto a channel where the platform needs one. Every instance shares two static
 * fields: a rotating slot number and the time of the last notification.
 */
package com.se7.android.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.se7.android.R;
import com.se7.android.push.PushMessage;
import com.se7.android.push.receiver.PushMessageReceiver;
import com.se7.android.ui.activity.MainActivity;
import com.se7.android.util.AppHelper;
import com.se7.android.util.BitmapHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Se7PushMessageReceiver extends PushMessageReceiver {

    private Context context;
    PushMessage message;
    /**
     * Slot 0 to 3, used both as the notification id and as the PendingIntent request code. So at
     * most four notifications from this receiver show at once, and the fifth replaces the first.
     */
    private static int notificationIndex = 0;
    /**
     * Epoch milliseconds of the previous notification; starting at 0 makes the first gap large
     * enough for sound.
     */
    private static long lastNotifyTime = 0;
    private static final String CHANNEL_ID = "push";

    /**
     * From API 26 a notification without a channel is dropped, so it is rebuilt on this one.
     */
    private Notification withChannel(NotificationManager manager, Notification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return notification;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        return Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
    }

    /**
     * The logo is downloaded inside showNotification, so it runs on a worker thread while the
     * broadcast is kept open.
     */
    private void showNotificationAsync() {
        // goAsync keeps the broadcast alive after onReceiveMessage returns; finish in the finally
        // block releases it even when building the notification throws.
        final PendingResult result = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showNotification();
                } finally {
                    result.finish();
                }
            }
        }).start();
    }

    /**
     * Reads the context and message fields that onReceiveMessage assigns before starting the
     * worker; it is synchronized on this receiver instance.
     */
    private synchronized void showNotification() {
        // A null title or description becomes an empty string, which is then used for the title,
        // text and ticker.
        String contentTitle = "";
        if (message.getTitle() != null) {
            contentTitle = message.getTitle();
        }
        String contentText = "";
        if (message.getDescription() != null) {
            contentText = message.getDescription();
        }

        // Use NotificationCompat.Builder to set up our notification.
        Bitmap bitmap = null;
        // An empty logo falls back to a bundled drawable. Otherwise the bitmap is fetched from the
        // URL inside this call, which runs off the main thread.
        if (AppHelper.isEmpty(message.getLogo())) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.noresource);
        } else {
            bitmap = BitmapHelper.getBitmapFromURL(message.getLogo());
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.app_icon20)
                        .setLargeIcon(bitmap)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setAutoCancel(true)
                ;


        notificationBuilder.setTicker(contentTitle);

        Intent noticeIntent = new Intent(context, MainActivity.class);
        // The extend field is JSON, and only its groupKey entry is forwarded, as a string under
        // GROUP_KEY; String.valueOf turns a missing key into the text "null".
        if (!AppHelper.isEmpty(message.getExtend())) {
            Map extend = JSON.parseObject(message.getExtend(), Map.class);
            noticeIntent.putExtra("GROUP_KEY", String.valueOf(extend.get("groupKey")));
        }

        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one. The per-slot request code keeps the PendingIntents apart, and UPDATE_CURRENT
        // refreshes a slot's extras when it is reused.
        noticeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationIndex, noticeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);

        // Gets an instance of the NotificationManager service
        Notification notification;
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Sound and defaults apply only when the local hour is 9 through 22 and more than 15000 ms
        // have passed since the last notification. A message at 10:00:05 after one at 10:00:00
        // gives a 5000 ms gap, so it is posted silently.
        Calendar current = java.util.Calendar.getInstance();
        long gaptime = current.getTimeInMillis() - lastNotifyTime;
        int hour = current.get(Calendar.HOUR_OF_DAY);
        if (hour > 8 && hour < 23 && gaptime > 15000) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // Builds the notification and issues it.
            mNotifyMgr.notify(notificationIndex, withChannel(mNotifyMgr, notificationBuilder.build()));


        } else {

            // Defaults are zeroed on the notification that withChannel returns, so this branch
            // posts it without the default sound, vibration or lights.
            notification = withChannel(mNotifyMgr, notificationBuilder.build());
            notification.defaults = 0;
            mNotifyMgr.notify(notificationIndex, notification);

        }
        // Updated on both branches, so a burst of messages less than 15 seconds apart stays silent
        // until a pause.
        lastNotifyTime = current.getTimeInMillis();

        if (notificationIndex + 1 == 4) {
            notificationIndex = 0;
        } else {
            notificationIndex += 1;
        }

    }

    @Override
    public void onReceiveMessage(Context context, PushMessage message) {
        this.context = context;
        this.message = message;
        // A null event is ignored, and event names other than the two below do nothing.
        if (this.message.getEvent() != null) {
            if (this.message.getEvent().equals("onlinePush")) {
                showNotificationAsync();
            } else if (this.message.getEvent().equals("checkPush")) {
                ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
                // "checkPush" notifies only when the top activity of the most recent task belongs
                // to another package; if no task is returned, the app counts as in the background.
                List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
                boolean isBgRunning = true;
                if (runningTasks.size() > 0) {
                    if ("com.se7.android".equals(runningTasks.get(0).topActivity.getPackageName())) {
                        isBgRunning = false;
                    }
                }
                if (isBgRunning) {
                    showNotificationAsync();
                }
            }
        }
    }
}
