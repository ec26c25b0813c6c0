/*
 * Wires up the avatar screen built on PersonalProfileAvatarActivity. onCreate makes this
 * instance's view notifier current and registers the activity on it in init_, then runs the
 * superclass setup, puts the previous notifier back and sets the layout. Setting the layout fires
 * notifyViewChanged, which lands in onViewChanged: the toolbar, image and two buttons are bound,
 * click handlers attached and initViews called, so those fields stay unset until the layout
 * exists. uploadAvatar runs on a worker thread, onActivityResult routes picker and camera results
 * by request code, and the nested builder starts the screen from a support fragment, fragment or
 * context.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.PersonalProfileAvatarActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalProfileAvatarActivity_ extends PersonalProfileAvatarActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; each setContentView overload notifies it once the
     * layout is in place, which is what drives onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by putBean and read by getBean, keyed by class; storing the same class twice
     * keeps only the last bean.
     */
    public final Map<Class<?>, Object> viewById_ = new HashMap();

    /**
     * The builder's intent targets this subclass rather than its superclass, so the wiring below
     * takes effect when the screen opens.
     */
    public static AvatarActivityBuilder builder(Context context)
    {
        return new AvatarActivityBuilder(context);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void uploadAvatar()
    {
        // Zero delay means the call returns at once and the superclass upload runs later on a
        // worker thread, where it must not touch views.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalProfileAvatarActivity_.super.uploadAvatar();
                }
                catch (Throwable throwable)
                {
                    // Any throwable from the upload goes to the default uncaught-exception handler
                    // instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Called from onCreate before super.onCreate, so the registration lands on this instance's
     * notifier, which replaceNotifier has just made current, and inputMethodManager is already set
     * while the superclass setup runs.
     */
    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Returns null for a class putBean never stored; the cast is unchecked, so a mismatched
        // type fails only where the result is used.
        return (T)viewById_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Used by onViewChanged for every lookup; yields null when the id is absent from the
        // current layout.
        return (T)findViewById(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request code 1 goes to onAlbumResult and 2 goes to onCameraResult, each with the result code and intent. Any
        // other code is ignored after the superclass has handled it.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode)
        {
        default:
            return;

        case REQUEST_ALBUM:
            onAlbumResult(resultCode, intent);
            return;

        case REQUEST_CAMERA:
            onCameraResult(resultCode, intent);
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier hands back the notifier that was current before, kept here so it can be
        // restored after the superclass setup.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Restores the saved notifier, leaving the shared current notifier as it was before this
        // activity's setup.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout last triggers onViewChanged through the overrides below, so views are
        // bound only after super.onCreate has returned.
        setContentView(R.layout.activity_profile_avatar);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup may return null if the layout lacks the id, and the field is assigned
        // regardless.
        toolbar = (Toolbar) hasviews.internalFindViewById(R.id.tb);
        avatarImage = (ImageView) hasviews.internalFindViewById(R.id.iv_avatar);
label0:
        {
            albumButton = (Button) hasviews.internalFindViewById(R.id.btn_album);
            takePictureButton = (Button) hasviews.internalFindViewById(R.id.btn_take_picture);
            // A missing album button simply gets no listener.
            if (albumButton != null)
            {
                albumButton.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view)
                    {
                        onAlbumClick();
                    }

                });
            }
            if (takePictureButton == null)
            {
                // Skips only the take-picture listener. initViews still runs.
                break label0;
            }
            takePictureButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onTakePictureClick();
                }

            });
        }
        // Runs after all lookups and listener setup, so initViews sees every field already looked
        // up, though any of them may be null.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // Overwrites any bean already stored under the same class.
        viewById_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        // Notifying only after the superclass has set the layout lets onViewChanged find the new
        // views; each overload does this, so every layout change rebinds fields and listeners.
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    public static class AvatarActivityBuilder extends ActivityIntentBuilder<AvatarActivityBuilder>
    {

        /**
         * Checked in startForResult before the builder's context; setting one makes that fragment
         * start the activity and receive its result.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // A support fragment takes precedence over a platform fragment, which takes precedence
            // over the context; this first path passes no options.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            {
                if (fragment != null)
                {
                    fragment.startActivityForResult(intent, i, lastOptions);
                } else
                if (context instanceof Activity)
                {
                    // For an Activity context this goes through ActivityCompat.startActivityForResult with the request code and
                    // options.
                    ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                } else
                {
                    // A context that is not an Activity cannot receive a result, so the request
                    // code is dropped and the activity is just started.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned whichever branch ran, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        public AvatarActivityBuilder(Context context)
        {
            super(context, PersonalProfileAvatarActivity_.class);
        }
    }

}
