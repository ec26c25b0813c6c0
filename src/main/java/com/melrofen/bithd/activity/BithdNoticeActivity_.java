/*
 * Completes the notice screen. onCreate makes this instance's notifier current while init_
 * registers it and the base onCreate runs, then restores the previous notifier and inflates
 * activity_bithd_notice. The resulting view-change notification binds noticeText and wires
 * btn_continue to onCreateWalletClick, recovery to onImportWalletClick and btn_back to
 * onCloseClick. It then calls setupNotice.
 */
package com.melrofen.bithd.activity;

import com.walletconnect.BithdNoticeActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the title view and the three buttons onto BithdNoticeActivity. This screen reads no intent extras.
 */
public final class BithdNoticeActivity_ extends BithdNoticeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the caller's notifier so it can be restored after super.onCreate; without the
        // restore, later components would register with this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bithd_notice);
    }

    public final void init_(Bundle savedInstanceState) {
        // Registration has to happen while onViewChangedNotifier_ is current, which is why
        // onCreate calls this before restoring the previous notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so any later setContentView call binds the views again and
        // reruns setupNotice.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Throws ClassCastException if notice_title is not a TextView. A missing id leaves noticeText null.
        noticeText = ((TextView) hasViews.internalFindViewById(R.id.notice_title));
        // One local is reused for all three buttons; a missing id just skips that button's
        // handler.
        View _view = hasViews.internalFindViewById(R.id.btn_continue);
        if (_view!= null) {
            _view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdNoticeActivity_.this.onCreateWalletClick();
                }

            }
            );
        }
        _view = hasViews.internalFindViewById(R.id.recovery);
        if (_view!= null) {
            _view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdNoticeActivity_.this.onImportWalletClick();
                }

            }
            );
        }
        _view = hasViews.internalFindViewById(R.id.btn_back);
        if (_view!= null) {
            _view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdNoticeActivity_.this.onCloseClick();
                }

            }
            );
        }
        // Runs after binding, so setupNotice can use noticeText and the button handlers are
        // already in place.
        setupNotice();
    }

    /**
     * Class-keyed bean store: getBean returns null for a class never stored, and putBean
     * overwrites any earlier entry.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the real type check happens where the caller uses the result.
        return ((T) findViewById(id));
    }

}
