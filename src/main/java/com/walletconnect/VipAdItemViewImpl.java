package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.Button;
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
 * The AndroidAnnotations binder of VipAdItemView (written in the style of the generated ones):
 * inflates list_item_vip_advert_fragment, binds its views and clicks, and runs the @Background and
 * @UiThread methods on their threads.
 */
public final class VipAdItemViewImpl extends VipAdItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VipAdItemViewImpl(Context context) {
        super(context);
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static VipAdItemView create(Context context) {
        VipAdItemViewImpl instance = new VipAdItemViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_vip_advert_fragment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatarView);
        nameText = (TextView) hasViews.internalFindViewById(R.id.nameText);
        pledgeBadge = (TextView) hasViews.internalFindViewById(R.id.pledgeBadge);
        amountText = (TextView) hasViews.internalFindViewById(R.id.amountText);
        availableText = (TextView) hasViews.internalFindViewById(R.id.availableText);
        currencyText = (IconTextView) hasViews.internalFindViewById(R.id.currencyText);
        actionButton = (Button) hasViews.internalFindViewById(R.id.actionButton);
        secondaryButton = (Button) hasViews.internalFindViewById(R.id.secondaryButton);
        bottomDivider = hasViews.internalFindViewById(R.id.bottomDivider);
        bindClick(hasViews.internalFindViewById(R.id.actionButton), new Runnable() {
            @Override
            public void run() {
                VipAdItemViewImpl.this.onActionClick();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.secondaryButton), new Runnable() {
            @Override
            public void run() {
                VipAdItemViewImpl.this.onChatClick();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.onPledgeIconClick), new Runnable() {
            @Override
            public void run() {
                VipAdItemViewImpl.this.onPledgeIconClick();
            }
        });
        initHost();
    }

    private static void bindClick(View view, final Runnable action) {
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }
    }

    @Override
    public void dismissProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdItemViewImpl.super.dismissProgress();
            }
        }, 0L);
    }

    @Override
    public void proceedAfterLogin() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdItemViewImpl.super.proceedAfterLogin();
            }
        }, 0L);
    }

    @Override
    public void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdItemViewImpl.super.showProgress();
            }
        }, 0L);
    }

    @Override
    public void openChatActivity(final Chat chat) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdItemViewImpl.super.openChatActivity(chat);
            }
        }, 0L);
    }

    @Override
    public void loadChatAndOpen() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdItemViewImpl.super.loadChatAndOpen();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchCurrentUser() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdItemViewImpl.super.fetchCurrentUser();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
