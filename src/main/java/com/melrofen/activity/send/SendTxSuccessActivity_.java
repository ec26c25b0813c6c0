/*
 * Runs the parent transaction-result screen on the AndroidAnnotations runtime. It copies intent
 * extras into the parent's fields, inflates the layout, binds views and click handlers once
 * content is set, and moves chosen parent methods onto a background executor or the UI thread.
 * Control flows onCreate, then init_ (register as view listener and read extras), then the parent
 * onCreate, then setContentView, then onViewChanged, then afterViews. A class-keyed bean map holds
 * shared instances. The nested IntentBuilder_ starts this screen using the same extra keys that
 * rebuildExtras_ reads.
 */
package com.melrofen.activity.send;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.AdvertiseModel;
import com.melrofen.model.SendTxSuccessAd;
import com.walletconnect.SendTxSuccessActivity;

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

public final class SendTxSuccessActivity_
    extends SendTxSuccessActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; the listener registered in init_ attaches here because onCreate
     * installs this notifier as the current one first.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this activity's notifier before init_ so the registration in init_ lands on it.
        // Extras are also read before the parent onCreate, so the parent already sees coinCode,
        // txHash and the other fields. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after the parent onCreate returns, so view binding and afterViews
        // run after the parent's own setup.
        setContentView(R.layout.activity_send_tx_success);
    }

    /**
     * Each setContentView overload notifies listeners, so views rebind after any content change.
     * Calling it twice rebinds the fields and replaces the click listeners.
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
     * Re-reads extras from the new intent. A key missing from that intent leaves the field's
     * earlier value in place, because rebuildExtras_ assigns only keys that are present.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        rebuildExtras_();
    }

    /**
     * One bean per class: putBean with an existing class overwrites it. getBean returns null for
     * an unknown class, and its unchecked cast means a mismatched type fails only where the caller
     * uses the result.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Null extras change nothing. Otherwise each field is set only when its key exists, so an
     * absent key keeps the current value, which is the field default on the first call from init_.
     * For example, an intent carrying only txHash updates txHash alone.
     */
    public final void rebuildExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("coinCode")) {
                this.coinCode = extras.getString("coinCode") ;
            }
            if (extras.containsKey("decimal")) {
                this.decimal = extras.getInt("decimal") ;
            }
            if (extras.containsKey("txHash")) {
                this.txHash = extras.getString("txHash") ;
            }
            if (extras.containsKey("sendAmount")) {
                this.sendAmount = extras.getString("sendAmount") ;
            }
            if (extras.containsKey("targetAddress")) {
                this.targetAddress = extras.getString("targetAddress") ;
            }
            if (extras.containsKey("memoInfo")) {
                this.memoInfo = extras.getString("memoInfo") ;
            }
            if (extras.containsKey("isLightning")) {
                this.isLightning = extras.getBoolean("isLightning") ;
            }
            if (extras.containsKey("isMultSend")) {
                this.isMultSend = extras.getBoolean("isMultSend") ;
            }
            if (extras.containsKey("isOpCoinToken")) {
                this.isOpCoinToken = extras.getBoolean("isOpCoinToken") ;
            }
            if (extras.containsKey("tokenCode")) {
                this.tokenCode = extras.getString("tokenCode") ;
            }
            if (extras.containsKey("isOasisTestnet")) {
                this.isOasisTestnet = extras.getBoolean("isOasisTestnet") ;
            }
            if (extras.containsKey("rpcTxExplorer")) {
                this.rpcTxExplorer = extras.getString("rpcTxExplorer") ;
            }
            if (extras.containsKey("isRpc")) {
                this.isRpc = extras.getBoolean("isRpc") ;
            }
        }
    }

    /**
     * Registers this activity with whichever notifier is current. During onCreate that is
     * onViewChangedNotifier_, so onViewChanged fires on every setContentView.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        rebuildExtras_();
    }

    /**
     * Entry points for starting this screen; the Fragment form lets results return to that
     * fragment.
     */
    public static SendTxSuccessActivity_ .IntentBuilder_ intent(Context context) {
        return new SendTxSuccessActivity_ .IntentBuilder_(context);
    }

    public static SendTxSuccessActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SendTxSuccessActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Looks up each view by id. An id absent from the layout yields null, which is why each
     * listener below is attached only after a null check.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = hasViews.internalFindViewById(R.id.tv_title)
        ;tvFinish = hasViews.internalFindViewById(R.id.tv_finish)
        ;tvViewTx = hasViews.internalFindViewById(R.id.tv_view_tx)
        ;ivStateLogo = hasViews.internalFindViewById(R.id.iv_state_logo)
        ;tvSendState = hasViews.internalFindViewById(R.id.tv_send_state)
        ;tvSendAmountUnit = hasViews.internalFindViewById(R.id.tv_send_amount_unit)
        ;tvSendAmount = hasViews.internalFindViewById(R.id.tv_send_amount)
        ;clAddress = hasViews.internalFindViewById(R.id.cl_address)
        ;tvSendAddressLabel = hasViews.internalFindViewById(R.id.tv_send_address_label)
        ;tvSendAddress = hasViews.internalFindViewById(R.id.tv_send_address)
        ;ivIconListArrow = hasViews.internalFindViewById(R.id.iv_icon_list_arrow)
        ;llSendMemo = hasViews.internalFindViewById(R.id.ll_send_memo)
        ;TextView tvSendMemoLabel = hasViews.internalFindViewById(R.id.tv_send_memo_label)
        ;tvSendMemo = hasViews.internalFindViewById(R.id.tv_send_memo)
        ;TextView tvAdInvestment = hasViews.internalFindViewById(R.id.tv_ad_investment)
        ;ConstraintLayout clAdvertising = hasViews.internalFindViewById(R.id.cl_advertising)
        ;viewPager = hasViews.internalFindViewById(R.id.view_pager)
        ;refresher = hasViews.internalFindViewById(R.id.refresher)
        ;
        // Each click handler delegates to a parent method, and the lookup is by the outer activity
        // so the call reaches this instance.
        if (tvFinish!= null) {
            tvFinish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SendTxSuccessActivity_ .this.onFinishClick();
                }

            });
        }
        if (tvSendAddress!= null) {
            tvSendAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SendTxSuccessActivity_ .this.onSendAddressClick();
                }

            });
        }
        if (tvViewTx!= null) {
            tvViewTx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SendTxSuccessActivity_ .this.onViewTxClick();
                }

            });
        }
        if (clAddress!= null) {
            clAddress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SendTxSuccessActivity_ .this.onAddressLayoutClick();
                }

            });
        }
        // Called last, so afterViews sees every bound field and every attached listener.
        afterViews();
    }

    /**
     * The cast is unchecked. If the id names a view of another type, the ClassCastException
     * surfaces at the assignment in onViewChanged.
     */
    @Override
    public <T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SendTxSuccessActivity_ .IntentBuilder_>
    {

        /**
         * Framework fragment slot checked in startForResult.
         */
        public android.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SendTxSuccessActivity_ .class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment so
         * startForResult can route the result back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SendTxSuccessActivity_ .class);
            fragment_ = fragment;
        }

        /**
         * Each setter stores one extra. Its key string must match the one rebuildExtras_ checks,
         * or the value is silently ignored on arrival.
         */
        public SendTxSuccessActivity_ .IntentBuilder_ setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setDecimal(int decimal) {
            return super.extra("decimal", decimal);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setLightning(boolean isLightning) {
            return super.extra("isLightning", isLightning);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setMultSend(boolean isMultSend) {
            return super.extra("isMultSend", isMultSend);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setOasisTestnet(boolean isOasisTestnet) {
            return super.extra("isOasisTestnet", isOasisTestnet);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setOpCoinToken(boolean isOpCoinToken) {
            return super.extra("isOpCoinToken", isOpCoinToken);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setRpc(boolean isRpc) {
            return super.extra("isRpc", isRpc);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setMemoInfo(String memoInfo) {
            return super.extra("memoInfo", memoInfo);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setRpcTxExplorer(String rpcTxExplorer) {
            return super.extra("rpcTxExplorer", rpcTxExplorer);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setSendAmount(String sendAmount) {
            return super.extra("sendAmount", sendAmount);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setTargetAddress(String targetAddress) {
            return super.extra("targetAddress", targetAddress);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setTokenCode(String tokenCode) {
            return super.extra("tokenCode", tokenCode);
        }

        public SendTxSuccessActivity_ .IntentBuilder_ setTxHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        /**
         * The launch target is chosen in order: support fragment, framework fragment, then an
         * Activity context through ActivityCompat with lastOptions. Any other context uses plain
         * startActivity, which drops requestCode because only an activity can receive a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentSupport_!= null) {
                    fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned in every branch, so callers can chain post-start calls on the original
            // context.
            return new PostActivityStarter(context);
        }

    }

    /**
     * Runs the parent's loadAdvertise on the background executor and returns at once. A Throwable
     * is passed to the default uncaught-exception handler rather than being swallowed.
     */
    @Override
    public void loadAdvertise(final AdvertiseModel advertiseModel) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SendTxSuccessActivity_.super.loadAdvertise(advertiseModel);
                } catch (final Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    /**
     * Same background hand-off for loadAd. Callers must not expect the ad to be loaded when this
     * returns.
     */
    @Override
    public void loadAd() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SendTxSuccessActivity_.super.loadAd();
                } catch (final Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    /**
     * Parameters are final so the task can capture them. The parent's loadTxDetails runs later on
     * a worker thread with these values.
     */
    @Override
    public void loadTxDetails(final String tokenCode, final String txHash, final boolean isFireFlyTransfer) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SendTxSuccessActivity_.super.loadTxDetails(tokenCode, txHash, isFireFlyTransfer);
                } catch (final Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    /**
     * Moves refresh off the calling thread. Several calls can queue several parent refreshes.
     */
    @Override
    public void refresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SendTxSuccessActivity_.super.refresh();
                } catch (final Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    /**
     * Posts the parent's showAd to the UI thread, so a background loader can call it directly.
     */
    @Override
    public void showAd(final SendTxSuccessAd ad) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendTxSuccessActivity_.super.showAd(ad);
            }

        }, 0);
    }

    /**
     * Posts the state update to the UI thread with the captured startTime and flags, so the
     * parent's view changes happen on the main thread.
     */
    @Override
    public void updateSendState(final long startTime, final boolean isPendingFireflyTx, final boolean isSuccess) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendTxSuccessActivity_.super.updateSendState(startTime, isPendingFireflyTx, isSuccess);
            }

        }, 0);
    }

}
