/*
 * Wraps the personal-information screen so that user and account work runs on a background
 * executor and screen updates run on the main thread. onCreate swaps in a private
 * OnViewChangedNotifier while initActivity registers this activity and the base onCreate runs. The
 * later setContentView fires onViewChanged, which binds the views, attaches the row click handlers
 * and queues initViews. Some view methods post only when called off the main thread, while others
 * always post, and a result for EDIT_REQUEST is forwarded to onEditResult after the base handling.
 * No intent extras are read, and the nested builder only chooses who starts the activity.
 */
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
import com.walletconnect.PersonalInformationActivity;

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
 * Keeps the superclass behaviour and adds thread hops around it, plus view binding and click
 * wiring.
 */
public final class PersonalInformationActivity_ extends PersonalInformationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notified by each setContentView overload; its only registered listener is this activity.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; putBean replaces the earlier value for a class and getBean returns
     * null for a missing one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Only a fragment-based factory exists here, so the result always goes to that fragment when
     * started for a result.
     */
    public static PersonalInformationActivityBuilder intentBuilder(Fragment fragment)
    {
        return new PersonalInformationActivityBuilder(fragment);
    }

    @Override
    public void initViews()
    {
        // Posted even though onViewChanged calls it on the main thread, so the view setup runs
        // after onCreate has finished.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.initViews();
            }
        }, 0L);
    }

    @Override
    public void loadUser()
    {
        // An empty id and serial mean no id and no serialization, so loadUser may overlap with the
        // other background tasks of this class.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.loadUser();
                }
                catch(Throwable throwable)
                {
                    // Forwards any failure to the process-wide default handler instead of letting
                    // it vanish on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void loadUserName()
    {
        // Runs the username lookup off the main thread; its result is expected to come back
        // through showUserName, which posts to the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.loadUserName();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void loadRealName()
    {
        // Same background pattern as loadUserName, paired with showRealName for display.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.loadRealName();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void deleteAccount()
    {
        // Deleting the account blocks, so it runs in the background; the outcome reaches the
        // screen through onAccountDeleted or onDeleteFailed, both of which run on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.deleteAccount();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void checkCloseAccount()
    {
        // The close-account check runs in the background; confirmDeleteAccount posts any follow-up
        // prompt back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalInformationActivity_.super.checkCloseAccount();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void confirmDeleteAccount()
    {
        // Always posted, so the confirmation runs on the main thread even when a background task
        // triggers it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.confirmDeleteAccount();
            }
        }, 0L);
    }

    @Override
    public void showUserName(final String userName)
    {
        // The value is captured as a final parameter, so the posted task shows the value from the
        // time of the call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.showUserName(userName);
            }
        }, 0L);
    }

    @Override
    public void showRealName(final String realName)
    {
        // Same posting pattern as showUserName, for the real-name value.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.showRealName(realName);
            }
        }, 0L);
    }

    @Override
    public void showRefreshing(final boolean show)
    {
        // off the main thread: post to the UI thread
        if(Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            // The boolean is captured, so a quick show(true) then show(false) from a background
            // thread run in that order on the main thread.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PersonalInformationActivity_.super.showRefreshing(show);
                }
            }, 0L);
            return;
        } else
        {
            super.showRefreshing(show);
            return;
        }
    }

    @Override
    public void showUser(final User user)
    {
        // A main-thread caller updates the views at once; a background caller such as loadUser has
        // the update posted.
        if(Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PersonalInformationActivity_.super.showUser(user);
                }
            }, 0L);
            return;
        } else
        {
            super.showUser(user);
            return;
        }
    }

    @Override
    public void onAccountDeleted()
    {
        // Always posted, never run inline, even on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalInformationActivity_.super.onAccountDeleted();
            }
        }, 0L);
    }

    @Override
    public void onDeleteFailed()
    {
        // Reversed test compared with showUser: a direct call on the main thread, otherwise a post
        // with no delay.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onDeleteFailed();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    PersonalInformationActivity_.super.onDeleteFailed();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // An unchecked cast that relies on putBean having stored a value of the requested class.
        return (T) beans_.get(beanClass);
    }

    public final void initActivity(Bundle bundle)
    {
        // Runs before super.onCreate so that the listener registration goes to the notifier that
        // onCreate swapped in.
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The superclass handles the result first, so any dispatch it does happens before the
        // edit-specific handling; other request codes stop here.
        super.onActivityResult(requestCode, resultCode, intent);
        // request code 12 hands its result code to onEditResult
        if(requestCode == EDIT_REQUEST)
            onEditResult(resultCode);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is saved and put back after super.onCreate, which limits the
        // private notifier to initialization.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initActivity(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Called after the base onCreate; this fires onViewChanged, so the view fields are still
        // null while the base onCreate runs.
        setContentView(R.layout.activity_personal_information);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup returns null when the layout lacks the id, and the fields keep that null.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        userNameText = (TextView)hasviews.internalFindViewById(R.id.tv_user_name);
        realNameText = (TextView)hasviews.internalFindViewById(R.id.tv_real_name);
        genderText = (TextView)hasviews.internalFindViewById(R.id.tv_gender);
        phoneText = (TextView)hasviews.internalFindViewById(R.id.tv_phone);
        acceleratorText = (TextView)hasviews.internalFindViewById(R.id.tv_accelerator);
        uidText = (TextView)hasviews.internalFindViewById(R.id.tv_uid);
        uidCreateAtText = (TextView)hasviews.internalFindViewById(R.id.tv_uid_create_at);
        avatarView = (AvatarView)hasviews.internalFindViewById(R.id.iv_avatar);
        avatarLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_avatar);
        userNameLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_user_name);
        realNameLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_real_name);
        genderLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_gender);
        phoneLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_phone);
        acceleratorLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_accelerator);
        deleteAccountLayout = (LinearLayout)hasviews.internalFindViewById(R.id.v_delete_account);
        realNameIcon = (ImageView)hasviews.internalFindViewById(R.id.iv_real_name);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        txAcceleratorLine = hasviews.internalFindViewById(R.id.line_tx_accelerator);
        // The shipping-address row is kept only as a local, because it is used for nothing but its
        // click listener.
        View view = hasviews.internalFindViewById(R.id.v_shipping_address);
        // Each row gets a listener only when it exists in the layout; acceleratorLayout and
        // realNameIcon are bound but get no click handler here.
        if(avatarLayout != null)
            avatarLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    llAvatar();
                }
            });
        if(userNameLayout != null)
            userNameLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    llUserName();
                }
            });
        if(genderLayout != null)
            genderLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    llGender();
                }
            });
        if(phoneLayout != null)
            phoneLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    llPhone();
                }
            });
        if(realNameLayout != null)
            realNameLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    llRealName();
                }
            });
        if(view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    vShippingAddress();
                }
            });
        if(deleteAccountLayout != null)
            deleteAccountLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    vDeleteAccount();
                }
            });
        // Called last so that every field above is bound; it posts, so the setup runs after this
        // callback returns.
        initViews();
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
        // Each overload notifies after the superclass installs the content, so onViewChanged sees
        // the new view tree.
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

    /**
     * Started only from a support fragment; it adds no extras, so the target reads none.
     */
    public static class PersonalInformationActivityBuilder extends ActivityIntentBuilder<PersonalInformationActivityBuilder>
    {

        public android.app.Fragment appFragment;
        public Fragment supportFragment;

        public PersonalInformationActivityBuilder(Fragment fragment)
        {
            // The fragment's activity supplies the context, and the fragment is kept as the target
            // for the result.
            super(fragment.getActivity(), PersonalInformationActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Tries the support fragment, then the platform fragment, then an Activity context; a
            // plain start without a request code is the last resort.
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
