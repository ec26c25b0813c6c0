/*
 * Wraps ChatActivity so that chat I/O runs on background threads, UI callbacks run on the main
 * thread, and views and intent extras are bound before use. loadMessages, sendMessage and markRead
 * go to BackgroundExecutor, while onMessagesLoaded, finishLoading and onMessageSent are posted to
 * the main thread, so background work can hand results back without touching views off the main
 * thread. onCreate installs this instance's notifier, reads the extras and runs the superclass. It
 * then sets the layout, which makes onViewChanged bind the views and call init().
 * ChatIntentBuilder builds the launching intent with a "chat" extra.
 */
package com.melrofen.activity.chat;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.fragment.chat.MessageInputFragment;
import com.melrofen.model.chat.Chat;
import com.melrofen.model.chat.Message;
import com.liaoinstan.springview.widget.SpringView;
import com.walletconnect.ChatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatActivity_
    extends ChatActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. The setContentView overloads fire it, and initialize
     * registers this activity on it while onCreate has it installed as the current static
     * notifier.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class and hold one entry per class, so a second putBean for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Returns a new builder bound to context on every call, so settings on one builder never leak
     * into another.
     */
    public static ChatActivity_.ChatIntentBuilder intentBuilder(Context context) {
        return new ChatActivity_.ChatIntentBuilder(context);
    }

    @Override
    public void scrollToBottom() {
        // Runs directly when already on the main thread, otherwise posts to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.scrollToBottom();
        } else {
            // The main-thread task is posted with zero delay and the caller does not wait, so the
            // scroll happens on a later pass of the main loop.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ChatActivity_.super.scrollToBottom();
                }

            }, 0);
        }
    }

    @Override
    public void markRead() {
        // The serial is empty, so markRead is not ordered against loadMessages or sendMessage and
        // may run alongside them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.markRead();
                } catch (Throwable e) {
                    // Any Throwable from the superclass call is passed to the default uncaught
                    // exception handler, so a failure on the executor thread is reported there
                    // instead of ending inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadMessages(final boolean loadMore) {
        // The "loadMessages" serial makes two load calls run one after another, for example a
        // refresh followed by a load with loadMore true, so their results are not interleaved.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "loadMessages") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.loadMessages(loadMore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void sendMessage(final String contentType, final MultipartBody.Part image, final MultipartBody.Part fileImage) {
        // This shares the "loadMessages" serial with loadMessages, so an upload and a message load never
        // overlap and run in submission order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "loadMessages") {


            @Override
            public void execute() {
                try {
                    ChatActivity_.super.sendMessage(contentType, image, fileImage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onMessagesLoaded(final boolean change, final List<Message> messages) {
        // This is posted even when called from the main thread. It shares zero-delay posting with
        // finishLoading and onMessageSent, so all three run on the main loop in the order they
        // were called.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.onMessagesLoaded(change, messages);
            }

        }, 0);
    }

    /**
     * Looks up a support fragment by its container id and returns null when nothing is attached
     * under that id.
     */
    public final Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Called from onCreate while viewChangedNotifier_ is the static notifier, so the registration
     * below attaches this activity to its own notifier.
     */
    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier .registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * Only keys that are present overwrite fields. A missing key leaves chat or userName unchanged, so a
     * later intent without "chat" keeps the earlier chat.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("chat")) {
                this.chat = (Chat) extras_.getSerializable("chat");
            }
            if (extras_.containsKey("userName")) {
                this.userName = extras_.getString("userName");
            }
        }
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored value. It returns null when nothing was put for beanClass.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous static notifier and puts it back after super.onCreate, so only work
        // done during initialize and the superclass onCreate registers on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set only after the notifier is restored. setContentView fires
        // notifyViewChanged, which binds tvTitle, rv, sv and messageInput and runs init(), so those fields stay null
        // until this line.
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view field is assigned even when its id is absent from the layout, in which case
        // the field becomes null.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        sv = ((SpringView) hasViews.internalFindViewById(R.id.sv));
        // A back-button listener is attached only when ibtn_back exists in the layout.
        View view_ = hasViews.internalFindViewById(R.id.ibtn_back);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatActivity_.this.onBackClick();
                }

            });
        }
        // messageInput is null unless a fragment with id mif is attached in the support fragment
        // manager by this point.
        messageInput = ((MessageInputFragment) findFragment(R.id.mif));
        // init() runs after every binding above, so it can rely on tvTitle, rv, sv and
        // messageInput having been looked up.
        init();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies only after the superclass has attached the views.
        // Calling any overload again rebinds all the view fields and runs init() a second time.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras right after the intent is replaced, so the chat and userName fields
        // follow the new intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void finishLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.finishLoading();
            }

        }, 0);
    }

    @Override
    public void onMessageSent() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChatActivity_.super.onMessageSent();
            }

        }, 0);
    }

    public static class ChatIntentBuilder
        extends ActivityIntentBuilder<ChatActivity_.ChatIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public ChatIntentBuilder(Context context) {
            super(context, ChatActivity_.class);
        }

        /**
         * Only chat has a setter in this builder, and it is stored as a Serializable extra under
         * the same "chat" key that readIntentExtras reads.
         */
        public ChatActivity_.ChatIntentBuilder chat(Chat chat) {
            return super.extra("chat", ((java.io.Serializable) chat));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch precedence is support fragment, then platform fragment, then an Activity
            // context. For example, with both fragments set, only fragmentSupport_ starts the
            // activity. A context that is not an Activity falls back to startActivity, which
            // delivers no result for requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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
