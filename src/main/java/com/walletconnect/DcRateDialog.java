/*
 * Extends DialogDcRate with the wiring for its fields and views. A builder packs the type, old
 * value, coin list and ad into a Bundle, readArguments unpacks them during onCreate, and
 * onCreateView keeps the inflated root. When onViewCreated fires, the notifier calls back
 * onViewChanged, which looks up the views by id, attaches the close and commit click handlers and
 * then calls afterViews. onDestroyView drops those view references, and refresh is always run on
 * the main thread.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Dc.DCAd;
import com.melrofen.model.Dc.DCCoinList;
import com.melrofen.ui.base.dialog.DialogDcRate;
import com.rey.material.widget.Slider;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DcRateDialog
    extends com.melrofen.ui.base.dialog.DialogDcRate
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onCreate swaps it in so that the listener registered there belongs to
     * this dialog.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by class through putBean and getBean; getBean returns null for a class
     * never put.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?> , Object>();
    /**
     * Set in onCreateView and cleared in onDestroyView, so internalFindViewById only finds views
     * while the view exists.
     */
    public View rootView;

    public static DcRateDialogBuilder builder() {
        return new DcRateDialogBuilder();
    }

    @Override
    public void refresh() {
        // Calls the parent directly on the main thread; from any other thread the call is posted
        // with no delay, so it runs later rather than immediately.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.refresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    DcRateDialog.super.refresh();
                }
            }, 0L);
        }
    }

    /**
     * Registers this dialog as a listener before reading arguments, so it must run while this
     * instance's notifier is the current one.
     */
    public final void initArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readArguments();
    }

    /**
     * Keys must match those written by the builder; a missing key leaves that field unchanged, and
     * a value of the wrong type throws ClassCastException.
     */
    public final void readArguments() {
        Bundle args = this.getArguments();
        if (args!= null) {
            if (args.containsKey("type")) {
                this.type = (DialogDcRate.Type)args.getSerializable("type");
            }
            if (args.containsKey("oldValue")) {
                this.oldValue = ((Double) args.getSerializable("oldValue"));
            }
            if (args.containsKey("dcCoin")) {
                this.dcCoin = ((DCCoinList) args.getSerializable("dcCoin"));
            }
            if (args.containsKey("dcAd")) {
                this.dcAd = ((DCAd) args.getSerializable("dcAd"));
            }
        }
    }

    public<T>
    T getBean(Class<T>clazz) {
        return (T)beanMap.get(clazz);
    }

    public <T extends View>
    T internalFindViewById(int id){
        // Returns null before onCreateView or after onDestroyView, so the null checks in
        // onViewChanged see missing views.
        View view = rootView;
        if (view!= null) {
            return (T)(view.findViewById(id));
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        // The swap must wrap initArguments; without it the registration would land on whatever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so other components created afterwards register with
        // their own.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the layout; keeping it here lets the id lookups in onViewChanged
        // work.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so that a destroyed view is not kept reachable through the
        // fragment.
        rootView = null;
        sliderValue = null;
        titleView = null;
        subtitleView = null;
        minView = null;
        currentView = null;
        maxView = null;
        yearRateView = null;
        commitView = null;
        unitView = null;
        dcInput = null;
        closeImage = null;
        inputLayout = null;
    }

    /**
     * Runs from notifyViewChanged after the view is created; any id absent from the layout yields
     * null.
     */
    public void onViewChanged(HasViews hasViews) {
        this.sliderValue = ((Slider) hasViews.internalFindViewById(R.id.sld_value));
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.subtitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_subtitle));
        this.minView = ((TextView) hasViews.internalFindViewById(R.id.tv_min));
        this.currentView = ((TextView) hasViews.internalFindViewById(R.id.tv_current));
        this.maxView = ((TextView) hasViews.internalFindViewById(R.id.tv_max));
        this.yearRateView = ((TextView) hasViews.internalFindViewById(R.id.tv_year_rate));
        this.commitView = ((TextView) hasViews.internalFindViewById(R.id.tv_commit));
        this.unitView = ((TextView) hasViews.internalFindViewById(R.id.tv_unit));
        this.dcInput = ((EditText) hasViews.internalFindViewById(R.id.et_dc));
        this.closeImage = ((ImageView) hasViews.internalFindViewById(R.id.img_close));
        this.inputLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_input));
        // Handlers are attached only to views that exist in the layout.
        if (closeImage!= null) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DcRateDialog.this.onCloseClick();
                }
            });
        }
        if (commitView!= null) {
            commitView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DcRateDialog.this.onCommitClick();
                }
            });
        }
         // Called last, so afterViews can rely on every lookup and listener above already being
         // done.
         afterViews();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this instance once the parent has finished its own setup.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public<T>
    void putBean(Class<T>clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    /**
     * Each with-method writes one argument key; build attaches the collected Bundle to a new
     * DcRateDialog.
     */
    public static class DcRateDialogBuilder
        extends FragmentBuilder<DcRateDialogBuilder, DialogDcRate>
    {


        @Override
        public DialogDcRate build() {
            DcRateDialog fragment_ = new DcRateDialog();
            // Arguments are read back in onCreate, so they must be set before the fragment is
            // added.
            fragment_.setArguments(args);
            return fragment_;
        }

        public DcRateDialogBuilder withAd(DCAd value) {
            args.putSerializable("dcAd", value);
            return this;
        }

        public DcRateDialogBuilder withCoinList(DCCoinList value) {
            args.putSerializable("dcCoin", value);
            return this;
        }

        public DcRateDialogBuilder withOldValue(Double value) {
            args.putSerializable("oldValue", value);
            return this;
        }

        public DcRateDialogBuilder withType(DialogDcRate.Type value) {
            args.putSerializable("type", value);
            return this;
        }

    }

}
