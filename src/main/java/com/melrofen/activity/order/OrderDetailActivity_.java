/*
 * Runs the order detail screen's work on the right threads by wrapping each base-class method:
 * network-style actions such as marking paid, confirming receipt, loading pages or sending are
 * queued on background executors, while view updates are posted to the main thread. Creation first
 * registers this object as a view-change listener and reads the order from the launch intent.
 * Setting the layout then binds the toolbar, list, refresher and chat fragment and queues
 * initViews. Results from the payment-method screen come back through onActivityResult, and a
 * nested builder assembles the launch intent with its order extra.
 */
package com.melrofen.activity.order;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.Order;
import com.melrofen.model.OrderComment;
import com.melrofen.model.OrderStatusButton;
import com.walletconnect.FiatTradeChatFragment;
import com.walletconnect.OrderDetailActivity;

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

public final class OrderDetailActivity_ extends OrderDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in init_ and calls onViewChanged on each content change; it
     * is instance-owned, so every activity notifies only itself.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by class, so each class maps to at most one bean, and a later putBean for
     * the same class replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Entry point for launching this screen: callers chain order(...) on the returned builder
     * before starting it.
     */
    public static OrderDetailIntentBuilder intentBuilder(Context context) {
        return new OrderDetailIntentBuilder(context);
    }

    @Override
    public void confirmReceived() {
        // Queued on the "comments" serial, so confirming receipt waits behind any page load or
        // send already in progress and never runs beside them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "comments") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.confirmReceived();
                } catch (Throwable e) {
                    // Hands any failure to the default uncaught-exception handler, so an error on
                    // the pool thread is reported like an uncaught exception instead of vanishing
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void initViews() {
        // Always posted rather than run inline, so when onViewChanged triggers it during
        // setContentView, it runs after the current main-thread work finishes.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                OrderDetailActivity_.super.initViews();
            }

        }, 0);
    }

    @Override
    public void addComment(final OrderComment comment) {
        // Posting to the main thread lets background tasks such as onSend add a comment without
        // touching views off the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                OrderDetailActivity_.super.addComment(comment);
            }

        }, 0);
    }

    @Override
    public void extendPayTime(final int position) {
        // Runs on the "comments" serial like the other order actions, so an extension request is
        // ordered after earlier sends and page loads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "comments") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.extendPayTime(position);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void runStatusStep(final OrderStatusButton.Status status) {
        // The step runs off the main thread on the shared serial, so any list reload it triggers
        // queues behind earlier comment tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "comments") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.runStatusStep(status);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void markPaid() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "comments") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.markPaid();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setRefreshing(boolean loading) {
        // Runs inline when already on the main thread and posts otherwise, so a call from
        // onRefresh's background task still reaches the refresher on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRefreshing(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    OrderDetailActivity_.super.setRefreshing(loading);
                }

            }, 0);
        }
    }

    @Override
    public void refreshList() {
        // Same thread check as setRefreshing: a main-thread caller updates the list at once, and a
        // background caller has the update posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshList();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    OrderDetailActivity_.super.refreshList();
                }

            }, 0);
        }
    }

    @Override
    public void onSend(final String message, final String imageUrl, final String imageSuffix) {
        // The message tasks (page loads, sends and steps, which reload page 1) share the serial "comments":
        // they run one at a time in the order asked, so a page read before a message was sent cannot clear it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "comments") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.onSend(message, imageUrl, imageSuffix);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showBankCards(final List<BankCard> cards, final AdPrice.PaymentMethod curPaymentMethod) {
        // Posted to the main thread because the cards normally arrive from loadBankCards'
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                OrderDetailActivity_.super.showBankCards(cards ,curPaymentMethod);
            }

        }, 0);
    }

    @Override
    public void loadMore() {
        // Pages load one at a time on the "comments" serial, so two quick scrolls cannot fetch the
        // same page twice in parallel.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "comments") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that the registerOnViewChangedListener
        // call in init_ attaches this object to it.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so the order field is already read from the intent when the
        // base class starts using it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier once setup is done, so registrations made elsewhere are
        // not redirected here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set after the notifier swap, yet onViewChanged still fires because
        // setContentView notifies the instance field directly.
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, which rebinds the views and queues initViews again.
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
    public <T> void putBean(Class<T> beanClass, T bean) {
        // The cast in getBean relies on put keeping each bean stored under its own class.
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for the class.
        return (T) beans_.get(beanClass);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up in the layout just set; an id missing from that layout leaves its
        // field null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.lv));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // The chat fragment must be declared in the layout under this id, since it is looked up
        // through the support fragment manager rather than created here.
        chatFragment = ((FiatTradeChatFragment) findFragment(R.id.cif));
        // Called last so that the base initViews sees every field bound above.
        initViews();
    }

    @Override
    public void loadBankCards() {
        // Uses a different serial than the comment tasks, so fetching cards does not wait behind
        // message loading.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.loadBankCards();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reload is queued on the same serial as loadMore and onSend, so it
        // cannot interleave with them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "comments") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showComments(final boolean reset, final List<OrderComment> orderComments) {
        // The reset flag and list are captured as final values, so the posted update shows exactly
        // what the background task passed in.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                OrderDetailActivity_.super.showComments(reset, orderComments);
            }

        }, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first, for every request code, before the payment-method case
        // below.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 9 is handled here. Every result code, cancellations included, is
            // passed to onPaymentMethodResult.
            case (9) :
                // The returned card is read from the "PaymentMethod" extra, or null when there are no extras
                Bundle extras_ = ((data!= null)?data.getExtras():null);
                BankCard extraBankCard = ((BankCard) ((extras_ == null)?new Bundle().getSerializable("PaymentMethod"):extras_.getSerializable("PaymentMethod")));
                // For example, request 9 with a cancelled result and null data reaches this call
                // as onPaymentMethodResult(resultCode, null).
                this.onPaymentMethodResult(resultCode, extraBankCard);
                break;
        }
    }

    @Override
    public void sendBankCard(int position) {
        // Sending the card at the given list position runs on the same serial as loadBankCards,
        // not behind message tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    OrderDetailActivity_.super.sendBankCard(position);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads the order whenever a new intent replaces the current one.
        super.setIntent(newIntent);
        loadOrderFromIntent();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's declared type must match the view actually found for the
        // id.
        return  ((T) findViewById(id));
    }

    public final Fragment findFragment(int id) {
        // Returns null when no fragment with this id is attached.
        return getSupportFragmentManager().findFragmentById(id);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager imm_ = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Reads the order during init_, before the base onCreate runs.
        loadOrderFromIntent();
    }

    public final void loadOrderFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        // The order is replaced only when the extra is present, so an intent without "order" keeps
        // the order already held.
        if ((extras_!= null)&&extras_.containsKey("order")) {
            order = ((Order) extras_.getSerializable("order"));
        }
    }

    /**
     * Assembles the launch intent for this activity and chooses how to start it when a result is
     * expected.
     */
    public static class OrderDetailIntentBuilder
        extends ActivityIntentBuilder<OrderDetailIntentBuilder>
    {

        /**
         * When set, takes priority over the platform fragment and the context for startForResult.
         */
        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public OrderDetailIntentBuilder(Context context) {
            super(context, OrderDetailActivity_.class);
        }

        /**
         * Stores the order as a serializable extra under "order", the key that loadOrderFromIntent
         * reads.
         */
        public OrderDetailIntentBuilder order(Order order) {
            return super.extra("order", order);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment sends the result back to that fragment instead of its host
            // activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the
                        // request code is dropped and the screen is started normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the starting context so callers can chain follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
