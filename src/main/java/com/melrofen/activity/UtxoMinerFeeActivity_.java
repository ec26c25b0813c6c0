/*
 * Subclasses the miner-fee activity to read its launch extras, bind layout views and choose the
 * thread for several base methods. onCreate makes this instance's notifier the current one and
 * runs initialize, which registers this activity as the view listener and reads the extras. It
 * then calls the base onCreate, restores the previous notifier and sets the layout. The
 * setContentView override fires the notifier, which lands in onViewChanged to bind views, attach
 * click listeners and call initViews. The nested builder writes the same extra keys that
 * readIntentExtras reads, so the two must stay in step.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.UtxoMinerFee;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.walletconnect.UtxoMinerFeeActivity;

import java.util.HashMap;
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
 * Adds intent-extra reading, view binding and thread dispatch on top of UtxoMinerFeeActivity. The overrides below
 * only choose the thread; the real work stays in UtxoMinerFeeActivity.
 */
public final class UtxoMinerFeeActivity_ extends UtxoMinerFeeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Listeners registered while this is the current notifier during onCreate end up here. Each
     * setContentView override fires it after the base call, so onViewChanged sees the new view
     * tree.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class through putBean and getBean. A second put with the same class
     * replaces the first, and an absent class yields null.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    /**
     * Callers chain the extra setters on the returned builder and then start the activity, so the
     * extras are in the intent before readIntentExtras runs.
     */
    public static UtxoMinerFeeIntentBuilder utxoMinerFeeIntentBuilder(Context context)
    {
        return new UtxoMinerFeeIntentBuilder(context);
    }

    @Override
    public void showMinerFees()
    {
        // Always posted, even from the UI thread, so the base version runs later instead of inside
        // this call. A zero delay does not make it synchronous.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                UtxoMinerFeeActivity_.super.showMinerFees();
            }
        }
, 0L);
    }

    @Override
    public void fetchMinerFee()
    {
        // The base version runs on a background thread, so it must not touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    UtxoMinerFeeActivity_.super.fetchMinerFee();
                }
                catch (Throwable throwable)
                {
                    // The throwable goes to the process-wide default handler instead of being
                    // dropped on the executor's worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void startCountDown()
    {
        // Runs inline on the main thread and is posted from any other thread. Unlike showMinerFees, a caller
        // on the UI thread sees it finish before this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.startCountDown();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    UtxoMinerFeeActivity_.super.startCountDown();
                }
            }
