/*
 * Wraps the payment-way screen so that each overridden call runs on the thread it needs: view
 * updates go to the main thread and card loading and deletion go to a background executor. In
 * onCreate a private OnViewChangedNotifier is swapped in while initActivity registers this
 * activity, and the base onCreate runs with it in place. The later setContentView then fires
 * onViewChanged, which binds the views, wires the clicks and starts loading. Intent extras written
 * by the nested builder are read back into base-class fields under the same key strings.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.Currency;
import com.walletconnect.AppPreferences_;
import com.walletconnect.PaymentWayActivity;

import java.util.ArrayList;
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
 * Each override either delegates to the superclass on another thread or connects the layout to the
 * superclass fields, so the superclass logic stays the same.
 */
public final class PaymentWayActivity_ extends PaymentWayActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity as a listener; setContentView calls it so that onViewChanged runs
     * each time the content view is replaced.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by Class, so each class holds at most one bean, and a later putBean for the same class
     * replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Both factories return a fresh builder; the fragment form also remembers the fragment, so
     * startForResult sends the result back to it.
     */
    public static PaymentWayActivityBuilder intentBuilder(Context context)
    {
        return new PaymentWayActivityBuilder(context);
    }

    public static PaymentWayActivityBuilder intentBuilder(Fragment fragment)
    {
        return new PaymentWayActivityBuilder(fragment);
    }

    @Override
    public void showBankCards(final List<BankCard> bankCards)
    {
        // UiThreadExecutor posts the task even when called on the main thread, so the list is
        // shown only after the current main-thread work returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PaymentWayActivity_.super.showBankCards(bankCards);
            }
        }, 0L);
    }

    @Override
    public void showLoading()
    {
        // already on the main thread: call through directly
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            // The super call is wrapped because an anonymous Runnable can reach the superclass
            // version only through the qualified PaymentWayActivity_.super form.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PaymentWayActivity_.super.showLoading();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void hideLoading()
    {
        // Same pattern as showLoading: a direct call on the main thread, otherwise a post with no
        // delay.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideLoading();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PaymentWayActivity_.super.hideLoading();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void deleteBankCard(final BankCard card)
    {
        // An empty id and serial with a zero delay leave the task unnamed and unserialized, so it
        // may run at the same time as a loadBankCards task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PaymentWayActivity_.super.deleteBankCard(card);
                }
                catch(Throwable throwable)
                {
                    // A Throwable thrown on the executor thread would otherwise be lost, so it
                    // goes to the process-wide default handler as an uncaught exception.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void loadBankCards()
    {
        // Runs the base load off the main thread; results reach the screen through showBankCards,
        // which posts back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PaymentWayActivity_.super.loadBankCards();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onBankCardDeleted()
    {
        // Always posted, so this runs on the main thread even when called from the deleteBankCard
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PaymentWayActivity_.super.onBankCardDeleted();
            }
        }, 0L);
    }

    @Override
    public void stopRefreshing()
    {
        // Checked before posting, so a main-thread caller such as a refresh listener stops the
        // spinner at once instead of one message later.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.stopRefreshing();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PaymentWayActivity_.super.stopRefreshing();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // An unchecked cast: it returns null for a class that was never put, and it trusts that
        // putBean stored a matching type.
        return (T) beans_.get(beanClass);
    }

    /**
     * Runs before super.onCreate, so prefs and every intent-derived field are already set when the
     * base onCreate runs.
     */
    public final void initActivity(Bundle bundle)
    {
        prefs = new AppPreferences_(this);
        // Registers with whatever notifier is current, which onCreate has just replaced with
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    public final void loadIntentExtras()
    {
        // getExtras may return null for an intent without extras, in which case every field keeps
        // its existing value.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // Each field is overwritten only when its key is present, so an intent holding only
            // "currency" leaves paymentMethod, the flags and selectedPayments untouched.
            if(bundle.containsKey("paymentMethod"))
                paymentMethod = (AdPrice.PaymentMethod)bundle.getSerializable("paymentMethod");
            if(bundle.containsKey("noNeedSelect"))
                noNeedSelect = bundle.getBoolean("noNeedSelect");
            if(bundle.containsKey("allowSelection"))
                allowSelection = bundle.getBoolean("allowSelection");
            if(bundle.containsKey("isMultisig"))
                isMultisig = bundle.getBoolean("isMultisig");
            if(bundle.containsKey("defaultPayment"))
                defaultPayment = bundle.getBoolean("defaultPayment");
            if(bundle.containsKey("currency"))
                currency = (Currency)bundle.getSerializable("currency");
            if(bundle.containsKey("isAdChoose"))
                isAdChoose = bundle.getBoolean("isAdChoose");
            // A raw ArrayList cast; the element type is not checked, so a wrong list shows up only
            // when an element is read.
            if(bundle.containsKey("selectedPayments"))
                selectedPayments = (ArrayList)bundle.getSerializable("selectedPayments");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the previous notifier, which is restored right after
        // super.onCreate so that listeners created later do not register here.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initActivity(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Comes after super.onCreate and fires onViewChanged through the overridden
        // setContentView, so the base onCreate must not touch the view fields.
        setContentView(R.layout.activity_payment_ways);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // internalFindViewById returns null when the layout lacks an id, so these fields may be
        // null afterwards.
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        backText = (TextView)hasviews.internalFindViewById(R.id.tv_back);
        View view = hasviews.internalFindViewById(R.id.tv_add);
        // Listeners are attached only to views that exist, while the init calls below run either
        // way.
        if(view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onAddClick();
                }
            });
        if(backText != null)
            backText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }
            });
        // Order matters: the toolbar and list are set up before startLoading, so the list is ready
        // before any results arrive.
        initToolbar();
        initList();
        startLoading();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each of the three overloads notifies after the superclass has installed the content, so
        // lookups in onViewChanged find the new views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-reads the extras whenever the intent is replaced; keys the new intent lacks keep
        // their old values, following loadIntentExtras.
        super.setIntent(intent);
        loadIntentExtras();
    }

    /**
     * Each setter stores an extra under the same key string that loadIntentExtras reads; for
     * example, currency(c).allowSelection(true).startForResult(5) sets only those two fields in
     * the started activity.
     */
    public static class PaymentWayActivityBuilder extends ActivityIntentBuilder<PaymentWayActivityBuilder>
    {

        public android.app.Fragment appFragment;
        public Fragment supportFragment;

        public PaymentWayActivityBuilder(Context context)
        {
            super(context, PaymentWayActivity_.class);
        }

        public PaymentWayActivityBuilder(Fragment fragment)
        {
            // Uses the fragment's host activity as the context and keeps the fragment so that the
            // result is delivered to it.
            super(fragment.getActivity(), PaymentWayActivity_.class);
            supportFragment = fragment;
        }

        public PaymentWayActivityBuilder allowSelection(boolean flag)
        {
            return super.extra("allowSelection", flag);
        }

        public PaymentWayActivityBuilder currency(Currency currency)
        {
            return super.extra("currency", currency);
        }

        public PaymentWayActivityBuilder defaultPayment(boolean flag)
        {
            return super.extra("defaultPayment", flag);
        }

        public PaymentWayActivityBuilder isAdChoose(boolean flag)
        {
            return super.extra("isAdChoose", flag);
        }

        public PaymentWayActivityBuilder isMultisig(boolean flag)
        {
            return super.extra("isMultisig", flag);
        }

        public PaymentWayActivityBuilder noNeedSelect(boolean flag)
        {
            return super.extra("noNeedSelect", flag);
        }

        public PaymentWayActivityBuilder paymentMethod(AdPrice.PaymentMethod paymentmethod)
        {
            return super.extra("paymentMethod", paymentmethod);
        }

        public PaymentWayActivityBuilder selectedPayments(ArrayList<AdPrice.PaymentMethod> arraylist)
        {
            return super.extra("selectedPayments", arraylist);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Precedence is support fragment, then platform fragment, then an Activity context,
            // each with request code i; any other context falls back to a plain start.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if(appFragment != null)
                appFragment.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // Returned whichever branch ran; it wraps only the context and does not depend on the
            // start path.
            return new PostActivityStarter(context);
        }
    }

}
