package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.User;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AvatarView;
import com.walletconnect.wv;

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

public final class PersonalInformationActivity_ extends wv
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static PersonalInformationActivityBuilder intentBuilder(Fragment fragment)
    {
        return new PersonalInformationActivityBuilder(fragment);
    }

    @Override
    public void A3()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.A3();
            }
        }, 0L);
    }

    @Override
    public void H3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.H3();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void I3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.I3();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void J3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.J3();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void K3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.K3();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void L3(final String userName)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.L3(userName);
            }
        }, 0L);
    }

    @Override
    public void M3(final String realName)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.M3(realName);
            }
        }, 0L);
    }

    @Override
    public void N3(final boolean show)
    {
        // off the main thread: post to the UI thread
        if(Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PersonalInformationActivity_.super.N3(show);
                }
            }, 0L);
            return;
        } else
        {
            super.N3(show);
            return;
        }
    }

    @Override
    public void O3(final User user)
    {
        if(Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PersonalInformationActivity_.super.O3(user);
                }
            }, 0L);
            return;
        } else
        {
            super.O3(user);
            return;
        }
    }

    @Override
    public void w3()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.w3();
            }
        }, 0L);
    }

    @Override
    public void x3()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.x3();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PersonalInformationActivity_.super.x3();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        return (T) beans_.get(beanClass);
    }

    public final void initActivity(Bundle bundle)
    {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // request code 12 hands its result code to G3
        if(i == 12)
            G3(j);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initActivity(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_personal_information);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        m = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        n = (TextView)hasviews.internalFindViewById(R.id.tv_user_name);
        p = (TextView)hasviews.internalFindViewById(R.id.tv_real_name);
        q = (TextView)hasviews.internalFindViewById(R.id.tv_gender);
        r = (TextView)hasviews.internalFindViewById(R.id.tv_phone);
        s = (TextView)hasviews.internalFindViewById(R.id.tv_accelerator);
        t = (TextView)hasviews.internalFindViewById(R.id.tv_uid);
        u = (TextView)hasviews.internalFindViewById(R.id.tv_uid_create_at);
        v = (AvatarView)hasviews.internalFindViewById(R.id.iv_avatar);
        w = (LinearLayout)hasviews.internalFindViewById(R.id.ll_avatar);
        x = (LinearLayout)hasviews.internalFindViewById(R.id.ll_user_name);
        y = (LinearLayout)hasviews.internalFindViewById(R.id.ll_real_name);
        z = (LinearLayout)hasviews.internalFindViewById(R.id.ll_gender);
        A = (LinearLayout)hasviews.internalFindViewById(R.id.ll_phone);
        B = (LinearLayout)hasviews.internalFindViewById(R.id.ll_accelerator);
        C = (LinearLayout)hasviews.internalFindViewById(R.id.v_delete_account);
        D = (ImageView)hasviews.internalFindViewById(R.id.iv_real_name);
        E = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        F = hasviews.internalFindViewById(R.id.line_tx_accelerator);
        View view = hasviews.internalFindViewById(R.id.v_shipping_address);
        if(w != null)
            w.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    B3();
                }
            });
        if(x != null)
            x.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    F3();
                }
            });
        if(z != null)
            z.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    C3();
                }
            });
        if(A != null)
            A.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    D3();
                }
            });
        if(y != null)
            y.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    E3();
                }
            });
        if(view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    Q3();
                }
            });
        if(C != null)
            C.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    P3();
                }
            });
        A3();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T obj)
    {
        beans_.put(beanClass, obj);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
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

    public static class PersonalInformationActivityBuilder extends ActivityIntentBuilder<PersonalInformationActivityBuilder>
    {

        public android.app.Fragment appFragment;
        public Fragment supportFragment;

        public PersonalInformationActivityBuilder(Fragment fragment)
        {
            super(fragment.getActivity(), PersonalInformationActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if(appFragment != null)
                appFragment.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }
    }

}
