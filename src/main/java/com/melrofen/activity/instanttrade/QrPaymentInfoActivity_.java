/*
 * Carries a bank card and an amount from the caller into the payment QR screen and binds that
 * screen's views. The nested builder writes the two values under the keys "bankCard" and "amt",
 * the same keys readIntentExtras reads back, so both sides must change together. onCreate fills
 * those fields before the base onCreate runs, then sets the layout. Setting the layout fires
 * onViewChanged, which binds the views and the back click and then calls initViews.
 */
package com.melrofen.activity.instanttrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.BankCard;
import com.walletconnect.QrPaymentInfoActivity;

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
 * Wires the base screen to its layout, takes the bank card and amount from the launching Intent,
 * and runs loadQrImage off the UI thread and showQrImage on it.
 */
public final class QrPaymentInfoActivity_ extends QrPaymentInfoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this notifier is installed as the current one; each
     * setContentView override tells it to call onViewChanged on them.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class through putBean; a second put with the same class replaces the first,
     * and getBean returns null for a class never stored.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public QrPaymentInfoActivity_()
    {
    }

    /**
     * Starting point for callers, for example intentBuilder(context).bankCard(card).amt(25.0)
     * followed by a start method inherited from ActivityIntentBuilder.
     */
    public static QrPaymentInfoBuilder intentBuilder(Context context)
    {
        return new QrPaymentInfoBuilder(context);
    }

    public final void init_(Bundle bundle)
    {
        // Registers with whatever notifier is current, which onCreate has just swapped to
        // onViewChangedNotifier_, so this must run between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        // With no extras at all, bankCard and amount keep whatever they held before.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("bankCard"))
                bankCard = (BankCard)bundle.getSerializable("bankCard");
            if (bundle.containsKey("amt"))
                amount = (Double)bundle.getSerializable("amt");
        }
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Installs this screen's notifier as the current one and keeps the old one, which is put
        // back once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read here, before super.onCreate, so the base class already sees bankCard and
        // amount when it runs.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last because its setContentView override triggers onViewChanged, so
        // views are bound only after the fields from the Intent are in place.
        setContentView(R.layout.activity_qr_payment_info);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each lookup goes through internalFindViewById to findViewById, so an id missing from the
        // layout leaves its field null.
        amountText = (TextView)hasViews.internalFindViewById(R.id.tv_amt);
        accountNameText = (TextView)hasViews.internalFindViewById(R.id.tv_account_name);
        accountNoText = (TextView)hasViews.internalFindViewById(R.id.tv_account_no);
        accountNoTitle = (TextView)hasViews.internalFindViewById(R.id.tv_account_no_title);
        accountNameTitle = (TextView)hasViews.internalFindViewById(R.id.tv_account_name_title);
        qrImage = (ImageButton)hasViews.internalFindViewById(R.id.iv_qr);
        nameLayout = (FrameLayout)hasViews.internalFindViewById(R.id.fl_name);
        accountNoLayout = (FrameLayout)hasViews.internalFindViewById(R.id.fl_account_no);
        View backButton = hasViews.internalFindViewById(R.id.ibtn_back);
        // The back view is held only long enough to attach the listener, and the null check lets a
        // layout without it pass.
        if (backButton != null)
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
        // This runs only after every field above is assigned, so initViews can use them.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView overload notifies after inflating, so calling any of them again
        // rebinds every field and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Replacing the Intent re-reads its extras; keys missing from the new Intent leave the
        // previous bankCard or amount in place.
        readIntentExtras();
    }

    // Runs the base implementation on a background thread.
    @Override
    public void loadQrImage()
    {
        // There is no delay. The call returns before the base loadQrImage runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    QrPaymentInfoActivity_.super.loadQrImage();
                }
                catch (Throwable throwable)
                {
                    // A failure in the base loadQrImage is handed to the process's default
                    // uncaught-exception handler instead of ending quietly inside the executor
                    // task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the base implementation on the UI thread.
    @Override
    public void showQrImage(final Bitmap bitmap)
    {
        // A zero delay still posts the call, so the bitmap reaches the base showQrImage on the UI thread
        // even when called from there.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                QrPaymentInfoActivity_.super.showQrImage(bitmap);
            }

        }, 0L);
    }

    public static class QrPaymentInfoBuilder extends ActivityIntentBuilder<QrPaymentInfoBuilder>
    {

        /**
         * Both fragment fields stay null unless a caller assigns them, since this builder has only
         * a Context constructor, so startForResult then falls through to the Activity or plain
         * start.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public QrPaymentInfoBuilder(Context context)
        {
            super(context, QrPaymentInfoActivity_.class);
        }

        public QrPaymentInfoBuilder bankCard(BankCard card)
        {
            // Stored under "bankCard", the key readIntentExtras checks.
            return super.extra("bankCard", card);
        }

        public QrPaymentInfoBuilder amt(Double amount)
        {
            // Stored under "amt", the key readIntentExtras reads back into amount.
            return super.extra("amt", amount);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Precedence: support fragment, then platform fragment, then an Activity context
            // through ActivityCompat.startActivityForResult. Only a non-Activity context falls back to a plain start, with no
            // result delivered.
            if (supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if (fragment != null)
                fragment.startActivityForResult(intent, i, lastOptions);
            else
            if ((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }
    }
}
