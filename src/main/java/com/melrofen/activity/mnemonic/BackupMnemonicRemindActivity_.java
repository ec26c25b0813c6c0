package com.melrofen.activity.mnemonic;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.BackupMnemonicRemindActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Screen class built on BackupMnemonicRemindActivity that binds views and the OK click and reads the isBithdBackup flag.
 * Start it through createIntentBuilder with withBithdBackup.
 */
public final class BackupMnemonicRemindActivity_ extends BackupMnemonicRemindActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity while it is being created.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ must run before super.onCreate so isBithdBackup already holds the intent flag when the base
        // class starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the outer notifier before setContentView so registrations made elsewhere do not
        // attach here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This ends in onViewChanged, which binds views and then calls initViews.
        setContentView(R.layout.activity_backup_mnemonic_remind);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null if its id is absent from the layout. The click handler is attached
        // only when okButton exists.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        firstTipView = (TextView) hasViews.internalFindViewById(R.id.tv_one_des);
        secondTipView = (TextView) hasViews.internalFindViewById(R.id.tv_two_des);
        okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BackupMnemonicRemindActivity_.this.onOkClicked();
                }
            });
        }
        // This runs after every binding above and again on each setContentView call.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-read the flag from the new intent. A missing key leaves isBithdBackup as it was.
        readBithdBackupExtra();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readBithdBackupExtra();
    }

    /**
     * isBithdBackup is set only when the key is present. Null extras leave it untouched.
     */
    public final void readBithdBackupExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isBithdBackup")) {
                isBithdBackup = extras_.getBoolean("isBithdBackup");
            }
        }
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BackupMnemonicRemindActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                // The Activity path is used only when no fragment was set on the builder.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // This path cannot deliver a result, so requestCode has no effect.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder withBithdBackup(boolean value) {
            // This key must match the one read in readBithdBackupExtra.
            return super.extra("isBithdBackup", value);
        }
    }
}
