package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
 * The AndroidAnnotations binder of VipAdView: inflates list_item_vipad_fragment on its first
 * onFinishInflate, binds its views and clicks, and runs the @Background and @UiThread methods on
 * their threads.
 */
public final class VipAdView_ extends VipAdView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VipAdView_(Context context) {
        super(context);
        init_();
    }

    public static VipAdView build(Context context) {
        VipAdView_ instance = new VipAdView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_vipad_fragment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        adPrefs = new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sellMinText = (TextView) hasViews.internalFindViewById(R.id.sellMinText);
        totalText = (TextView) hasViews.internalFindViewById(R.id.totalText);
        feeText = (TextView) hasViews.internalFindViewById(R.id.feeText);
        timeoutText = (TextView) hasViews.internalFindViewById(R.id.timeoutText);
        statusText = (TextView) hasViews.internalFindViewById(R.id.statusText);
        priceText = (TextView) hasViews.internalFindViewById(R.id.priceText);
        currencyIcon = (IconTextView) hasViews.internalFindViewById(R.id.currencyIcon);
        userAvatar = (AvatarView) hasViews.internalFindViewById(R.id.userAvatar);
        actionButton = (TextView) hasViews.internalFindViewById(R.id.actionButton);
        tagsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.tagsLayout);
        detailButton = hasViews.internalFindViewById(R.id.detailButton);
        arrowIcon = (ImageView) hasViews.internalFindViewById(R.id.arrowIcon);
        cancelIcon = (IconTextView) hasViews.internalFindViewById(R.id.cancelIcon);
        hintText = (TextView) hasViews.internalFindViewById(R.id.hintText);
        View editAdBtnClick = hasViews.internalFindViewById(R.id.editAdBtnClick);
        View chatButtonClick = hasViews.internalFindViewById(R.id.chatButtonClick);
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdView_.this.actionButton();
                }
            });
        }
        if (editAdBtnClick != null) {
            editAdBtnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdView_.this.editAdBtnClick();
                }
            });
        }
        if (chatButtonClick != null) {
            chatButtonClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdView_.this.chatButtonClick();
                }
            });
        }
        initAfterViews();
    }

    @Override
    public void dismissProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdView_.super.dismissProgress();
            }
        }, 0L);
    }

    @Override
    public void refreshParent() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdView_.super.refreshParent();
            }
        }, 0L);
    }

    @Override
    public void showOnlineAlert() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdView_.super.showOnlineAlert();
            }
        }, 0L);
    }

    @Override
    public void showReopenDialog(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdView_.super.showReopenDialog(message);
            }
        }, 0L);
    }

    @Override
    public void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdView_.super.showProgress();
            }
        }, 0L);
    }

    @Override
    public void openChat(final Chat chat) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdView_.super.openChat(chat);
            }
        }, 0L);
    }

    @Override
    public void startChat() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdView_.super.startChat();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void republishAd() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdView_.super.republishAd();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void markAlertSeen() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdView_.super.markAlertSeen();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
