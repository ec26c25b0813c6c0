/*
 * Wires CpuRentalDetailActivity to the AndroidAnnotations runtime. It reads an order id and a
 * serialized rental detail from the launching intent, binds the detail screen's views and its pay,
 * paid and screenshot click handlers, and moves selected superclass methods onto background or
 * main threads. Extras are read in initialize before the superclass onCreate, and again whenever
 * setIntent replaces the intent. Views are bound later, when setContentView fires this activity's
 * notifier and onViewChanged runs initViews and initData. The nested builder writes the same two
 * extra keys that loadExtras reads, then starts the activity from a fragment, an activity or any
 * context.
 */
package com.melrofen.activity.eos.rental;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eos.CpuRentalDetail;
import androidx.core.app.ActivityCompat;
import com.walletconnect.CpuRentalDetailActivity;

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

public final class CpuRentalDetailActivity_
    extends CpuRentalDetailActivity
    implements HasViews, OnViewChangedListener, BeanHolder {


    /**
     * Fired by each setContentView overload; this activity registers on it in initialize.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    /**
     * Called from onCreate while onViewChangedNotifier_ is current, so the registration lands on
     * this activity's notifier; loading extras here means orderId and cpuRentalDetail are set
     * before the superclass onCreate runs.
     */
    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current for initialize and the superclass onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so views are bound and initViews and initData run only after the
        // superclass onCreate.
        setContentView(R.layout.activity_cpu_rental_detail);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null if no bean was put for clazz.
        return (T) beanMap_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap_.put(clazz, bean);
    }

    /**
     * Each key is read only when present, so a missing key leaves that field's current value. For
     * example, an intent with only orderId 7 sets orderId to 7 and keeps cpuRentalDetail as it
     * was; an intent with no extras changes nothing.
     */
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                // getInt matches the int put by setOrderId in the builder, so the key strings here
                // and there must stay equal.
                orderId = extras_.getInt("orderId");
            }
            if (extras_.containsKey("cpuRentalDetail")) {
                // The cast throws ClassCastException if something other than a CpuRentalDetail was
                // stored under this key.
                cpuRentalDetail = ((CpuRentalDetail)(extras_.getSerializable("cpuRentalDetail")));
            }
        }
    }

    /**
     * Every overload notifies after the content is set, so each call rebinds all views and reruns
     * initViews and initData.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids absent from the layout, which the click wiring below checks for.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even if a lookup returns null; only btnPay, btnPaid and
        // tv_screen_shot get click listeners.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        ivPayTypeIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_pay_type_icon);
        ivQr = (ImageView) hasViews.internalFindViewById(R.id.iv_qr);
        tvStatus = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        tvTime = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        tvAccountName = (TextView) hasViews.internalFindViewById(R.id.tv_account_name);
        tvAmount = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        tvValidity = (TextView) hasViews.internalFindViewById(R.id.tv_validity);
        tvTotal = (TextView) hasViews.internalFindViewById(R.id.tv_total);
        tvOrderNo = (TextView) hasViews.internalFindViewById(R.id.tv_order_no);
        vQr = (LinearLayout) hasViews.internalFindViewById(R.id.v_qr);
        vContainer = (LinearLayout) hasViews.internalFindViewById(R.id.v_container);
        btnPay = (Button) hasViews.internalFindViewById(R.id.btn_pay);
        btnPaid = (Button) hasViews.internalFindViewById(R.id.btn_paid);
        ScrollView view_scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scrollView);
        // The screenshot view is kept only as a local, since it is needed just for its click
        // handler.
        View view_tv_screen_shot = hasViews.internalFindViewById(R.id.tv_screen_shot);
        if (btnPay != null) {
            btnPay.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CpuRentalDetailActivity_.this.onPayClick();
                    }
                }
            );
        }
        if (btnPaid != null) {
            btnPaid.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CpuRentalDetailActivity_.this.onPaidClick();
                    }
                }
            );
        }
        if (view_tv_screen_shot != null) {
            view_tv_screen_shot.setOnClickListener(
                new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CpuRentalDetailActivity_.this.onScreenShotClick();
                    }
                }
            );
        }
        // Runs after every view field is assigned, initViews first and then initData.
        initViews();
        initData();
    }

    /**
     * Re-reads extras from the new intent so that orderId and cpuRentalDetail follow it; views are
     * not rebound here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Entry point for building a launch intent: chain setOrderId or setCpuRentalDetail, then start
     * it.
     */
    public static CpuRentalDetailActivity_.CpuRentalDetailIntentBuilder intent(Context context) {
        return new CpuRentalDetailActivity_.CpuRentalDetailIntentBuilder(context);
    }

    @Override
    public void loadBitmap() {
        // Runs the superclass loadBitmap on a background thread; a Throwable from it goes to the
        // default uncaught-exception handler rather than escaping the task.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        CpuRentalDetailActivity_.super.loadBitmap();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        // Posts the loaded bitmap to the superclass on the main thread, so background code can
        // call this directly.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalDetailActivity_.super.onBitmapLoaded(bitmap);
                }
            }, 0L);
    }

    @Override
    public void onRequestError(final RetrofitError e) {
        // Errors are delivered on the main thread in the same way.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalDetailActivity_.super.onRequestError(e);
                }
            }, 0L);
    }

    @Override
    public void loadDetail() {
        // Background load of the detail, with the same Throwable forwarding; the caller does not
        // wait for it.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        CpuRentalDetailActivity_.super.loadDetail();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void stopRefreshing() {
        // Posted to the main thread, so the refresher is changed on the UI thread.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalDetailActivity_.super.stopRefreshing();
                }
            }, 0L);
    }

    @Override
    public void refresh() {
        // Background refresh, with the same Throwable forwarding as loadBitmap.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        CpuRentalDetailActivity_.super.refresh();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void onDetailLoaded(final CpuRentalDetail cpuRentalDetail) {
        // Hands the superclass the detail object passed in, on the main thread; the parameter
        // shadows the cpuRentalDetail field inside this method.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CpuRentalDetailActivity_.super.onDetailLoaded(cpuRentalDetail);
                }
            }, 0L);
    }

    /**
     * Builds the launch intent for CpuRentalDetailActivity_ and starts it; the two fragment fields
     * decide what starts it and receives a result.
     */
    public static class CpuRentalDetailIntentBuilder
        extends ActivityIntentBuilder<CpuRentalDetailActivity_.CpuRentalDetailIntentBuilder> {

        /**
         * When this is set and supportFragment_ is not, startForResult starts from this platform
         * fragment, so its onActivityResult gets the result.
         */
        public Fragment fragment_;
        /**
         * Checked first in startForResult; when set, this support fragment starts the activity and
         * receives the result.
         */
        public androidx.fragment.app.Fragment supportFragment_;

        public CpuRentalDetailIntentBuilder(Context context) {
            super(context, CpuRentalDetailActivity_.class);
        }

        public CpuRentalDetailActivity_.CpuRentalDetailIntentBuilder setCpuRentalDetail(CpuRentalDetail detail) {
            // Stored under the key that loadExtras reads back with getSerializable.
            return super.extra("cpuRentalDetail", detail);
        }

        public CpuRentalDetailActivity_.CpuRentalDetailIntentBuilder setOrderId(int orderId) {
            // Stored as an int under the key that loadExtras reads with getInt.
            return super.extra("orderId", orderId);
        }

        /**
         * The order of preference is support fragment, then platform fragment, then an Activity
         * context through ActivityCompat. Any other context gets a plain startActivity, where
         * requestCode is not used and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity)(context)), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so that follow-up calls can chain on the same context after the start.
            return new PostActivityStarter(context);
        }

    }

}
