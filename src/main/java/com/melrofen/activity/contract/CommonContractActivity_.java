/*
 * Extends the contract-call screen activity with intent-extra loading, view binding and moves
 * between threads. onCreate makes this activity's notifier current and runs init_, which creates
 * prefs, registers the listener and reads the commonContracts and isEosMapping extras. It then
 * runs the superclass onCreate and sets the layout, which fires onViewChanged to bind views,
 * attach click handlers and call setupToolbar and init. sendContractCall, sendWithMemo,
 * buildContractCall and loadEosAccount run their superclass versions on a background thread, while
 * onContractChosen and showCallConfirm run on the main thread. setIntent reads the extras again,
 * and the nested builder can start from a Context or a support Fragment.
 */
package com.melrofen.activity.contract;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.model.CommonContract;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CommonContractActivity;

import java.util.ArrayList;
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
 * Subclass of CommonContractActivity that reads intent extras, binds views and runs several superclass calls on
 * background or main threads.
 */
public final class CommonContractActivity_ extends CommonContractActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance and fired by each setContentView overload. init_ registers
     * this activity on it while it is the current notifier.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans by class. A second putBean with the same class replaces the first, and a class that
     * was never stored gives null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public CommonContractActivity_()
    {
    }

    public static ContractIntentBuilder intentBuilder(Context context)
    {
        return new ContractIntentBuilder(context);
    }

    /**
     * Builder tied to a support fragment. The intent's context is that fragment's activity, and
     * startForResult launches through the fragment, so the result is delivered to the fragment's
     * onActivityResult.
     */
    public static ContractIntentBuilder intentBuilder(Fragment fragment)
    {
        return new ContractIntentBuilder(fragment);
    }

    @Override
    public void sendContractCall(TxService.TxSigningInfo txsigninginfo)
    {
        // Runs super.sendContractCall on a background thread and returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                // A Throwable from the superclass call never reaches the caller, which has already
                // returned. It is passed with the worker thread to the default uncaught-exception
                // handler.
                try {
                    CommonContractActivity_.super.sendContractCall(txsigninginfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void sendWithMemo(TxService.TxSigningInfo txsigninginfo, String walletPassword)
    {
        // The signing info and password are carried into the background task. The caller does not
        // wait for sendWithMemo to finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    CommonContractActivity_.super.sendWithMemo(txsigninginfo, walletPassword);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onContractChosen(int i)
    {
        // Posts to the main thread. onContractChosen is reached from onActivityResult and may be called from
        // background work.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                CommonContractActivity_.super.onContractChosen(i);
            }
        }, 0L);
    }

    @Override
    public void showCallConfirm(TxService.TxSigningInfo txsigninginfo)
    {
        // Posts super.showCallConfirm to the main thread with the same signing info.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                CommonContractActivity_.super.showCallConfirm(txsigninginfo);
            }
        }, 0L);
    }

    @Override
    public void buildContractCall()
    {
        // Background run of super.buildContractCall. The caller does not wait.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    CommonContractActivity_.super.buildContractCall();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void loadEosAccount()
    {
        // Background run of super.loadEosAccount. The caller does not wait.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try {
                    CommonContractActivity_.super.loadEosAccount();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public final void init_(Bundle bundle)
    {
        // prefs is created before super.onCreate and before views bind, so both the superclass
        // onCreate and onViewChanged can use it.
        prefs = new AppPreferences_(this);
        // Registration goes to the notifier that is current, and onCreate has already made that
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so superclass code already sees commonContracts and isEosMapping.
        readIntentExtras();
    }

    /**
     * Called from init_ and again from setIntent. On the setIntent path only these fields change:
     * no views are rebound here and init is not run again.
     */
    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras, commonContracts and isEosMapping keep their field defaults. Each key is read only if present, so
        // a missing key leaves the current value.
        if(bundle != null)
        {
            if(bundle.containsKey("commonContracts"))
                commonContracts = (ArrayList)bundle.getSerializable("commonContracts");
            if(bundle.containsKey("isEosMapping"))
                isEosMapping = bundle.getBoolean("isEosMapping");
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast of whatever putBean stored for that class, or null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Returns null when the id is not in the current content view. The listener wiring in
        // onViewChanged checks for that.
        return findViewById(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The superclass sees every result first, including request 1121. Only the result code is
        // forwarded: a result with request 1121 and result code 3 leads to onContractChosen(3),
        // and the returned Intent is not passed on.
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1121 is forwarded, with its result code. onContractChosen then runs later on the
        // main thread.
        if(requestCode == 1121)
            onContractChosen(resultCode);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Views are bound in onViewChanged once the content view has been set
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Must come before super.onCreate, and while this activity's notifier is current, for the
        // reasons given in init_.
        init_(bundle);
        super.onCreate(bundle);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // attach here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below fires the notifier, so views are bound and init has run before
        // onCreate returns.
        setContentView(R.layout.activity_common_contract);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup returns null when the layout lacks that id, and the field then holds null.
        selectContractLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_select_contract);
        paramsLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_params);
        contractParamsLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_contract_params);
        eosAccountLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_eos_account);
        contractNameText = (TextView)hasviews.internalFindViewById(R.id.tv_contract_name);
        contractAddressText = (TextView)hasviews.internalFindViewById(R.id.tv_contract_address);
        contractParamsText = (TextView)hasviews.internalFindViewById(R.id.tv_contract_params);
        titleText = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        accountNameText = (TextView)hasviews.internalFindViewById(R.id.tv_account_name);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        sureButton = (Button)hasviews.internalFindViewById(R.id.btn_sure);
        // The arrow image is looked up but is neither stored nor given a handler.
        ImageView imageview = (ImageView)hasviews.internalFindViewById(R.id.iv_arrow);
        // Each non-null view gets a handler that calls one superclass method: the account row
        // calls onEosAccountClick, the select row calls onSelectContractClick and the button calls
        // onSureClick.
        if(eosAccountLayout != null)
            eosAccountLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onEosAccountClick();
                }
            });
        if(selectContractLayout != null)
            selectContractLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSelectContractClick();
                }
            });
        if(sureButton != null)
            sureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSureClick();
                }
            });
        // Unlike the other handlers, this one passes the tapped view on, so onContractAddressClick
        // receives contractAddressText itself.
        if(contractAddressText != null)
            contractAddressText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onContractAddressClick(view);
                }
            });
        // setupToolbar and then init run only after every field and listener is set. Replacing the content
        // view runs both again.
        setupToolbar();
        init();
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
        // Fires only after the superclass has installed the layout, so onViewChanged searches the
        // new views.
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
        // The new intent is stored first, so readIntentExtras reads its extras and not the old
        // ones.
        super.setIntent(intent);
        readIntentExtras();
    }

    public static class ContractIntentBuilder extends ActivityIntentBuilder<ContractIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Launches through the first of these that is set: support fragment, platform
            // fragment, then the context if it is an Activity. The Fragment constructor sets
            // fragmentSupport, so those launches take the first branch, which does not pass
            // lastOptions. A plain Context cannot receive a result, so the last branch ignores the
            // request code.
            if(fragmentSupport != null)
                fragmentSupport.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // The returned starter wraps the same context, for calls made after the launch.
            return new PostActivityStarter(context);
        }

        public android.app.Fragment fragment;
        public Fragment fragmentSupport;

        public ContractIntentBuilder withContracts(ArrayList<CommonContract> arraylist)
        {
            // Uses the same key that readIntentExtras looks for. No method here sets isEosMapping,
            // so a launch through this builder carries that extra only if it is added through the
            // inherited extra methods.
            return super.extra("commonContracts", arraylist);
        }

        public ContractIntentBuilder(Context context)
        {
            super(context, CommonContractActivity_.class);
        }

        public ContractIntentBuilder(Fragment fragment1)
        {
            // Takes the context from the fragment's activity, then records the fragment so
            // startForResult launches through it.
            super(fragment1.getActivity(), CommonContractActivity_.class);
            fragmentSupport = fragment1;
        }
    }

}
