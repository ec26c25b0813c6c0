/*
 * Wraps the miner-fee mode screen. init creates the preferences object prefs and registers the
 * activity with the notifier that onCreate makes current. After the parent's onCreate the layout
 * is set, and the resulting onViewChanged binds the toolbar and feeModeSwitch, hooks the
 * tv_eip1559_doc view to openHelp and calls setupViews. The nested builder starts the screen from
 * any Context.
 */
package com.melrofen.activity.me;

import com.walletconnect.MinerFeeModeActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MinerFeeModeActivity_ extends MinerFeeModeActivity implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Registered as the listener inside init, and notified after every setContentView so the
     * switch and toolbar are looked up again in the new content.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public final void init(Bundle savedInstanceState) {
        // Field prefs is created before super.onCreate, so it is already set during the parent's
        // onCreate and the first onViewChanged.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prefs must exist before super.onCreate, and the listener must register while this
        // notifier is current, so init runs between the swap and the parent call. The previous
        // notifier is restored before the layout is set.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_miner_fee_mode);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        // Cast to the library's SwitchButton, so a view of another type under sw_mode throws
        // ClassCastException here.
        this.feeModeSwitch = (SwitchButton) hasViews.internalFindViewById(R.id.sw_mode);
        View tvEip1559Doc = hasViews.internalFindViewById(R.id.tv_eip1559_doc);
        // This view only opens help, so it stays local; a layout without it simply gets no
        // listener.
        if (tvEip1559Doc != null) {
            tvEip1559Doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MinerFeeModeActivity_.this.openHelp();
                }
            });
        }
        // setupViews runs after binding, so it sees the switch and toolbar from the current
        // layout, and it runs again on each content change.
        setupViews();
    }

    public static MinerFeeModeBuilder intent(Context context) {
        return new MinerFeeModeBuilder(context);
    }

    public static class MinerFeeModeBuilder extends ActivityIntentBuilder<MinerFeeModeBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        /**
         * With a plain Context, the fragment fields stay null unless a caller assigns them.
         */
        public MinerFeeModeBuilder(Context context) {
            super(context, MinerFeeModeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With neither fragment set, an Activity context gets the result through
            // ActivityCompat. Any other context starts the screen without a result, and
            // requestCode is ignored.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
