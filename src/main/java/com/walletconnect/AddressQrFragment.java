/*
 * Wraps AddressQrDialogFragment so that generateQr and fetchUserAddress run on a background
 * executor and showQr runs on the UI thread, each delegating to the superclass body. During
 * onCreate it registers itself with its own view notifier and copies the builder's arguments into
 * the superclass fields. When onViewCreated fires the notifier, onViewChanged looks up every view
 * by id, attaches click handlers and then calls initViews. The builder writes the same argument
 * keys that readArguments reads.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressQrFragment
    extends AddressQrDialogFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate has it installed. onViewCreated fires it, and
     * that is what leads to onViewChanged.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bean store keyed by exact class. getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?> , Object>();
    /**
     * Set in onCreateView and cleared in onDestroyView. While it is null, internalFindViewById
     * returns null for any id.
     */
    public View rootView;

    public static AddressQrFragment.AddressFragmentBuilder builder() {
        return new AddressQrFragment.AddressFragmentBuilder();
    }

    @Override
    public void generateQr() {
        // The superclass body runs on the background executor with an empty id, zero delay and an
        // empty serial. Any Throwable goes to the default uncaught-exception handler, so failures
        // reach it instead of being lost inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddressQrFragment.super.generateQr();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showQr(final Bitmap bitmap) {
        // Posts the superclass showQr to the UI thread with zero delay, so a background generateQr
        // can call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddressQrFragment.super.showQr(bitmap);
            }

        }
        , 0L);
    }

    @Override
    public void fetchUserAddress() {
        // Same background wrapping as generateQr. A thrown error is handed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddressQrFragment.super.fetchUserAddress();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public final void initAfterInject(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. Inside onCreate that is this fragment's
        // viewNotifier, which is why onViewChanged later runs for this instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readArguments();
    }

    /**
     * Copies the builder's arguments: "coinCode" into userKey, "address" into address, and
     * "showUpdateBtn" into showDetails. A missing key or a null bundle leaves the field at its
     * superclass value.
     */
    public final void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("coinCode")) {
                this.userKey = args_.getString("coinCode");
            }
            if (args_.containsKey("address")) {
                this.address = args_.getString("address");
            }
            if (args_.containsKey("showUpdateBtn")) {
                // The value is read with getSerializable because the builder stores it with
                // putSerializable.
                this.showDetails = ((Boolean) args_.getSerializable("showUpdateBtn"));
            }
        }
    }

    @Override
    public <T > T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Reads the field once, so the null check and the lookup use the same root.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must wrap initAfterInject, or registration would land on another
        // notifier. The previous notifier is restored afterwards so later registrations elsewhere
        // are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initAfterInject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the superclass's root so internalFindViewById can search it before onViewChanged
        // runs.
        return this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view so the fragment holds none of the destroyed
        // hierarchy. They are bound again on the next onViewChanged.
        this.rootView = null;
        this.qrContainer = null;
        this.loadingView = null;
        this.qrImage = null;
        this.copyHint = null;
        this.addressView = null;
        this.detailView = null;
        this.errorView = null;
        this.copyContainer = null;
        this.shareButton = null;
        this.detailsLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout gives null. Each listener below is attached only when its
        // view was found.
        qrContainer = hasViews.internalFindViewById(R.id.fl_container);
        loadingView = hasViews.internalFindViewById(R.id.pb);
        qrImage = ((ImageView) hasViews.internalFindViewById(R.id.iv));
        copyHint = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        detailView = ((TextView) hasViews.internalFindViewById(R.id.tv_update_address_hint));
        errorView = ((TextView) hasViews.internalFindViewById(R.id.tv_notice));
        copyContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_address));
        shareButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_qr_share));
        detailsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_update_address));
        if (qrContainer!= null) {
            // The QR container and the error view both close the dialog through onCloseClick.
            qrContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    (AddressQrFragment.this).onCloseClick();
                }

            });
        }
        if (errorView!= null) {
            errorView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    (AddressQrFragment.this).onCloseClick();
                }

            });
        }
        if (shareButton!= null) {
            shareButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    (AddressQrFragment.this).shareButtonClicked();
                }

            });
        }
        if (detailsLayout!= null) {
            detailsLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    (AddressQrFragment.this).retryViewClicked();
                }

            });
        }
        // Runs last, after all view fields and click handlers are in place.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so the root view already exists when the views are
        // looked up.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T > void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    /**
     * Collects arguments in a bundle. build always returns an AddressQrFragment, typed as its
     * parent class.
     */
    public static class AddressFragmentBuilder
        extends FragmentBuilder<AddressQrFragment.AddressFragmentBuilder, AddressQrDialogFragment>
    {

        public AddressQrFragment.AddressFragmentBuilder setAddress(String address) {
            // Each key must match the one readArguments checks, or the value is silently ignored.
            args.putString("address", address);
            return this;
        }

        @Override
        public AddressQrDialogFragment build() {
            AddressQrFragment fragment_ = new AddressQrFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AddressQrFragment.AddressFragmentBuilder setCoinCode(String coinCode) {
            args.putString("coinCode", coinCode);
            return this;
        }

        public AddressQrFragment.AddressFragmentBuilder setShowUpdateButton(Boolean showUpdateBtn) {
            // Stored as Serializable so a null Boolean can be passed through as well.
            args.putSerializable("showUpdateBtn", showUpdateBtn);
            return this;
        }

    }

}
