/*
 * Binds the invitation screen: onCreate sets up view-change notification and inflates
 * activity_my_invitation, and the resulting notification reaches onViewChanged. That method looks
 * up the toolbar, list, counters, income buttons and plan image, attaches click handlers to
 * tv_total, both income buttons and the two share buttons, then calls initViews. loadSummary,
 * loadIncome and loadInvitees are handed to BackgroundExecutor, while showSummary and showRows are
 * posted through UiThreadExecutor, so callers can invoke either kind from any thread. beans_
 * offers a per-class lookup for objects held by this activity.
 */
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
import com.walletconnect.MyInvitationActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extends MyInvitationActivity with view binding, a class-keyed bean map, and thread dispatch for some superclass
 * methods.
 */
public final class MyInvitationActivity_
    extends MyInvitationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier; onCreate makes it current while listeners register, and every
     * setContentView variant fires it to run onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * At most one bean per class key; a second putBean with the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = (new HashMap<Class<?>, Object>());

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put. The cast is unchecked, so a mismatched
        // entry fails only where the caller uses the result.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, kept so it can be put back after
        // super.onCreate; in between, registrations go to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored; the notifyViewChanged
        // inside setContentView then drives onViewChanged through this instance's notifier.
        setContentView(R.layout.activity_my_invitation);
    }

    /**
     * Adds this activity to whatever notifier is current, which onCreate has just set to
     * viewChangedNotifier_. The bundle is not read.
     */
    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so swapping the layout rebinds all fields and
        // listeners and runs initViews again.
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
        // Each lookup goes through internalFindViewById; an id absent from the layout yields null,
        // which is why the click targets below are null-checked.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        totalText = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        oneLevelText = ((TextView) hasViews.internalFindViewById(R.id.tv_one_level_number));
        twoLevelText = ((TextView) hasViews.internalFindViewById(R.id.tv_two_level_number));
        totalAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_total_amount));
        incomeButton = ((Button) hasViews.internalFindViewById(R.id.btn_income));
        myIncomeButton = ((Button) hasViews.internalFindViewById(R.id.btn_my_income));
        planImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_plan));
        // The share buttons are kept in locals, not fields, and are used only to attach click
        // handlers.
        View view_btnShareLink = hasViews.internalFindViewById(R.id.btn_share_link);
        View view_btnSharePoster = hasViews.internalFindViewById(R.id.btn_share_poster);
        if (totalText!= null) {
            totalText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.onTotalClick();
                }

            }
            );
        }
        if (incomeButton!= null) {
            incomeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.onIncomeClick();
                }

            }
            );
        }
        // Both income buttons lead to onIncomeClick.
        if (myIncomeButton!= null) {
            myIncomeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.onIncomeClick();
                }

            }
            );
        }
        if (view_btnShareLink!= null) {
            view_btnShareLink.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.onShareLinkClick();
                }

            }
            );
        }
        if (view_btnSharePoster!= null) {
            view_btnSharePoster.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvitationActivity_.this.onSharePosterClick();
                }

            }
            );
        }
        // Called last, after all fields and handlers are in place, so initViews can rely on the
        // bound views.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Thin wrapper over findViewById; the unchecked cast lets callers assign to any View
        // subtype.
        return ((T) findViewById(id));
    }

    @Override
    public void showSummary() {
        // Posts the superclass showSummary to the main thread with no delay, so callers on any
        // thread reach the superclass body on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyInvitationActivity_.super.showSummary();
            }

        }
        , 0);
    }

    @Override
    public void loadSummary() {
        // Runs the superclass loadSummary in a BackgroundExecutor task with no delay, so the
        // caller does not wait for it; a Throwable thrown inside is handed to the thread's default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyInvitationActivity_.super.loadSummary();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadIncome() {
        // Same background dispatch as loadSummary, for the superclass loadIncome.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyInvitationActivity_.super.loadIncome();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadInvitees() {
        // Same background dispatch, for loadInvitees.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyInvitationActivity_.super.loadInvitees();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showRows() {
        // Same main-thread posting as showSummary, for the superclass showRows.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyInvitationActivity_.super.showRows();
            }

        }
        , 0);
    }

}
