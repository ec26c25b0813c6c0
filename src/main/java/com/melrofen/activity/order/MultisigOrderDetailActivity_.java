package com.melrofen.activity.order;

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
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.OrderComment;
import com.walletconnect.MultisigOrderDetailActivity;
import com.walletconnect.FiatTradeChatFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Every override here reroutes a superclass method onto a thread. Some always post to the main
 * thread, setRefreshing and refreshList post only when called off it, and the rest run on the background executor.
 */
public final class MultisigOrderDetailActivity_ extends MultisigOrderDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap();

    @Override
    public void showComments(final boolean reset, final List<OrderComment> comments) {
        // runTask with zero delay still posts, even when already on the main thread. The
        // superclass showComments therefore runs after this method returns, never inside it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigOrderDetailActivity_.super.showComments(reset, comments);
            }
        }, 0L);
    }

    @Override
    public void loadOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOrderDetailActivity_.super.loadOrder();
                } catch (Throwable e) {
                    // Without this, a Throwable would end only this worker task. Passing it to the
                    // default handler makes it fail like any uncaught error.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void initViews() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigOrderDetailActivity_.super.initViews();
            }
        }, 0L);
    }

    @Override
    public void addComment(final OrderComment orderComment) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigOrderDetailActivity_.super.addComment(orderComment);
            }
        }, 0L);
    }

    @Override
    public void extendPayTime(final int value) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "comments") {
            @Override
            public void execute() {
                try {
                    MultisigOrderDetailActivity_.super.extendPayTime(value);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setRefreshing(final boolean loading) {
        // Unlike showComments, setRefreshing runs inline when called on the main thread, so the caller sees its effects
        // at once. From any other thread it is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRefreshing(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOrderDetailActivity_.super.setRefreshing(loading);
                }
            }, 0L);
        }
    }

    @Override
    public void refreshList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshList();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOrderDetailActivity_.super.refreshList();
                }
            }, 0L);
        }
    }

    @Override
    public void onSend(final String first, final String second, final String third) {
        // The message tasks (page loads, sends and steps, which reload page 1) share the serial "comments":
        // they run one at a time in the order asked, so a page read before a message was sent cannot clear it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "comments") {
            @Override
            public void execute() {
                try {
                    MultisigOrderDetailActivity_.super.onSend(first, second, third);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showBankCards(final List<BankCard> list, final AdPrice.PaymentMethod paymentMethod) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigOrderDetailActivity_.super.showBankCards(list, paymentMethod);
            }
        }, 0L);
    }

    @Override
    public void loadMore() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "comments") {
            @Override
            public void execute() {
                try {
                    MultisigOrderDetailActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadBankCards() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOrderDetailActivity_.super.loadBankCards();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "comments") {
            @Override
            public void execute() {
                try {
                    MultisigOrderDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendBankCard(final int value) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOrderDetailActivity_.super.sendBankCard(value);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAYMENT_METHOD) {
            // A null result intent, or one without extras, becomes an empty Bundle, so onPaymentMethodResult receives
            // a null card. onPaymentMethodResult is called for every result code, cancellation included. The
            // "PaymentMethod" extra must be a BankCard or absent, or the cast throws.
            onPaymentMethodResult(resultCode, (BankCard) ((data == null || data.getExtras() == null) ? new Bundle() : data.getExtras()).getSerializable("PaymentMethod"));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap makes the listener registration in init_ land on this activity's notifier.
        // Restoring it after super.onCreate sends later registrations back to the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        // Extras are read before super.onCreate, so the superclass already sees order and coin.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate. setContentView then fires onViewChanged,
        // which binds views and posts initViews.
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change binds the view fields again and posts another initViews.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent re-reads extras. Keys it lacks keep their earlier values instead of being
        // cleared.
        readIntentExtras();
    }

    public final void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A key that is present but mapped to null still overwrites the field with null.
            if (extras.containsKey("order")) {
                this.order = (MultisigOrder) extras.getSerializable("order");
            }
            if (extras.containsKey("coin")) {
                this.coin = (Coin) extras.getSerializable("coin");
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.lv);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        // Lookups return null for ids absent from the layout, and findFragment returns null when
        // no fragment has that id.
        this.chatFragment = (FiatTradeChatFragment) findFragment(R.id.cif);
        // initViews is posted, so it runs only after this binding has finished.
        initViews();
    }

    public final Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean. Calling putBean again with the same
        // class replaces the earlier object.
        return (T) this.beans.get(beanClass);
    }
}
