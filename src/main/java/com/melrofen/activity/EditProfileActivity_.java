/*
 * Wires the profile editing screen at runtime. onCreate makes this activity's notifier the current
 * one while init_ registers the activity and fetches the input method manager, then restores the
 * earlier notifier and sets the layout. The layout change fires onViewChanged, which finds the
 * avatar, name and gender views and the OK and back buttons, attaches their handlers and then
 * calls initViews. Album and camera results are routed by request code, and a nested builder
 * starts the screen from a context.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.melrofen.R;
import com.walletconnect.EditProfileActivity;
import com.walletconnect.AvatarView;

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
 * Subclass of EditProfileActivity that binds the profile views, dispatches activity results and sends saveProfile to a
 * background thread and showGender to the main thread.
 */
public final class EditProfileActivity_ extends EditProfileActivity implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the static current notifier, and tells them about
     * a new layout after each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean. A repeated key replaces the earlier object,
     * and a missing key yields null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed before init_ so that the registration inside init_ attaches
        // this activity to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent onCreate, so inputMethodManager is already set when that method
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before, so later registrations elsewhere do not
        // reach this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The override below then triggers
        // onViewChanged and binds the avatar, name and gender views.
        setContentView(R.layout.activity_edit_profile);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change re-binds all views and calls initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_ALBUM and REQUEST_CAMERA come from the parent class. Any other code reaches only
        // the parent's handler, and data is passed on unchecked, so it may be null, for example
        // after a cancel.
        switch(requestCode)
        {
            case REQUEST_ALBUM :
                onAlbumResult(resultCode, data);
                break;
            case REQUEST_CAMERA :
                onCameraResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout gives null, and that view then gets no listener.
        avatarView = ((AvatarView) hasViews.internalFindViewById(R.id.iv_avatar));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        maleToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.tbtn_male));
        femaleToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.tbtn_female));
        View btOK = hasViews.internalFindViewById(R.id.btn_ok);
        View btBack = hasViews.internalFindViewById(R.id.btn_back);
        if (avatarView!= null) {
            avatarView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditProfileActivity_.this.onAvatarClick();
                }

            }
            );
        }
        if (btOK!= null) {
            btOK.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditProfileActivity_.this.onOkClick();
                }

            }
            );
        }
        if (btBack!= null) {
            btBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditProfileActivity_.this.onBackClick();
                }

            }
            );
        }
        if (maleToggle!= null) {
            // Both toggles share onGenderChecked, which gets the toggle that changed. The listener
            // also fires when the checked state is changed from code, not only by a tap.
            maleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    EditProfileActivity_.this.onGenderChecked(compoundButton, isChecked);
                }

            }
            );
        }
        if (femaleToggle!= null) {
            femaleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    EditProfileActivity_.this.onGenderChecked(compoundButton, isChecked);
                }

            }
            );
        }
        // Runs only after every field is bound and every listener attached.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // The cast is unchecked. It holds for entries added through putBean, which ties the
        // value's type to its key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static EditProfileActivity_.EditProfileActivityIntentBuilder createIntentBuilder(Context context) {
        return new EditProfileActivity_.EditProfileActivityIntentBuilder(context);
    }

    @Override
    public void saveProfile() {
        // Runs the parent's saveProfile on a background thread, and an exception goes to the default
        // uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    EditProfileActivity_.super.saveProfile();
                } catch (Throwable e) {
                    // Any Throwable from saveProfile goes to the default uncaught-exception
                    // handler instead of ending with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showGender(final boolean male) {
        // The task is posted to the main thread even when the caller is already on it, so the
        // toggles change after this call returns. male is final so that the Runnable can capture
        // it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditProfileActivity_.super.showGender(male);
            }

        }
        , 0L);
    }

    /**
     * Has only a Context constructor, so startForResult takes the context branch unless a fragment
     * field has been assigned on the builder.
     */
    public static class EditProfileActivityIntentBuilder
        extends ActivityIntentBuilder<EditProfileActivity_.EditProfileActivityIntentBuilder>
    {

        public androidx.fragment.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public EditProfileActivityIntentBuilder(Context context) {
            super(context, EditProfileActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, framework fragment, then the context. A context
            // that is not an Activity starts the screen without a result, and requestCode is
            // ignored.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
