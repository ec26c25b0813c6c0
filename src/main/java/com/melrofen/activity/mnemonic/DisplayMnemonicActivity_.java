/*
 * Adds view binding, click wiring and thread dispatch to the mnemonic display screen. During
 * onCreate a local OnViewChangedNotifier is installed, init_ creates the preferences and registers
 * this activity as a listener, the base onCreate runs, and the previous notifier is put back.
 * setContentView then calls notifyViewChanged, which reaches onViewChanged to look up views,
 * attach up to four click handlers and call initViews. loadLastViewTime and showLastViewTime hand
 * the parent work to a background executor and to the UI thread. IntentBuilder launches the screen
 * from a support fragment, a framework fragment, an activity or a plain context.
 */
package com.melrofen.activity.mnemonic;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.view.KeyWordView;
import com.melrofen.view.MyRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.DisplayMnemonicActivity;
import com.walletconnect.AppPreferences_;

import java.util.Date;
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
 * Screen class built on DisplayMnemonicActivity that binds views and click handlers and moves loadLastViewTime and showLastViewTime onto a
 * background thread and the UI thread. It reads no intent extras and does not override setIntent.
 */
public final class DisplayMnemonicActivity_ extends DisplayMnemonicActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Listeners registered while this notifier is installed are kept here, and each setContentView
     * override notifies it, which is the only path to onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backs getBean and putBean, keyed by class. A second put for the same class replaces the
     * first.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    // Runs the parent implementation on a background thread.
    @Override
    public void loadLastViewTime() {
        // loadLastViewTime returns at once while the parent body runs on a background executor. Anything it
        // thrown goes to the default uncaught handler, since no caller is waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DisplayMnemonicActivity_.super.loadLastViewTime();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    // Runs the parent implementation on the UI thread.
    @Override
    public void showLastViewTime(final Date date) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // date is captured as a final parameter, so the runnable passes the parent exactly
                // the value this call received, even though it runs later.
                DisplayMnemonicActivity_.super.showLastViewTime(date);
            }
        }, 0L);
    }

    public final void init_(Bundle savedInstanceState) {
        // prefs is set before super.onCreate, so base code running in onCreate already sees it.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast: whatever putBean stored under clazz comes back as T, and a class never
        // put yields null.
        return (T) beanMap.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups are resolved against this activity's current content view, so they only find
        // views after a setContentView call.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity while it is being created.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting back the previous notifier stops registrations made after creation from going
        // into this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Binding, click setup and initViews all happen inside this call, after super.onCreate.
        setContentView(R.layout.activity_view_mnemonic);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned even when its lookup returns null, so base-class code that reads
        // these fields gets null for any id the layout lacks.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.abl);
        lastViewTimeText = (TextView) hasViews.internalFindViewById(R.id.tv_last_view_time);
        uidText = (TextView) hasViews.internalFindViewById(R.id.tv_uid);
        createAtText = (TextView) hasViews.internalFindViewById(R.id.tv_create_at);
        createAtTitleText = (TextView) hasViews.internalFindViewById(R.id.tv_create_at_title);
        wordRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        closePrintImage = (ImageView) hasViews.internalFindViewById(R.id.iv_close_print);
        printWordsView = (KeyWordView) hasViews.internalFindViewById(R.id.v_print_words);
        containerView = (ScrollView) hasViews.internalFindViewById(R.id.v_container);
        printView = (MyRelativeLayout) hasViews.internalFindViewById(R.id.v_print);
        lastViewTimeContainer = (LinearLayout) hasViews.internalFindViewById(R.id.v_last_view_time);
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        View view_tv_print = hasViews.internalFindViewById(R.id.tv_print);
        if (view_tv_confirm != null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisplayMnemonicActivity_.this.onConfirmClicked();
                }
            });
        }
        if (view_tv_print != null) {
            view_tv_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisplayMnemonicActivity_.this.onPrintClicked();
                }
            });
        }
        // closePrintImage is stored as a field and also used as a click target, so the same null check covers
        // both uses.
        if (closePrintImage != null) {
            closePrintImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisplayMnemonicActivity_.this.onClosePrintClicked();
                }
            });
        }
        if (lastViewTimeText != null) {
            lastViewTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisplayMnemonicActivity_.this.onLastViewTimeClicked();
                }
            });
        }
        // initViews runs last, after every field and listener above is set, so it can rely on
        // them.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after super.setContentView so the new views exist before lookups run.
        // Calling any overload again rebinds the fields, replaces the listeners and runs initViews
        // again.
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

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            // The intent targets this subclass rather than the base activity, so the binding and
            // thread wrappers here take effect.
            super(context, DisplayMnemonicActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first non-null target wins, in this order: support fragment, then framework
            // fragment, then an activity context. The support fragment call takes only the intent
            // and request code, without lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A plain context cannot receive a result, so requestCode is unused here and the
                // screen starts as an ordinary activity.
                context.startActivity(intent, lastOptions);
            }
            // A new PostActivityStarter is built on the builder's context on every path, including
            // the fragment paths.
            return new PostActivityStarter(context);
        }
    }
}
