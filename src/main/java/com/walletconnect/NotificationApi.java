package com.walletconnect;

import com.melrofen.model.notification.Notification;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's notifications, newer than the one the app already holds.
 */
public interface NotificationApi {
    /** The notifications after sinceId (0: from the start). */
    @GET("notification")
    List<Notification> fetchNotifications(@Query("since_id") int sinceId);
}
