/*
 * Collects notification helpers: reading extras by platform level, converting bubble metadata, an
 * action value type, abstract style hooks and a builder. NotificationBuilder keeps every setting
 * in its fields or in its Notification object, and build passes the whole builder to
 * NotificationBuilderImpl, which produces the result. Texts given to the builder and the action
 * titles pass through trimText. getExtras on the outer class returns the notification's own bundle
 * on SDK 19 and later, uses NotificationExtrasReader on SDK 16 to 18, and returns null below that.
 */
package com.walletconnect;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public class NotificationHelper {

    public static Bundle getExtras(Notification notification) {
        if (Build.VERSION.SDK_INT >= 19) {
            return notification.extras;
        } else if (Build.VERSION.SDK_INT >= 16) {
            return NotificationExtrasReader.getExtras(notification);
        }
        return null;
    }

    public static final class BubbleCompat {
        public static Notification.BubbleMetadata toBubbleMetadata(BubbleCompat metadata) {
            if (metadata == null) return null;
            // SDK 30 and later goes to Api30Impl, exactly SDK 29 goes to Api29Impl, and any lower
            // level gives null.
            if (Build.VERSION.SDK_INT >= 30) {
                return Api30Impl.toBubbleMetadata(metadata);
            } else if (Build.VERSION.SDK_INT == 29) {
                return Api29Impl.toBubbleMetadata(metadata);
            }
            return null;
        }

        public static class Api30Impl {
            public static Notification.BubbleMetadata toBubbleMetadata(BubbleCompat metadata) {
                if (metadata != null) {
                    metadata.getShortcutId();
                    throw null;
                }
                return null;
            }
        }

        public static class Api29Impl {
            public static Notification.BubbleMetadata toBubbleMetadata(BubbleCompat metadata) {
                if (metadata != null) {
                    metadata.getIntent();
                    throw null;
                }
                return null;
            }
        }

        // Always throws a NullPointerException.
        public String getShortcutId() {
            throw null;
        }

        // Always throws a NullPointerException.
        public PendingIntent getIntent() {
            throw null;
        }

    }

    public static class NotificationAction {
        public final boolean contextual;
        public final int semanticAction;
        public CharSequence title;
        @Deprecated
        public int iconResId;
        public PendingIntent actionIntent;
        public IconCompat icon;
        public boolean authenticationRequired;
        public final RemoteInputCompat[] remoteInputs;
        public final RemoteInputCompat[] dataOnlyRemoteInputs;
        public final Bundle extras;
        public boolean enabled;
        public boolean showsUserInterface = true;

        public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
            // A resource id of 0 means no icon, so the action gets a null icon rather than one
            // built from id 0.
            this(icon != 0 ? IconCompat.createWithResource(null, "", icon) : null, title, intent);
        }

        public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent) {
            // Defaults for the short forms: an empty extras bundle, no remote inputs, enabled,
            // semantic action 0, shows user interface, not contextual and no authentication
            // required.
            this(icon, title, intent, new Bundle(), null, null, true, 0, true, false, false);
        }

        public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInputCompat[] remoteInputs, RemoteInputCompat[] dataOnlyRemoteInputs, boolean enabled, int semanticAction, boolean showsUserInterface, boolean contextual, boolean authenticationRequired) {
            this.icon = icon;
            // type 2 is a resource icon
            if (icon != null && icon.j() == 2) {
                this.iconResId = icon.h();
            }
            // Titles longer than 5120 characters are cut, as in setContentTitle.
            this.title = NotificationBuilder.trimText(title);
            this.actionIntent = intent;
            // A null bundle is replaced with an empty one, so getExtras never returns null for an
            // action.
            this.extras = extras != null ? extras : new Bundle();
            this.remoteInputs = remoteInputs;
            this.dataOnlyRemoteInputs = dataOnlyRemoteInputs;
            this.enabled = enabled;
            this.semanticAction = semanticAction;
            this.showsUserInterface = showsUserInterface;
            this.contextual = contextual;
            this.authenticationRequired = authenticationRequired;
        }

        public IconCompat getIcon() {
            // Builds the icon lazily when only the resource id is known, then caches it in icon so
            // later calls return the same object.
            if (this.icon == null && this.iconResId != 0) {
                this.icon = IconCompat.createWithResource(null, "", this.iconResId);
            }
            return this.icon;
        }

        public CharSequence getTitle() {
            return this.title;
        }

        public PendingIntent getActionIntent() {
            return this.actionIntent;
        }

        public RemoteInputCompat[] getDataOnlyRemoteInputs() {
            return this.dataOnlyRemoteInputs;
        }

        public boolean getShowsUserInterface() {
            return this.showsUserInterface;
        }

        public int getSemanticAction() {
            return this.semanticAction;
        }

        public boolean isContextual() {
            return this.contextual;
        }

        public boolean isAuthenticationRequired() {
            return authenticationRequired;
        }

        public RemoteInputCompat[] getRemoteInputs() {
            return this.remoteInputs;
        }

        public Bundle getExtras() {
            return extras;
        }

        public boolean isEnabled() {
            return this.enabled;
        }
    }

    public abstract static class NotificationStyle {

        public abstract void addExtras(Bundle extras);

        public abstract void applyTo(NotificationBuildContext context);

        public abstract RemoteViews makeBigContentView(NotificationBuildContext context);

        public abstract RemoteViews makeContentView(NotificationBuildContext context);

        public abstract RemoteViews makeHeadsUpContentView(NotificationBuildContext context);
    }

    public static class NotificationBuilder {

        public boolean colorized;
        public boolean colorizedSet;
        public String category;
        public Bundle extras;
        public Notification publicVersion;
        public RemoteViews customContentView;
        public RemoteViews bigContentView;
        public RemoteViews headsUpContentView;
        public String shortcutId;
        public NotificationLocusId locusId;
        public long timeoutAfter;
        public BubbleCompat bubbleMetadata;
        public boolean silent;
        public Icon smallIcon;
        public CharSequence contentTitle;
        public CharSequence contentText;
        public PendingIntent contentIntent;
        public PendingIntent fullScreenIntent;
        public RemoteViews tickerView;
        public Bitmap largeIcon;
        public CharSequence contentInfo;
        public int number;
        public boolean useChronometer;
        public NotificationStyle style;
        public CharSequence subText;
        public CharSequence settingsText;
        public CharSequence[] remoteInputHistory;
        public int progressMax;
        public int progress;
        public boolean progressIndeterminate;
        public String groupKey;
        public boolean groupSummary;
        public String sortKey;
        /**
         * The action and person lists start empty, so addAction can append without a null check.
         */
        public ArrayList<NotificationAction> actions = new ArrayList<>();
        public ArrayList<NotificationPerson> personList = new ArrayList<>();
        public ArrayList<NotificationAction> invisibleActions = new ArrayList<>();
        public boolean showWhen = true;
        public boolean localOnly = false;
        public int color = 0;
        public int visibility = 0;
        public int badgeIcon = 0;
        public int groupAlertBehavior = 0;
        public int foregroundServiceBehavior = 0;
        public Notification notification;
        public Context mContext;
        public String channelId;
        public int priority;
        @Deprecated
        public ArrayList<String> people;
        public boolean valid;

        @Deprecated
        public NotificationBuilder(Context context) {
            this(context, null);
        }

        public NotificationBuilder(Context context, String channelId) {
            // The builder owns this Notification and writes flags, icon, sound and timestamps
            // straight into it.
            this.notification = new Notification();
            this.mContext = context;
            this.channelId = channelId;
            // The timestamp defaults to the time the builder was created; setWhen replaces it.
            this.notification.when = System.currentTimeMillis();
            // setSound writes the same -1 again, so the stream type stays at this value whichever
            // path is taken.
            this.notification.audioStreamType = -1;
            this.priority = 0;
            this.people = new ArrayList<>();
            this.valid = true;
        }

        public static CharSequence trimText(CharSequence charSequence) {
            // A null value passes through unchanged.
            if (charSequence == null) {
                return charSequence;
            } else {
                // Keeps the first 5120 characters; for example, a 6000-character text becomes 5120
                // characters long, while a 100-character text is returned as the same object.
                return charSequence.length() > 5120 ? charSequence.subSequence(0, 5120) : charSequence;
            }
        }

        /**
         * Sets or clears only the bits in mask; for example, flags 18 with setFlag(16, false)
         * becomes 2, and with setFlag(8, true) becomes 26.
         */
        public final void setFlag(int mask, boolean value) {
            if (value) {
                this.notification.flags |= mask;
            } else {
                this.notification.flags &= ~mask;
            }
        }

        public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
            this.actions.add(new NotificationAction(icon, title, intent));
            return this;
        }

        public Notification build() {
            // Each call makes a new implementation object from the builder's current fields, so
            // changes made after build do not affect notifications already returned.
            NotificationBuilderImpl notificationBuilderImpl
                    = new NotificationBuilderImpl(this);
            return notificationBuilderImpl.build();
        }

        public Bundle getExtras() {
            // Created on first use and then reused, so values put into the returned bundle stay
            // with the builder.
            if (this.extras == null) {
                this.extras = new Bundle();
            }
            return this.extras;
        }

        public NotificationBuilder setAutoCancel(boolean autoCancel) {
            this.setFlag(16, autoCancel);
            return this;

        }

        public NotificationBuilder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public NotificationBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public NotificationBuilder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public NotificationBuilder setContentTitle(CharSequence title) {
            this.contentTitle = trimText(title);
            return this;
        }

        public NotificationBuilder setContentText(CharSequence text) {
            this.contentText = trimText(text);
            return this;
        }

        public NotificationBuilder setDefaults(int defaults) {
            notification.defaults = defaults;
            // When bit 4 of defaults is set, bit 1 of flags is also set; for example, defaults 5
            // sets it while defaults 3 does not. A later call without bit 4 does not clear it.
            if ((defaults & 4) != 0) {
                notification.flags |= 1;
            }
            return this;
        }

        public NotificationBuilder setOngoing(boolean ongoing) {
            setFlag(2, ongoing);
            return this;
        }

        public NotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(8, onlyAlertOnce);
            return this;
        }

        public NotificationBuilder setNumber(int number) {
            this.number = number;
            return this;
        }

        public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
            this.progressMax = max;
            this.progress = progress;
            this.progressIndeterminate = indeterminate;
            return this;
        }

        public NotificationBuilder setShowWhen(boolean showWhen) {
            this.showWhen = showWhen;
            return this;
        }

        public NotificationBuilder setSmallIcon(int icon) {
            // Writes the resource id into the notification itself, not into the smallIcon field.
            this.notification.icon = icon;
            return this;
        }

        public NotificationBuilder setSound(Uri sound) {
            this.notification.sound = sound;
            this.notification.audioStreamType = -1;
            // On SDK 21 and later the sound also gets notification sonification attributes; on
            // lower levels only the URI and stream type are set.
            if (Build.VERSION.SDK_INT >= 21) {
                this.notification.audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
            }
            return this;
        }

        public NotificationBuilder setTicker(CharSequence tickerText) {
            this.notification.tickerText = trimText(tickerText);
            return this;
        }

        public NotificationBuilder setWhen(long when) {
            this.notification.when = when;
            return this;
        }
    }
}
