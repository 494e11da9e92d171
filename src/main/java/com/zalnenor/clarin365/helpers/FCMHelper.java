/*
 * Registers a notification channel with the system through NotificationManagerCompat, using the
 * context given at construction. Every channel created here has high importance and shows its full
 * content on the lock screen.
 */
package com.zalnenor.clarin365.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class FCMHelper {

    private final Context mContext;

    public FCMHelper(Context context) { this.mContext = context; }

    public void createNotificationChannel(String channelId, CharSequence channelName, String channelDescription) {

        // High importance lets notifications on this channel make a sound and appear as heads-up
        // alerts.
        final int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        // With public visibility, the notification's content shows on a locked screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // Register the channel with the system
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
        notificationManager.createNotificationChannel(channel);
    }
}
