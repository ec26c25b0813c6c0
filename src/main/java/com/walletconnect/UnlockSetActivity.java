/*
 * Settings screen for switching the app lock on or off. Once the views are bound it shows the
 * stored state, treating an unset value as on. Tapping the option not already marked passes
 * through the unlock step first, and only then saves and shows the new state. Activity results are
 * forwarded to the unlock helper so it can complete that step.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_unlock_set)
public class UnlockSetActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public RelativeLayout enableLayout;

    @ViewById
    public RelativeLayout disableLayout;

    @ViewById
    public ImageView enabledIcon;

    @ViewById
    public ImageView disabledIcon;

    @Pref
    public AppPreferences_ settings;

    /**
     * Created in initUnlockView after the views are bound. It receives every activity result so
     * that its unlock step can finish.
     */
    public ActivityResultHelper unlockHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, whatever the request code, so the helper can decide whether the
        // result belongs to it.
        unlockHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    /**
     * Sets an empty title, the up button and no elevation. Nothing happens when the layout has no
     * toolbar.
     */
    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0f);
        }
    }

    @AfterViews
    public void initUnlockView() {
        setupToolbar();

        unlockHelper = new ActivityResultHelper(this);
        // An unset preference counts as enabled. needSave is false because this only shows the
        // stored state.
        setLockState(settings.lockEnabled().getOr(true), false);
    }

    @Click
    public void onEnableClicked() {
        // The visible icon marks the current state, so tapping the option already selected does
        // nothing and never asks to unlock.
        if (!(enabledIcon.getVisibility() == View.VISIBLE))
            unlockHelper.runAfterUnlock(new Runnable() {
                @Override
                public void run() {
                    setLockState(true, true);
                }
            });
    }

    @Click
    public void onDisableClicked() {
        if (!(disabledIcon.getVisibility() == View.VISIBLE))
            unlockHelper.runAfterUnlock(new Runnable() {
                @Override
                public void run() {
                    setLockState(false, true);
                }
            });
    }

    /**
     * With needSave false this only updates the icons, while true also stores the value.
     * Afterwards exactly one of the two icons is visible.
     */
    public final void setLockState(boolean locked, boolean needSave) {
        if (needSave)
            settings.edit().lockEnabled().put(locked).apply();
        enabledIcon.setVisibility(locked ? View.VISIBLE : View.GONE);
        disabledIcon.setVisibility(locked ? View.GONE : View.VISIBLE);
    }
}
