/*
 * Wraps the feedback detail screen: it reads a feedback id and a serialized feedback from the
 * launching intent and binds the header texts, message list, pull-to-refresh view and
 * message-input fragment. onCreate installs this instance's notifier, reads extras, runs the
 * parent's onCreate and then inflates the layout. Inflation fires onViewChanged, which ends in the
 * parent's init(). loadFeedback, loadMessages and sendMessage run on background threads, the last
 * two in one serial queue. Results return through methods that post to the main thread, each
 * reaching the parent via a static helper and a private super call.
 */
package com.melrofen.activity.feedback;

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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitFeedBackService;
import com.melrofen.fragment.chat.MessageInputFragment;
import com.melrofen.model.feedback.Feedback;
import com.liaoinstan.springview.widget.SpringView;
import com.walletconnect.FeedBackDetailActivity;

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

/**
 * Subclass of FeedBackDetailActivity that reads intent extras, binds views and the message-input fragment, and routes
 * parent calls to the main or a background thread.
 */
public final class FeedBackDetailActivity_ extends FeedBackDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. The setContentView overloads fire it, and init registers
     * this activity on it while onCreate has it installed.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean and putBean, one bean per class. A second putBean for a class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();
    
  /**
   * Each static helper only forwards to the matching private method. The two scroll helpers differ
   * only in which branch of scrollToBottom calls them.
   */
  public static void superOnLoadErrorOnMain(FeedBackDetailActivity_ feedbackdetailactivity_, RetrofitError retrofiterror)
  {
    feedbackdetailactivity_.superOnLoadError(retrofiterror);
  }
    
     public static void superOnDetailLoadedOnMain(FeedBackDetailActivity_ feedbackdetailactivity_)
  {
    feedbackdetailactivity_.superOnDetailLoaded();
  }
    
 /**
  * Ends in the parent's onMessageSent, which is what onMessageSent posts.
  */
 public static void superOnRefreshOnMain(FeedBackDetailActivity_ feedbackdetailactivity_)
  {
    feedbackdetailactivity_.superOnRefresh();
  }
 
 /**
  * Has no OnMain suffix, yet onMessagesLoaded calls it from a task posted to the main thread.
  */
 public static void superOnMessagesLoaded(FeedBackDetailActivity_ feedbackdetailactivity_,boolean flag,List list)
  {
    feedbackdetailactivity_.superOnMessagesLoaded(flag, list);
  }
 
 /**
  * Ends in the parent's finishLoading, reached through the posted task in finishLoading.
  */
 public static void superOnLoadMoreOnMain(FeedBackDetailActivity_ feedbackdetailactivity_)
  {
    feedbackdetailactivity_.superOnLoadMore();
  }
 
 public static void superScrollToBottomOnMain(FeedBackDetailActivity_ feedbackdetailactivity_)
  {
    feedbackdetailactivity_.superScrollToBottom();
  }
 
     public static void superScrollToBottomInBackground(FeedBackDetailActivity_ feedbackdetailactivity_)
  {
    feedbackdetailactivity_.superScrollToBottom();
  }
 
  /**
   * The three background helpers are called from executor tasks, so the parent's loadFeedback,
   * loadMessages and sendMessage run on worker threads.
   */
  public static void superLoadFeedbackInBackground(FeedBackDetailActivity_ feedbackdetailactivity_)
  {
    feedbackdetailactivity_.superLoadFeedback();
  }
  
  public static void superLoadMessagesInBackground(FeedBackDetailActivity_ feedbackdetailactivity_, boolean flag)
  {
    feedbackdetailactivity_.superLoadMessages(flag);
  }
  
  public static void superSendMessageInBackground(FeedBackDetailActivity_ activity, String content, MultipartBody.Part image, MultipartBody.Part voice)
  {
    activity.superSendMessage(content, image, voice);
  }

    /**
     * The returned builder targets FeedBackDetailActivity_ and offers a setter only for
     * feedbackId. The feedback extra, if wanted, has to be added through the generic extra
     * methods.
     */
    public static FeedBackDetailIntentBuilder createIntentBuilder(Context context) {
        return new FeedBackDetailIntentBuilder(context);
    }

    /**
     * Searches the support fragment manager, so it finds androidx fragments declared in the
     * layout. It returns null before inflation or when no fragment has the id.
     */
    public final Fragment findFragmentById(int i) {
        return getSupportFragmentManager().findFragmentById(i);
    }

    @Override
    public void onDetailLoaded() {
        // Always posted, even when already on the main thread, so the parent's onDetailLoaded never runs
        // inline with its caller. onLoadError, onMessagesLoaded, finishLoading and onMessageSent behave the same way. scrollToBottom differs: it runs
        // inline on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FeedBackDetailActivity_.superOnDetailLoadedOnMain(FeedBackDetailActivity_.this);
            }

        }, 0L);
    }

    @Override
    public void scrollToBottom() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superScrollToBottomOnMain(this);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FeedBackDetailActivity_.superScrollToBottomInBackground(FeedBackDetailActivity_.this);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void loadMessages(final boolean first) {
        // loadMessages and sendMessage share the serial "loadMessages". BackgroundExecutor runs tasks with the same
        // serial one at a time in submission order, so a send and a message load never overlap. loadFeedback
        // is not in that queue.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "loadMessages") {

            @Override
            public void execute() {
                try {
                    FeedBackDetailActivity_.superLoadMessagesInBackground(FeedBackDetailActivity_.this, first);
                    return;
                }
                catch(Throwable throwable) {
                    // A Throwable from the parent goes to the default uncaught-exception handler
                    // on the worker thread rather than being lost in the executor. The other
                    // background tasks here do the same.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void loadFeedback() {
        // Empty serial: this load joins no queue and may run alongside a queued loadMessages or
        // sendMessage.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    FeedBackDetailActivity_.superLoadFeedbackInBackground(FeedBackDetailActivity_.this);
                    return;
                }
                catch(Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void sendMessage(final String content, final MultipartBody.Part imageParts, final MultipartBody.Part voiceParts) {
        // Same serial as loadMessages, so this send waits for any queued message load to finish, and the
        // reverse.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "loadMessages") {

            @Override
            public void execute() {
                try {
                    FeedBackDetailActivity_.superSendMessageInBackground(FeedBackDetailActivity_.this, content, imageParts, voiceParts);
                    return;
                }
                catch(Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void onLoadError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FeedBackDetailActivity_.superOnLoadErrorOnMain(FeedBackDetailActivity_.this, error);
            }

        }, 0L);
    }

    @Override
    public void onMessagesLoaded(final boolean isSendMessageResponse, final List<RenRenBitFeedBackService.FeedbackMessage> messages) {
        // messages is captured by reference and read later on the main thread. Changes the caller
        // makes to the list before the task runs are seen by the parent.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FeedBackDetailActivity_.superOnMessagesLoaded(FeedBackDetailActivity_.this, isSendMessageResponse, messages);
            }

        }, 0L);
    }

    public final void init(Bundle bundle) {
        // Adds this activity to the notifier replaceNotifier last installed, which onCreate has
        // set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputmethodmanager = (InputMethodManager)getSystemService("input_method");
        // Extras are read before super.onCreate, so feedbackId and feedback are already set when the parent's
        // onCreate runs.
        readIntentExtras();
    }

    public final void readIntentExtras() {
Bundle extras = getIntent().getExtras();
// With no extras at all, feedbackId and feedback keep their current values.
if (extras != null) {

    // getInt is reached only when the key exists, so a missing key never resets feedbackId to 0.
    // An intent built with feedbackId(7) sets it to 7.
    if (extras.containsKey("feedbackId")) {
        feedbackId = extras.getInt("feedbackId");
    }

 if (extras.containsKey("feedback")) {
        // The cast throws ClassCastException when the stored Serializable is another type. An
        // explicitly stored null sets feedback to null.
        feedback = (Feedback) extras.getSerializable("feedback");
    }
}    
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean; null when nothing was stored for the class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Lookup used by onViewChanged; null for an id not in the inflated layout.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This instance's notifier stays installed only through init and super.onCreate. The
        // previous one is restored afterwards so later registrations do not attach here.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // This triggers onViewChanged through the override. Views, messageInput and the parent's init() all
        // depend on it.
        setContentView(R.layout.activity_feedback_detail);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Fields are assigned even when lookups return null. The parent's init() sees null for any
        // id the layout lacks.
        tvId = (TextView)hasviews.internalFindViewById(R.id.tv_id);
        tvDate = (TextView)hasviews.internalFindViewById(R.id.tv_date);
        tvContent = (TextView)hasviews.internalFindViewById(R.id.tv_content);
        TextView titleView = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        rv = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        sv = (SpringView)hasviews.internalFindViewById(R.id.sv);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        View idLayout = hasviews.internalFindViewById(R.id.fl_id);
        View backButton = hasviews.internalFindViewById(R.id.ibtn_back);
        // Click handlers go only on idLayout and backButton, each null-checked: the id row calls
        // onIdClick and the back button calls onBackClick.
        if(idLayout != null)
            idLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onIdClick();
                }

            });
        if(backButton != null)
            backButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        // The lookup works only after the layout has been inflated. messageInput is null if the layout has no
        // fragment with id mif.
        messageInput = (MessageInputFragment)findFragmentById(R.id.mif);
        // The parent's init() runs after views and messageInput are assigned. Any later
        // setContentView repeats the binding and calls init() again.
        init();
    }

    @Override
    public void finishLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FeedBackDetailActivity_.superOnLoadMoreOnMain(FeedBackDetailActivity_.this);
            }

        }, 0L);
    }

    @Override
    public void onMessageSent() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FeedBackDetailActivity_.superOnRefreshOnMain(FeedBackDetailActivity_.this);
            }

        }, 0L);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Fires after super.setContentView has installed the views, so onViewChanged's lookups see
        // the new layout. The other two overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras so a new intent updates feedbackId and feedback. Keys missing from the new intent keep
        // the old values.
        readIntentExtras();
    }

    /**
     * Private forwarders reach the parent's versions through super. Calling the overridden method
     * here would re-enter the routing override and post or queue again.
     */
    private void superOnLoadError(RetrofitError retrofiterror) {
        super.onLoadError(retrofiterror);
    }

    private void superOnDetailLoaded() {
        super.onDetailLoaded();
    }

    private void superOnRefresh() {
        super.onMessageSent();
    }

    private void superOnMessagesLoaded(boolean flag, List list) {
        super.onMessagesLoaded(flag, list);
    }

    private void superOnLoadMore() {
        super.finishLoading();
    }

    private void superScrollToBottom() {
        super.scrollToBottom();
    }

    private void superLoadFeedback() {
        super.loadFeedback();
    }

    private void superLoadMessages(boolean flag) {
        super.loadMessages(flag);
    }

    private void superSendMessage(String content, MultipartBody.Part image, MultipartBody.Part voice) {
        super.sendMessage(content, image, voice);
    }


    /**
     * Builds the start intent for FeedBackDetailActivity_; feedbackId adds the only typed extra.
     */
    public static class FeedBackDetailIntentBuilder extends ActivityIntentBuilder<FeedBackDetailActivity_.FeedBackDetailIntentBuilder> {

        /**
         * fragment_ is a platform fragment and supportFragment_ an androidx one. startForResult
         * checks supportFragment_ first, then fragment_, then the context.
         */
        public android.app.Fragment fragment_;
        public Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int i) {
            // Only this branch omits lastOptions. A non-Activity context falls to startActivity,
            // which ignores the request code i, so no result returns.
            if(supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, i);
            } else
            if(fragment_ != null) {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public FeedBackDetailIntentBuilder(Context context) {
            super(context, FeedBackDetailActivity_.class);
        }

     public FeedBackDetailIntentBuilder feedbackId(int i)
    {
        // Stored as an int under the "feedbackId" key that readIntentExtras checks and reads with
        // getInt.
        return super.extra("feedbackId", i);
    }
    
    }

}
