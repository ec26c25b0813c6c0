/*
 * Fills PaymentBankCardConfirmActivity's card fields from the intent and binds its views through
 * the listener mechanism. onCreate makes this activity's notifier current and runs initComponents,
 * which registers the activity and reads the extras. It then runs the base onCreate, restores the
 * prior notifier and sets the layout. Setting the layout notifies onViewChanged, which binds the
 * toolbar, card image and card number fields, wires the save and back buttons and calls init.
 * setIntent reads the extras again, and the nested builder writes them under the same two keys
 * that loadCardExtras reads.
 */
package com.melrofen.activity;

import com.walletconnect.PaymentBankCardConfirmActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import io.card.payment.CreditCard;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of PaymentBankCardConfirmActivity that reads a CreditCard and image bytes from the intent, binds three views and
 * wires the save and back buttons.
 */
public final class PaymentBankCardConfirmActivity_ extends PaymentBankCardConfirmActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Current notifier only during onCreate; listeners registered in that window, this activity
     * included, are told on every setContentView.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, one bean per class key; a repeated put replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    public static PaymentBankCardConfirmActivityBuilder builderFromContext(Context context) {
        return new PaymentBankCardConfirmActivityBuilder(context);
    }

    /**
     * Each key is read on its own. A null bundle or a missing key leaves creditCard or cardImage at its previous
     * value.
     */
    public final void loadCardExtras() {
        // getExtras returns null for an intent with no extras, which the check below handles.
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            if (bundleExtra.containsKey("creditCard")) {
                // Same key as the builder's setCreditCard; the value is read as a Parcelable and
                // cast.
                this.creditCard = (CreditCard) bundleExtra.getParcelable("creditCard");
            }
            if (bundleExtra.containsKey("imageData")) {
                // A key that is present but maps to null still overwrites cardImage with null.
                this.cardImage = bundleExtra.getByteArray("imageData");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        // initComponents reads the extras here, before super.onCreate, so creditCard and cardImage are ready when
        // PaymentBankCardConfirmActivity's onCreate runs.
        initComponents(bundle);
        super.onCreate(bundle);
        // The prior notifier is back in place before the layout is set; setContentView announces
        // through this.notifier directly, so the restore does not stop onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_payment_bankcard_confirm);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.cardImageView = (ImageView) hasViews.internalFindViewById(R.id.iv_bank_card);
        this.cardNumberEdit = (EditText) hasViews.internalFindViewById(R.id.et_card_no);
        // Buttons are kept only as locals; a missing id leaves that button without a listener
        // instead of failing.
        View preserveButton = hasViews.internalFindViewById(R.id.btn_preserve);
        View backButton = hasViews.internalFindViewById(R.id.ibtn_back);
        if (preserveButton != null) {
            preserveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentBankCardConfirmActivity_.this.onConfirmClick();
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentBankCardConfirmActivity_.this.onBackClick();
                }
            });
        }
        // Runs after toolbar, cardImageView, cardNumberEdit and both listeners are set, and again on each later setContentView.
        init();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.notifier.notifyViewChanged(this);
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
    public void setIntent(Intent intent) {
        // Re-reads the extras so creditCard and cardImage follow the new intent, with the same keep-if-missing
        // rule.
        super.setIntent(intent);
        loadCardExtras();
    }

    /**
     * Called from onCreate while this.notifier is current, so the registration lands there; the
     * extras are read right after, before the base onCreate.
     */
    public final void initComponents(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadCardExtras();
    }

    /**
     * Builds an intent aimed at PaymentBankCardConfirmActivity_; only a context constructor
     * exists, so the fragment fields stay null unless assigned directly.
     */
    public static class PaymentBankCardConfirmActivityBuilder extends ActivityIntentBuilder<PaymentBankCardConfirmActivityBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public PaymentBankCardConfirmActivityBuilder(Context context) {
            super(context, PaymentBankCardConfirmActivity_.class);
        }

        /**
         * Stored under creditCard, the key loadCardExtras reads with getParcelable.
         */
        public PaymentBankCardConfirmActivityBuilder setCreditCard(CreditCard creditCard) {
            return super.extra("creditCard", creditCard);
        }

        /**
         * Stored under imageData, read back by loadCardExtras with getByteArray into cardImage.
         */
        public PaymentBankCardConfirmActivityBuilder setImageData(byte[] imageData) {
            return super.extra("imageData", imageData);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Support fragment first, then platform fragment, then the context. Only the first
            // path leaves out lastOptions. A non-Activity context starts without a request code,
            // so no result returns to it.
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment appFragment = this.fragment;
                if (appFragment != null) {
                    appFragment.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // Same starter on every path, holding the builder's context.
            return new PostActivityStarter(this.context);
        }
    }
}
