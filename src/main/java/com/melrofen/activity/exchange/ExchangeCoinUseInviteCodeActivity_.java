/*
 * Hosts an invite-code entry screen, binding its views and moving inherited methods onto the right
 * thread. onCreate swaps in this instance's view-change notifier around init_ and super.onCreate,
 * then sets the layout. Setting the layout fires onViewChanged, which binds the code field and
 * button and attaches the use-code and scan click handlers before calling initViews. submitCode
 * runs on a background executor, and its outcome handlers, onCodeAccepted and onCodeRejected, are
 * brought back to the main thread. A scan result is routed from onActivityResult to onScanResult.
 */
package com.melrofen.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.ExchangeCoinUseInviteCodeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExchangeCoinUseInviteCodeActivity_ extends ExchangeCoinUseInviteCodeActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key; a second putBean for the same class replaces the first, and
     * getBean returns null for an absent class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void submitCode(final String code) {
        // The code string is captured as a final parameter and handed to the parent's submitCode
        // on a background thread; any Throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinUseInviteCodeActivity_.super.submitCode(code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCodeAccepted() {
        // Runs inline when already on the main thread and otherwise posts to UiThreadExecutor with
        // zero delay, so the parent's handler always runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinUseInviteCodeActivity_.super.onCodeAccepted();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinUseInviteCodeActivity_.super.onCodeAccepted();
                }
            }, 0L);
        }
    }

    @Override
    public void onCodeRejected() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinUseInviteCodeActivity_.super.onCodeRejected();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinUseInviteCodeActivity_.super.onCodeRejected();
                }
            }, 0L);
        }
    }

    public final void init_(Bundle savedInstanceState) {
        // Only registers the listener; this screen reads no intent extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN:
                // A null result intent, or one without extras, becomes an empty Bundle, so
                // onScanResult receives a null string instead of the lookup failing. For example,
                // a scan that returns no data gives onScanResult(resultCode, null).
                Bundle extras = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
                onScanResult(resultCode, extras.getString("result"));
                break;
            // Other request codes are handled only by super.onActivityResult.
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still triggers onViewChanged, because
        // setContentView notifies this instance's own notifier.
        setContentView(R.layout.activity_exchange_coin_use_invite_code);
    }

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

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        codeEdit = (EditText) hasViews.internalFindViewById(R.id.et_code);
        useCodeButton = (Button) hasViews.internalFindViewById(R.id.btn_use_code);
        // The scan button is needed only for its click handler, so it is kept in a local rather
        // than a field.
        View ibtnScan = hasViews.internalFindViewById(R.id.ibtn_scan);
        if (useCodeButton != null) {
            useCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeCoinUseInviteCodeActivity_.this.onUseCodeClick();
                }
            });
        }
        if (ibtnScan != null) {
            ibtnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExchangeCoinUseInviteCodeActivity_.this.onScanClick();
                }
            });
        }
        // Runs after both listeners are set, and again on every setContentView call.
        initViews();
    }
}
