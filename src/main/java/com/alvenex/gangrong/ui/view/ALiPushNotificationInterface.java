/*
 * Callback receiving a notification's title and content as strings.
 */
package com.alvenex.gangrong.ui.view;

public interface ALiPushNotificationInterface {
    void onNotification(String title, String content);
}
