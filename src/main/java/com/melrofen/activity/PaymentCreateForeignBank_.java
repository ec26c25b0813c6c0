/*
 * Wires up the foreign-bank payment form on top of PaymentCreateForeignBank. In onCreate it reads
 * the bankCard and paymentMethod extras before the base onCreate runs, then loads the layout.
 * Loading the layout triggers onViewChanged, which binds the form views, attaches click, focus and
 * text listeners, and ends with initViews. lookupBank, submitPaymentMethod and deletePaymentMethod
 * return at once and run the base code on worker threads, while onSubmitComplete, onDeleteComplete
 * and showBankInfo are posted to the UI thread. ForeignBankIntentBuilder stores the two extras
 * under the keys readIntentExtras looks up and starts the activity from a fragment, an activity or
 * a plain context.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.result.BankInfo;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.walletconnect.AppPreferences_;
import com.walletconnect.PaymentCreateForeignBank;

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

public final class PaymentCreateForeignBank_
        extends PaymentCreateForeignBank
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Listeners on this notifier get onViewChanged each time setContentView runs; the activity
     * registers itself here during initialize, while onCreate has made this the current notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans stored by putBean, keyed by their class; a second put for the same class replaces the
     * first, and getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Entry point for launching this screen: the builder targets PaymentCreateForeignBank_ and
     * takes the bankCard and paymentMethod extras before start or startForResult.
     */
    public static ForeignBankIntentBuilder createIntentBuilder(Context context) {
        return new ForeignBankIntentBuilder(context);
    }

    // Runs the base implementation on the UI thread.
    @Override
    public void onSubmitComplete() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentCreateForeignBank_.super.onSubmitComplete();
            }
        }, 0L);
    }

    // Runs the base implementation on a background thread.
    @Override
    public void lookupBank(final String bankCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // Throwables go to the default uncaught handler on the worker thread, so a failure
                // in lookupBank is reported instead of being lost inside the executor.
                try {
                    PaymentCreateForeignBank_.super.lookupBank(bankCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Moves to the UI thread like onSubmitComplete, so onDeleteComplete may be called from any thread.
     */
    @Override
    public void onDeleteComplete() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentCreateForeignBank_.super.onDeleteComplete();
            }
        }, 0L);
    }

    /**
     * Posts the base showBankInfo to the UI thread so a worker thread may call it; info is
     * captured as final for the posted Runnable.
     */
    @Override
    public void showBankInfo(final BankInfo info) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentCreateForeignBank_.super.showBankInfo(info);
            }
        }, 0L);
    }

    /**
     * Runs before super.onCreate, so inputMethodManager, bankCard and paymentMethod are already set when the base onCreate executes.
     */
    public final void initialize(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // Registers on whichever notifier is current; inside onCreate that is
        // onViewChangedNotifier_, so later setContentView calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * A missing bundle or key leaves bankCard or paymentMethod unchanged. A value of another type throws
     * ClassCastException at the cast.
     */
    public final void readIntentExtras() {
        // Reads the current intent, so after setIntent it sees the new extras; keys absent from
        // the new intent keep the values read earlier.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("bankCard")) {
                bankCard = ((BankCard) extras_.getSerializable("bankCard"));
            }
            if (extras_.containsKey("paymentMethod")) {
                paymentMethod = ((AdPrice.PaymentMethod) extras_.getSerializable("paymentMethod"));
            }
        }
    }

    /**
     * Unchecked cast: the caller's class must match the type put under that key, or the mismatch
     * surfaces at the caller's use of the result.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = (T) beans_.get(clazz);
        return result;
    }

    /**
     * Returns null when the id is not in the current content view, which is why onViewChanged
     * checks each listener target before use.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier and keeps the previous one, so the
        // registration inside initialize lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        // The base onCreate runs with inputMethodManager and the extras already set, but before
        // this class sets any layout.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so registrations made elsewhere after onCreate do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after initialize: notifyViewChanged only reaches onViewChanged once this
        // activity is registered, and onViewChanged is what binds the views.
        setContentView(R.layout.activity_create_foreign_bank_payment_method);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the layout lacks the id, leaving that field null; every
        // field is reassigned on each content change.
        recipientNameEdit = hasViews.internalFindViewById(R.id.et_recipient_name);
        bankAccountNoEdit = hasViews.internalFindViewById(R.id.et_bank_account_no);
        bankCardNoEdit = hasViews.internalFindViewById(R.id.et_bank_card_no);
        bankNameEdit = hasViews.internalFindViewById(R.id.et_bank_name);
        swiftCodeEdit = hasViews.internalFindViewById(R.id.et_swift_code);
        bankAddressEdit = hasViews.internalFindViewById(R.id.et_bank_address);
        branchEdit = hasViews.internalFindViewById(R.id.et_branch_or_subbranch);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        saveText = hasViews.internalFindViewById(R.id.tv_save);
        TextView defaultView = hasViews.internalFindViewById(R.id.tv_default);
        swiftCodeTitle = hasViews.internalFindViewById(R.id.tv_swift_code_title);
        deleteLayout = hasViews.internalFindViewById(R.id.v_delete);
        defaultLayout = hasViews.internalFindViewById(R.id.v_default);
        defaultSwitch = hasViews.internalFindViewById(R.id.sw_default);
        View view_ibtn_back = hasViews.internalFindViewById(R.id.ibtn_back);
        View view_tv_account_no_ex = hasViews.internalFindViewById(R.id.tv_account_no_ex);
        View view_tv_card_no_ex = hasViews.internalFindViewById(R.id.tv_card_no_ex);
        View view_et_bank_card_number = hasViews.internalFindViewById(R.id.et_bank_card_number);
        // Listeners go only on views present in the layout; a missing view gets none and no error
        // is raised.
        if (view_ibtn_back != null) {
            view_ibtn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreateForeignBank_.this.onBackClick();
                }
            });
        }
        if (view_tv_account_no_ex != null) {
            view_tv_account_no_ex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreateForeignBank_.this.onAccountNoExampleClick();
                }
            });
        }
        if (view_tv_card_no_ex != null) {
            view_tv_card_no_ex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreateForeignBank_.this.onCardNoExampleClick();
                }
            });
        }
        if (saveText != null) {
            saveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreateForeignBank_.this.onSaveClick();
                }
            });
        }
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreateForeignBank_.this.onDeleteClick();
                }
            });
        }
        if (view_et_bank_card_number != null) {
            // onCardNumberFocusChange gets true when the card-number field gains focus and false when it loses it.
            view_et_bank_card_number.setOnFocusChangeListener((new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    PaymentCreateForeignBank_.this.onCardNumberFocusChange(b);
                }
            }));
        }
        TextView view_et_recipient_name_text = (TextView) hasViews.internalFindViewById(R.id.et_recipient_name);
        if (view_et_recipient_name_text != null) {
            // onRecipientNameTextChanged runs on every change to the recipient name, including text set from code.
            view_et_recipient_name_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    PaymentCreateForeignBank_.this.onRecipientNameTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        // Called last, so every view field above is bound before initViews runs; it runs again after each
        // setContentView call.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Every setContentView overload notifies after super returns, so onViewChanged always searches
     * the newly set hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads extras whenever the intent is replaced, so bankCard and paymentMethod follow the
     * newest intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * The paymentMethod parameter shadows the field of the same name; the argument, not the field
     * read from the extras, reaches the base method.
     */
    @Override
    public void submitPaymentMethod(final String countryCode, final AdPrice.PaymentMethod paymentMethod, final boolean isDefault) {
        // Returns at once and the base submitPaymentMethod runs later on a worker thread, so code
        // after this call cannot assume the submission has finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentCreateForeignBank_.super.submitPaymentMethod(countryCode, paymentMethod, isDefault);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background handling as submitPaymentMethod: the base deletePaymentMethod runs on a worker thread and its Throwables reach
     * the default handler.
     */
    @Override
    public void deletePaymentMethod() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentCreateForeignBank_.super.deletePaymentMethod();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder for the Intent that opens PaymentCreateForeignBank_; its setters use the same keys
     * readIntentExtras reads, so renaming a key needs both sides changed.
     */
    public static class ForeignBankIntentBuilder
            extends ActivityIntentBuilder<ForeignBankIntentBuilder> {

        /**
         * Platform fragment to start from, if the caller sets it; consulted only when
         * fragmentSupport_ is null.
         */
        public Fragment fragment_;

        /**
         * AndroidX fragment to start from; it takes precedence over fragment_ in startForResult.
         */
        public androidx.fragment.app.Fragment fragmentSupport_;

        public ForeignBankIntentBuilder(Context context) {
            super(context, PaymentCreateForeignBank_.class);
        }

        /**
         * Stored as a Serializable extra, matching the getSerializable read and BankCard cast in
         * readIntentExtras.
         */
        public ForeignBankIntentBuilder bankCard(BankCard bankCard) {
            return super.extra("bankCard", bankCard);
        }

        public ForeignBankIntentBuilder paymentMethod(AdPrice.PaymentMethod paymentMethod) {
            return super.extra("paymentMethod", paymentMethod);
        }

        /**
         * Picks the starter in a fixed order: AndroidX fragment, platform fragment, Activity
         * context, then any other Context. Example: with both fragments null and an Application
         * context, the intent goes through context.startActivity, requestCode is not used and no
         * result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive the result, hence the instanceof check before
                    // the cast.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned from every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
