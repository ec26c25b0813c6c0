/*
 * Wraps the unlock setting screen. init creates the settings preferences object and registers the
 * activity with the notifier that onCreate makes current. After the parent's onCreate the layout
 * is set, and the resulting onViewChanged binds the toolbar, two choice rows and their selection
 * icons, routes row taps to onEnableClicked and onDisableClicked, and calls initUnlockView. The
 * nested builder starts the screen from a Context.
 */
package com.melrofen.activity.me;

import com.walletconnect.UnlockSetActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnlockSetActivity_ extends UnlockSetActivity implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Gets this activity as its listener during init, and is notified by every setContentView
     * variant so the rows and icons are bound again.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with at most one bean per class, and getBean returns null for a
     * class never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public final void init(Bundle savedInstanceState) {
        // Field settings is set before super.onCreate, so it exists during the parent's onCreate and the
        // first view binding.
        settings = new AppPreferences_(this);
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
        // init sits between the swap and the parent call so that settings exists during the
        // parent's onCreate and the listener registers with this notifier. The previous notifier
        // is back in place before the layout is set.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_unlock_set);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content is set before notifying, so onViewChanged finds views in the new layout and
        // re-runs initUnlockView on each change.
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
        // Returns null for an id absent from the current content, hence the null checks before
        // each listener.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five fields are filled in a single pass, and a lookup that finds nothing leaves its
        // field null. Only the two rows get listeners; the icons are left to initUnlockView.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.enableLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_need_pin_code);
        this.disableLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_no_need_pin_code);
        this.enabledIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_need_pin_code_select);
        this.disabledIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_no_need_pin_code_select);
        if (enableLayout!= null) {
            enableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnlockSetActivity_.this.onEnableClicked();
                }
            });
        }
        if (disableLayout!= null) {
            disableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnlockSetActivity_.this.onDisableClicked();
                }
            });
        }
        // initUnlockView runs after both rows and both icons are bound.
        initUnlockView();
    }

    public static UnlockSetBuilder intent(Context context) {
        return new UnlockSetBuilder(context);
    }

    public static class UnlockSetBuilder extends ActivityIntentBuilder<UnlockSetBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        /**
         * Given only a Context, the fragment fields stay null unless a caller assigns them.
         */
        public UnlockSetBuilder(Context context) {
            super(context, UnlockSetActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers an assigned androidx fragment, then a platform fragment, then the context.
            // An Activity context receives the result through ActivityCompat, while any other
            // context just starts the screen and requestCode goes unused.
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
