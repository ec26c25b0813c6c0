/*
 * Extends a lottery activity screen in three ways: it finds its views and wires click handlers
 * once the layout is set, it reads the lotteryActivity extra from the intent, and it moves two
 * base methods onto the right thread. onCreate makes this instance's notifier current, registers
 * with it in init, runs the base onCreate, restores the previous notifier and only then sets the
 * layout. Every setContentView overload calls notifyViewChanged on that notifier, and the notifier
 * calls back into onViewChanged. loadActivity hands its work to a background executor and
 * showActivity runs on the main thread. EasterIntentBuilder starts this screen from a support
 * fragment, a platform fragment, an activity or any other context.
 */
package com.melrofen.activity.lottery;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.lottery.LotteryActivity;
import com.walletconnect.EasterActivity;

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
 * Adds view binding, click handlers and thread dispatch on top of EasterActivity. The view fields stay null
 * until setContentView runs, and onCreate calls it last.
 */
public final class EasterActivity_ extends EasterActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * onCreate registers this activity on this notifier while the notifier is current, and every
     * setContentView overload calls notifyViewChanged on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * putBean stores values here keyed by class and getBean reads them back, so a key that was
     * never put returns null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public EasterActivity_()
    {
    }

    public static EasterIntentBuilder createIntentBuilder(Context context)
    {
        // The builder targets EasterActivity_ rather than the base class, so the started screen
        // gets this binding and thread dispatch.
        return new EasterIntentBuilder(context);
    }

    public final void init(Bundle bundle)
    {
        // Registration reaches onViewChangedNotifier_ only because onCreate calls init while that
        // notifier is current, between its two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        // An intent without extras gives null here, which is why the check below tests for null
        // before the key.
        Bundle bundle = getIntent().getExtras();
        // lotteryActivity is only overwritten when the key is present, so a later intent without
        // "lotteryActivity" keeps the earlier value.
        if (bundle != null && bundle.containsKey("lotteryActivity"))
            lotteryActivity = (LotteryActivity)bundle.getSerializable("lotteryActivity");
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        // The cast is unchecked, so a value put under a different type fails only where the caller
        // uses it.
        return (T)beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // onViewChanged looks up views through this method, so the lookups search the activity's
        // current content view.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Keeping the returned notifier lets the base onCreate run while this instance's notifier
        // is current, and the old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after super.onCreate. setContentView fires onViewChanged, which assigns
        // the view fields and then calls initViews.
        setContentView(R.layout.activity_easter);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // An id missing from the layout yields null. The cast throws only if the id belongs to a
        // view of another type.
        toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        diceView = (TextView)hasViews.internalFindViewById(R.id.tv_dice);
        lotteryView = (TextView)hasViews.internalFindViewById(R.id.tv_lottery);
        picView = (ImageView)hasViews.internalFindViewById(R.id.iv_pic);
        logoView = (ImageView)hasViews.internalFindViewById(R.id.iv_logo);
        // The rules view is only needed for its listener, so it stays a local variable rather than
        // a field.
        View view = hasViews.internalFindViewById(R.id.tv_rules);
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onRulesClick();
                }

            });
        if (diceView != null)
            diceView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onDiceClick();
                }

            });
        if (lotteryView != null)
            lotteryView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onLotteryClick();
                }

            });
        // This runs only after every field above is assigned. Each setContentView call repeats the
        // whole binding and calls initViews again.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int id)
    {
        super.setContentView(id);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // This keeps lotteryActivity in step with the replacement intent, subject to the missing-key rule in
        // readIntentExtras.
        readIntentExtras();
    }

    // Runs the base implementation on a background thread.
    @Override
    public void loadActivity()
    {
        // The empty id and empty serial with zero delay let the task start as soon as the executor
        // allows, without queueing behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EasterActivity_.super.loadActivity();
                }
                catch (Throwable throwable)
                {
                    // Anything the base method throws goes to the default uncaught handler on the
                    // worker thread instead of being swallowed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the base implementation on the UI thread.
    @Override
    public void showActivity()
    {
        // On the main thread the base showActivity runs inline and synchronously. From any other thread it
        // is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showActivity();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                // The qualified EasterActivity_.super is required here, because a plain super
                // inside the anonymous Runnable would not reach the activity's base method.
                EasterActivity_.super.showActivity();
            }

        }, 0L);
    }


    public static class EasterIntentBuilder extends ActivityIntentBuilder<EasterIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // The starter is chosen in this order: support fragment, then platform fragment, then
            // Activity context, then a plain startActivity. Only the support-fragment path drops
            // lastOptions. A non-Activity context starts the screen without any request code, so
            // no result comes back.
            if (supportFragment_ != null)
                supportFragment_.startActivityForResult(intent, requestCode);
            else
            if (fragment_ != null)
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            else
            if (context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // The returned starter wraps the same context the builder was created with, whichever
            // path started the activity.
            return new PostActivityStarter(context);
        }

        public EasterIntentBuilder(Context context)
        {
            super(context, EasterActivity_.class);
        }

    }

}