, 0L);
            return;
        }
    }

    /**
     * Runs from onCreate while onViewChangedNotifier_ is the current notifier, so
     * registerOnViewChangedListener attaches this activity to that instance.
     */
    public final void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The field is filled before super.onCreate, so base code run during onCreate already has
        // it.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        readIntentExtras();
    }

    /**
     * A field is assigned only when its key is present, so values already set by the base class
     * survive a missing key. With no extras at all, nothing changes.
     */
    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
        {
            return;
        }
        if (bundle.containsKey("txMinerFee"))
        {
            txMinerFee = (TxMinerFee)bundle.getSerializable("txMinerFee");
        }
        if (bundle.containsKey("curUtxoMinerFee"))
        {
            curUtxoMinerFee = (UtxoMinerFee)bundle.getSerializable("curUtxoMinerFee");
        }
        if (bundle.containsKey("coinCode"))
        {
            coinCode = bundle.getString("coinCode");
        }
        if (bundle.containsKey("coinPrice"))
        {
            // The builder stores coinPrice as a double, so getDouble reads back the same number,
            // e.g. 1.5 in, 1.5 out.
            coinPrice = bundle.getDouble("coinPrice");
        }
        if (bundle.containsKey("customSats"))
        {
            // Read through getSerializable and a cast because the builder's customSats setter
            // takes an Integer. A stored null gives a null customSats.
            customSats = (Integer)bundle.getSerializable("customSats");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast: the result is only correct if putBean stored an object of beanClass
        // under that key.
        return (T) beanMap_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // onViewChanged does all of its view lookups through this method.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current before, which is put back right
        // after the base onCreate. This scopes listener registration to this activity's own
        // notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Runs last, so the views are bound through onViewChanged only after extras are read and
        // the base's onCreate is done.
        setContentView(R.layout.activity_utxo_miner_fee);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A lookup returns null if the layout has no such id. The fields are assigned either way,
        // but click listeners below are attached only to views that were found.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        minerFeeTitleText = (TextView)hasviews.internalFindViewById(R.id.tv_miner_fee_title);
        minerFeeText = (TextView)hasviews.internalFindViewById(R.id.tv_miner_fee);
        minerFeeAmountText = (TextView)hasviews.internalFindViewById(R.id.tv_miner_fee_amount);
        minerFeeDesText = (TextView)hasviews.internalFindViewById(R.id.tv_miner_fee_des);
        countdownText = (TextView)hasviews.internalFindViewById(R.id.tv_miner_fee_countdown);
        customWarnText = (TextView)hasviews.internalFindViewById(R.id.tv_custom_warn);
        customSelectedIcon = (ImageView)hasviews.internalFindViewById(R.id.iv_custom_selected);
        customFeeLayout = (LinearLayout)hasviews.internalFindViewById(R.id.v_custom_fee);
        satsLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_sats);
        satsEdit = (EditText)hasviews.internalFindViewById(R.id.et_sats);
        countdownProgress = (CustomCircleProgressBar)hasviews.internalFindViewById(R.id.pb_countdown);
        listView = (ListView)hasviews.internalFindViewById(R.id.lv);
        confirmButton = (Button)hasviews.internalFindViewById(R.id.btn_confirm);
        // The custom row is needed only for its click listener, so it is kept local rather than
        // stored in a field.
        android.view.View view = hasviews.internalFindViewById(R.id.v_custom);
        if (confirmButton != null)
        {
            confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onConfirmClick();
                }

            });
        }
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCustomClick();
                }

            }
);
        }
        if (customFeeLayout != null)
        {
            customFeeLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCustomFeeClick();
                }

            }
);
        }
        // Runs after every field and listener above is bound, so initViews can rely on all of
        // them.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after the base call lets lookups find views in the newly set layout. Every
        // overload does this, so any later layout change rebinds the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A replacement intent rereads its extras, overwriting only the fields whose keys it
        // carries.
        readIntentExtras();
    }

    /**
     * Each setter puts one extra under the exact key readIntentExtras checks. For example,
     * coinCode("BTC") stores "BTC" under "coinCode".
     */
    public static class UtxoMinerFeeIntentBuilder extends ActivityIntentBuilder<UtxoMinerFeeIntentBuilder>
    {

        public UtxoMinerFeeIntentBuilder coinPrice(double d)
        {
            return super.extra("coinPrice", d);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Launch target precedence is the support fragment first, then the platform fragment,
            // then an Activity context. Any other context uses plain startActivity, so request
            // code i is not passed on.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, i);
            } else
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else
            {
                if (context instanceof Activity)
                {
                    ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                } else
                {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned in every branch, keyed to the builder's context.
            return new PostActivityStarter(context);
        }

        public UtxoMinerFeeIntentBuilder txMinerFee(TxMinerFee txminerfee)
        {
            return super.extra("txMinerFee", txminerfee);
        }

        public UtxoMinerFeeIntentBuilder customSats(Integer integer)
        {
            return super.extra("customSats", integer);
        }

        public UtxoMinerFeeIntentBuilder curUtxoMinerFee(UtxoMinerFee utxominerfee)
        {
            return super.extra("curUtxoMinerFee", utxominerfee);
        }

        public UtxoMinerFeeIntentBuilder coinCode(String s)
        {
            return super.extra("coinCode", s);
        }

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public UtxoMinerFeeIntentBuilder(Context context)
        {
            super(context, UtxoMinerFeeActivity_.class);
        }
    }

}
