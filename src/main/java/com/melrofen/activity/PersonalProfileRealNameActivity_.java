/*
 * Wires the real-name profile screen on top of PersonalProfileRealNameActivity and moves
 * saveRealName off the calling thread. onCreate swaps in this instance's notifier while init
 * registers the activity as a view listener, then restores the previous notifier. Setting the
 * layout afterwards fires onViewChanged, which binds the name field and the two buttons and then
 * calls initViews. getBean and putBean keep one object per class in a map.
 */
package com.melrofen.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.melrofen.R;
import com.walletconnect.PersonalProfileRealNameActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalProfileRealNameActivity_ extends PersonalProfileRealNameActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init; each setContentView overload calls notifyViewChanged
     * on it, so onViewChanged runs after every content change.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; a class maps to at most one object, and a second putBean for the
     * same class replaces the first.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Runs before super.onCreate, so the listener is registered and inputMethodManager is set before the parent's
     * onCreate runs.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Yields null when nothing was put for beanClass.
        return (T) beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is replaced by this instance's one so that
        // registerOnViewChangedListener inside init attaches here; the old one is kept so it can
        // be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back limits the swap to this creation step.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so onViewChanged finds the views and initViews runs with them bound.
        setContentView(R.layout.activity_profile_realname);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks the id; the field then stays null and no
        // listener is attached for that view.
        realNameInput = (EditText) hasViews.internalFindViewById(R.id.et_real_name);
        confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        // The back button is only given a click listener and is not kept in a field.
        View view_ibtn_back = hasViews.internalFindViewById(R.id.ibtn_back);

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalProfileRealNameActivity_.this.onConfirmClick();
                }
            });
        }
        if (view_ibtn_back != null) {
            view_ibtn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalProfileRealNameActivity_.this.onBackClick();
                }
            });
        }
        // Runs only after the name input, confirm and back button have been bound.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has set the content is what lets onViewChanged find the
        // views; the other two overloads follow the same order.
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
    public void saveRealName() {
        // super.saveRealName runs on a background thread, and this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PersonalProfileRealNameActivity_.super.saveRealName();
                } catch (Throwable e) {
                    // An exception on the worker thread is handed to the default uncaught handler,
                    // the same place an unhandled exception would go.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
