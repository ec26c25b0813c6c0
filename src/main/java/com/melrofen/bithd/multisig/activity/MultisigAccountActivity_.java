package com.melrofen.bithd.multisig.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.walletconnect.MultisigAccountActivity;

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

public final class MultisigAccountActivity_ extends MultisigAccountActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public void loadAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigAccountActivity_.super.loadAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onAccountLoaded(final MultisigAccount result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAccountLoaded(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigAccountActivity_.super.onAccountLoaded(result);
                }
            }, 0L);
        }
    }

    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("accountId")) {
                accountId = extras_.getInt("accountId");
            }
            if (extras_.containsKey("coinDetail")) {
                coinDetail = ((MultisigCoinDetail) extras_.getSerializable("coinDetail"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_multisig_account);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        coinNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_name));
        balanceView = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        ethereumInfoView = ((TextView) hasViews.internalFindViewById(R.id.tv_ethereum_info));
        View view_tv_receive = hasViews.internalFindViewById(R.id.tv_receive);
        View view_tv_send = hasViews.internalFindViewById(R.id.tv_send);
        View view_tv_verify_address = hasViews.internalFindViewById(R.id.tv_verify_address);
        if (view_tv_receive != null) {
            view_tv_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReceiveClicked();
                }
            });
        }
        if (view_tv_send != null) {
            view_tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSendClicked();
                }
            });
        }
        if (view_tv_verify_address != null) {
            view_tv_verify_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVerifyAddressClicked();
                }
            });
        }
        if (ethereumInfoView != null) {
            ethereumInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEthereumInfoClicked();
                }
            });
        }
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static MultisigAccountActivity_.IntentBuilder intentBuilder(Context context) {
        return new MultisigAccountActivity_.IntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<MultisigAccountActivity_.IntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MultisigAccountActivity_.class);
        }

        public MultisigAccountActivity_.IntentBuilder withAccountId(int accountId) {
            return super.extra("accountId", accountId);
        }

        public MultisigAccountActivity_.IntentBuilder withCoinDetail(MultisigCoinDetail coinDetail) {
            return super.extra("coinDetail", coinDetail);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
