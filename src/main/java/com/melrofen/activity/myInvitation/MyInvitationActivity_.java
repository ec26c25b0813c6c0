package com.melrofen.activity.myInvitation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.walletconnect.y50;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extends y50 with view binding, a class-keyed bean map, and thread dispatch for some superclass
 * methods.
 */
public final class MyInvitationActivity_
    extends y50
    implements BeanHolder, HasViews, OnViewChangedListener
{


    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so it holds one bean per type. Storing a second bean under the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = (new HashMap<Class<?>, Object>());

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. A missing class gives null, and a bean stored under a mismatched type
        // fails with ClassCastException only where the caller uses it.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed while super.onCreate runs, so listeners registered
        // there, this one included, attach here. The previous notifier is restored right after, so
        // later components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs only after the notifier is restored. setContentView then fires onViewChanged, which
        // fills the view fields.
        setContentView(R.layout.activity_my_invitation);
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so swapping the layout rebinds all fields and
        // listeners and runs B3 again.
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
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null, and the null checks below then
        // skip its listener.
        m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        n = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        p = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_one_level_number));
        r = ((TextView) hasViews.internalFindViewById(R.id.tv_two_level_number));
        s = ((TextView) hasViews.internalFindViewById(R.id.tv_total_amount));
        t = ((Button) hasViews.internalFindViewById(R.id.btn_income));
        u = ((Button) hasViews.internalFindViewById(R.id.btn_my_income));
        v = ((ImageView) hasViews.internalFindViewById(R.id.iv_plan));
        View view_btnShareLink = hasViews.internalFindViewById(R.id.btn_share_link);
        View view_btnSharePoster = hasViews.internalFindViewById(R.id.btn_share_poster);
        if (p!= null) {
            p.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.I3();
                }

            }
            );
        }
        if (t!= null) {
            t.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.C3();
                }

            }
            );
        }
        // Both income buttons lead to C3.
        if (u!= null) {
            u.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.C3();
                }

            }
            );
        }
        if (view_btnShareLink!= null) {
            view_btnShareLink.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.G3();
                }

            }
            );
        }
        if (view_btnSharePoster!= null) {
            view_btnSharePoster.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.H3();
                }

            }
            );
        }
        // Runs last, after every field is bound, so it can use them.
        B3();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void y3() {
        // Posted to the main thread with no delay, so the caller returns before the superclass
        // body runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyInvitationActivity_.super.y3();
            }

        }
        , 0);
    }

    @Override
    public void D3() {
        // The superclass body runs on a background thread and must not touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyInvitationActivity_.super.D3();
                } catch (Throwable e) {
                    // Any throwable goes to the default handler, so the failure surfaces as a
                    // crash instead of vanishing on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void F3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyInvitationActivity_.super.F3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void E3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyInvitationActivity_.super.E3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void A3() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyInvitationActivity_.super.A3();
            }

        }
        , 0);
    }

}
