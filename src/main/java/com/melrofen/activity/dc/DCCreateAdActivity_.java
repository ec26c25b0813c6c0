/*
 * Extends DCCreateAdActivity so that view binding, click wiring and thread hand-off happen around
 * its own methods. onCreate makes this instance's notifier current, registers the activity as its
 * listener, runs the superclass onCreate, restores the previous notifier and then sets the layout.
 * Each setContentView override fires that notifier, so onViewChanged looks up the views, stores
 * them in inherited fields, attaches click handlers and finally calls initViews. Loading,
 * calculation and submit methods run their superclass bodies on BackgroundExecutor, while methods
 * that touch views run theirs on the main thread.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.kyleduo.switchbutton.SwitchButton;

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
 * Being its own BeanHolder, HasViews and OnViewChangedListener lets the activity both supply views
 * to the notifier and receive the change callback.
 */
public final class DCCreateAdActivity_ extends DCCreateAdActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this instance alone; it only has listeners when onCreate runs registerViewListener
     * while it is the current notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so each class holds at most one bean and a later put replaces the earlier
     * one.
     */
    public final Map<Class<?>, Object> biRegistry_ = new HashMap<Class<?>, Object>();

    /**
     * Returns null for a class never put; the cast is unchecked, so a mismatched bean only fails
     * where the caller uses the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) biRegistry_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        biRegistry_.put(clazz, bean);
    }

    /**
     * The order matters: registration must happen while the notifier is current, and
     * setContentView must come after it so the view callback has a listener to reach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back, leaving the shared current notifier
        // unchanged once onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set; the layout's notification does not depend on this
        // because setContentView notifies the field directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates the layout, which through the override below triggers onViewChanged and so
        // binds every field.
        setContentView(R.layout.activity_dc_create_ad);
    }

    /**
     * Adds this activity as a listener to whichever notifier is current, so it only reaches
     * onViewChanged_ when called inside the swap in onCreate.
     */
    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Lets onViewChanged fetch views from the activity's own content; an id absent from the layout
     * yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * All three overloads notify after the superclass has installed the content, so lookups in
     * onViewChanged see the new hierarchy; setting content again rebinds fields and attaches new
     * listeners.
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
     * Each lookup is assigned even when it returns null, so a field whose id is missing from the
     * layout stays null rather than keeping an old view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        debitTab = ((TextView) hasViews.internalFindViewById(R.id.tv_segment_debit));
        creditTab = ((TextView) hasViews.internalFindViewById(R.id.tv_segment_credit));
        typeLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_dc_type));
        pledgeCoinTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_pledge_coin_title));
        amountTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_pledge_coin_amount_title));
        pledgeAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_pledge_coin_amount));
        balanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        durationText = ((TextView) hasViews.internalFindViewById(R.id.tv_expire));
        pledgeRateText = ((TextView) hasViews.internalFindViewById(R.id.tv_pledge_rate));
        dayRateText = ((TextView) hasViews.internalFindViewById(R.id.tv_day_rate));
        extraText = ((TextView) hasViews.internalFindViewById(R.id.tv_call_margin_title));
        estimateText = ((TextView) hasViews.internalFindViewById(R.id.tv_interest));
        // Looked up but not bound to any field
        TextView feeText = (TextView) hasViews.internalFindViewById(R.id.tv_fee);
        agreementText = ((TextView) hasViews.internalFindViewById(R.id.tv_term));
        amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_dc_amount));
        supportAmountInput = ((EditText) hasViews.internalFindViewById(R.id.et_dc_part_amount));
        debitCoinButton = ((Button) hasViews.internalFindViewById(R.id.btn_dc_coin));
        pledgeCoinButton = ((Button) hasViews.internalFindViewById(R.id.btn_pledge_coin));
        commitButton = ((Button) hasViews.internalFindViewById(R.id.btn_publications_ad));
        firstSwitch = ((SwitchButton) hasViews.internalFindViewById(R.id.sw_part));
        secondSwitch = ((SwitchButton) hasViews.internalFindViewById(R.id.sw_call_margin));
        debitLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_call_margin));
        advancedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_dc_part));
        creditLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_fee));
        agreeCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.cb_term));
        // These rows are only needed as click targets, so they stay local instead of being stored.
        View expireLayout = hasViews.internalFindViewById(R.id.rl_expire);
        View pledgeRateLayout = hasViews.internalFindViewById(R.id.rl_pledge_rate);
        View dayRateLayout = hasViews.internalFindViewById(R.id.rl_day_rate);
        View partTitle = hasViews.internalFindViewById(R.id.tv_part_title);
        View termLayout = hasViews.internalFindViewById(R.id.ll_term);
        View termRowLayout = hasViews.internalFindViewById(R.id.rl_term);
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids just leaves that action unwired instead of throwing.
        if (debitTab != null) {
            debitTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.debitTab();
                }
            });
        }
        if (creditTab != null) {
            creditTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.creditTab();
                }
            });
        }
        if (firstSwitch != null) {
            firstSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.toggleAdvanced();
                }
            });
        }
        if (secondSwitch != null) {
            secondSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.toggleAutoRenew();
                }
            });
        }
        if (debitCoinButton != null) {
            debitCoinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onDebitCoinClick();
                }
            });
        }
        if (amountTitle != null) {
            amountTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.showPledgeMessage();
                }
            });
        }
        if (expireLayout != null) {
            expireLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onExpireClick();
                }
            });
        }
        if (pledgeRateLayout != null) {
            pledgeRateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onPledgeRateClick();
                }
            });
        }
        if (dayRateLayout != null) {
            dayRateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onDayRateClick();
                }
            });
        }
        if (partTitle != null) {
            partTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.showPartMessage();
                }
            });
        }
        if (extraText != null) {
            extraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.showCoverMessage();
                }
            });
        }
        if (pledgeCoinButton != null) {
            pledgeCoinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onPledgeCoinClick();
                }
            });
        }
        // The check box, both term rows and the agreement text all route to onAgreeClick, so
        // tapping any of them has the same effect.
        if (agreeCheckBox != null) {
            agreeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onAgreeClick();
                }
            });
        }
        if (termLayout != null) {
            termLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onAgreeClick();
                }
            });
        }
        if (termRowLayout != null) {
            termRowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onAgreeClick();
                }
            });
        }
        if (agreementText != null) {
            agreementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onAgreeClick();
                }
            });
        }
        if (commitButton != null) {
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DCCreateAdActivity_.this.onCommitClick();
                }
            });
        }
        // Called last, after every field above has been assigned and every listener attached, so
        // whatever it does with these views sees them bound.
        initViews();
    }

    /**
     * Returns at once; the superclass body runs later on a BackgroundExecutor thread, so callers
     * cannot rely on its result being ready when this call ends.
     */
    @Override
    public void loadDebitCoins() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DCCreateAdActivity_.super.loadDebitCoins();
                } catch (Throwable e) {
                    // Any throwable from the superclass body is passed to the default
                    // uncaught-exception handler instead of being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadPledgeCoins() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DCCreateAdActivity_.super.loadPledgeCoins();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the superclass body on the main thread, since it updates views and may be reached from
     * the background loaders.
     */
    @Override
    public void updateEstimatedAmount(final String message) {
        // Run directly when already on the main thread, otherwise post to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateEstimatedAmount(message);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DCCreateAdActivity_.super.updateEstimatedAmount(message);
            }
        }, 0L);
    }

    @Override
    public void submitAd() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DCCreateAdActivity_.super.submitAd();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same hand-off as updateEstimatedAmount: a main-thread caller sees the effect before this
     * returns, while a background caller returns at once and the update runs later on the main
     * thread.
     */
    @Override
    public void updateCoinHint() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateCoinHint();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DCCreateAdActivity_.super.updateCoinHint();
            }
        }, 0L);
    }

    @Override
    public void updatePledgeAmountText() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updatePledgeAmountText();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DCCreateAdActivity_.super.updatePledgeAmountText();
            }
        }, 0L);
    }

    /**
     * A background task that calls this gets back before the loading indicator is actually
     * dismissed, since the dismissal is posted to the main thread.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DCCreateAdActivity_.super.dismissLoading();
            }
        }, 0L);
    }

    @Override
    public void loadBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DCCreateAdActivity_.super.loadBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadCreditCoins() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DCCreateAdActivity_.super.loadCreditCoins();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both pledge calculations run off the main thread like the loaders; any view updates they
     * need have to go through main-thread methods such as updatePledgeAmountText.
     */
    @Override
    public void calcCreditPledge() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DCCreateAdActivity_.super.calcCreditPledge();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void calcDebitPledge() {
        // The superclass body runs on a worker thread, so any change it makes to shared fields is
        // not ordered with main-thread reads except through the posted UI methods.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DCCreateAdActivity_.super.calcDebitPledge();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setupAgreementUi() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setupAgreementUi();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DCCreateAdActivity_.super.setupAgreementUi();
            }
        }, 0L);
    }

    /**
     * Main-thread hand-off like the methods above, so it can be called from the background loaders
     * once their data arrives.
     */
    @Override
    public void refreshUi() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshUi();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DCCreateAdActivity_.super.refreshUi();
            }
        }, 0L);
    }

    /**
     * Posted to the main thread when reached from a worker, such as a task started by submitAd, so
     * any navigation from it runs on the main thread.
     */
    @Override
    public void openAdDetail() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openAdDetail();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DCCreateAdActivity_.super.openAdDetail();
            }
        }, 0L);
    }

    /**
     * Entry point for callers: returns a builder targeting this class, which they configure and
     * then start.
     */
    public static DCCreateAdActivity_.IntentBuilder_ intent(Context context) {
        return new DCCreateAdActivity_.IntentBuilder_(context);
    }

    /**
     * Carries the fragment that should receive the result, if any; the support fragment takes
     * precedence over the platform one when both are set.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<DCCreateAdActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DCCreateAdActivity_.class);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then the
         * context when it is an Activity, and otherwise a plain start.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // On this path the stored launch options are not passed along, unlike the other three
            // branches.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // Reached only with a non-Activity context, for example a Service:
                        // requestCode is dropped, so no result comes back to anyone.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every branch so callers can chain follow-up steps on the same context.
            return new PostActivityStarter(context);
        }

    }

}
