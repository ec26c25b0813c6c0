package com.melrofen.activity.coin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated classes for Android Annotations: reads the type and coinsJson extras, binds the views
 * and the OK click, runs registerCoins in the background and the screen updates on the UI thread.
 */
public final class RegisterCoinActivity_ extends RegisterCoinActivity implements HasViews, OnViewChangedListener {
    public static final String TYPE_EXTRA = "type";
    public static final String COINS_JSON_EXTRA = "coinsJson";

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register_coin);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = (CreateWalletCoinsActivity.Type) extras_.getSerializable(TYPE_EXTRA);
            }
            if (extras_.containsKey(COINS_JSON_EXTRA)) {
                coinsJson = extras_.getString(COINS_JSON_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterCoinActivity_.this.onOkClicked();
                }
            });
        }
        initViews();
    }

    @Override
    public void registerCoins() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RegisterCoinActivity_.super.registerCoins();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshList() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegisterCoinActivity_.super.refreshList();
            }
        }, 0L);
    }

    @Override
    public void onRegisterFinished(final boolean allDone) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegisterCoinActivity_.super.onRegisterFinished(allDone);
            }
        }, 0L);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, RegisterCoinActivity_.class);
        }

        public IntentBuilder_ type(CreateWalletCoinsActivity.Type type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public IntentBuilder_ coinsJson(String coinsJson) {
            return super.extra(COINS_JSON_EXTRA, coinsJson);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
