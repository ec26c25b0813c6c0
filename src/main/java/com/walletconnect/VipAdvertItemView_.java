package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.model.chat.Chat;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The AndroidAnnotations binder of VipAdvertItemView: inflates list_detail_item_vipad on its first
 * onFinishInflate, binds its views and clicks, and runs the @Background and @UiThread methods on
 * their threads.
 */
public final class VipAdvertItemView_ extends VipAdvertItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VipAdvertItemView_(Context context) {
        super(context);
        init_();
    }

    public static VipAdvertItemView build(Context context) {
        VipAdvertItemView_ instance = new VipAdvertItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_detail_item_vipad, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        prefs = new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statusText = (TextView) hasViews.internalFindViewById(R.id.statusText);
        countdownText = (TextView) hasViews.internalFindViewById(R.id.countdownText);
        minNumText = (TextView) hasViews.internalFindViewById(R.id.minNumText);
        descriptionText = (TextView) hasViews.internalFindViewById(R.id.descriptionText);
        totalAmountText = (TextView) hasViews.internalFindViewById(R.id.totalAmountText);
        remainingAmountText = (TextView) hasViews.internalFindViewById(R.id.remainingAmountText);
        userNameText = (TextView) hasViews.internalFindViewById(R.id.userNameText);
        amountText = (TextView) hasViews.internalFindViewById(R.id.amountText);
        actionButton = (TextView) hasViews.internalFindViewById(R.id.actionButton);
        editButton = (TextView) hasViews.internalFindViewById(R.id.editButton);
        secondaryButton = (TextView) hasViews.internalFindViewById(R.id.secondaryButton);
        userAvatarView = (AvatarView) hasViews.internalFindViewById(R.id.userAvatarView);
        coinIconText = (IconTextView) hasViews.internalFindViewById(R.id.coinIconText);
        dealLayout = (LinearLayout) hasViews.internalFindViewById(R.id.dealLayout);
        orderListLayout = (LinearLayout) hasViews.internalFindViewById(R.id.orderListLayout);
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdvertItemView_.this.actionButton();
                }
            });
        }
        if (editButton != null) {
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdvertItemView_.this.editButton();
                }
            });
        }
        // the chat entry is the secondary button, shown on another user's ad outside a chat
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdvertItemView_.this.chatButton();
                }
            });
        }
        onViewsReady();
    }

    @Override
    public void openTradePage() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertItemView_.super.openTradePage();
            }
        }, 0L);
    }

    @Override
    public void openChat(final Chat chat) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertItemView_.super.openChat(chat);
            }
        }, 0L);
    }

    @Override
    public void dismissCurrentDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertItemView_.super.dismissCurrentDialog();
            }
        }, 0L);
    }

    @Override
    public void showOnlineConfirm() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertItemView_.super.showOnlineConfirm();
            }
        }, 0L);
    }

    @Override
    public void showErrorDialog(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertItemView_.super.showErrorDialog(message);
            }
        }, 0L);
    }

    @Override
    public void showLoadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertItemView_.super.showLoadingDialog();
            }
        }, 0L);
    }

    @Override
    public void notifyHostRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertItemView_.super.notifyHostRefresh();
            }
        }, 0L);
    }

    @Override
    public void refreshUserThenTrade() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertItemView_.super.refreshUserThenTrade();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateVipTipShown() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertItemView_.super.updateVipTipShown();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadChatAndOpen() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertItemView_.super.loadChatAndOpen();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void closeAd() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertItemView_.super.closeAd();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
