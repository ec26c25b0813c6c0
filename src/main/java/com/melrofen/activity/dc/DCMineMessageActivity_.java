package com.melrofen.activity.dc;

import com.walletconnect.DCMineMessageActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.Dc.DCMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass of DCMineMessageActivity that binds the refresher, list and toolbar, and moves several calls onto
 * background or UI threads. Start it through intentBuilder.
 */
public final class DCMineMessageActivity_
        extends DCMineMessageActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> initializerBeans_ = new HashMap<Class<?>, Object>();

    public static MessageIntentBuilder intentBuilder(Context context) {
        return new MessageIntentBuilder(context);
    }

    @Override
    public void markMessageRead(final DCMessage message) {
        // The superclass markMessageRead runs on the background executor. The message is captured in a final
        // local for use inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCMineMessageActivity_.super.markMessageRead(message);
                } catch (Throwable e) {
                    // Any Throwable, including Errors, goes to the process-wide default handler
                    // instead of returning to the caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void startRefresh() {
        // Hands the superclass startRefresh() to the UI thread with zero delay, so background work may call
        // it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCMineMessageActivity_.super.startRefresh();
            }
        }
        , 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) initializerBeans_.get(clazz));
    }

    @Override
    public void loadMore() {
        // loadMore() runs its superclass body on the background executor, never on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCMineMessageActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onRefresh() {
        // onRefresh() is dispatched the same way as loadMore(): on the background executor, with failures sent to
        // the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCMineMessageActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier only around super.onCreate. The previous notifier is
        // restored before content is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content fires onViewChanged, which binds fields and then calls setUpViews and setUpRefresh.
        setContentView(R.layout.activity_dc_mine_message);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        initializerBeans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null before setUpViews and setUpRefresh run.
        this.refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // setUpViews runs before setUpRefresh, and both run only after all three fields are assigned.
        setUpViews();
        setUpRefresh();
    }

    /**
     * Posts the superclass updateMessages to the UI thread, so background tasks such as loadMore or onRefresh may call it
     * directly. isInitial and the list are passed through unchanged.
     */
    @Override
    public void updateMessages(final boolean isInitial, final List<DCMessage> messageList) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCMineMessageActivity_.super.updateMessages(isInitial, messageList);
            }
        }
        , 0);
    }

    public static class MessageIntentBuilder
            extends ActivityIntentBuilder<MessageIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public MessageIntentBuilder(Context context) {
            super(context, DCMineMessageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, without lastOptions, then framework fragment, then context.
            // A non-Activity context cannot return a result, so requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
