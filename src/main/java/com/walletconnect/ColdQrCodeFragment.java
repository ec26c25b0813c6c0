/*
 * Shows one QR code of a numbered sequence, taking its content, current index and total count as
 * fragment arguments. The Builder stores these in the argument Bundle. onCreate registers the
 * fragment with its own notifier and copies the arguments into fields. onCreateView supplies the
 * root view, and onViewCreated fires the notifier so onViewChanged can bind the image, text and
 * next button before calling afterViews. onDestroyView drops every view reference while the
 * fragment object itself stays alive.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ColdQrCodeFragment
    extends BaseColdQrCodeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public View rootView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Objects keyed by their class; getBean returns null for any class never passed to putBean.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static class Builder
        extends FragmentBuilder< Builder, BaseColdQrCodeFragment >
    {

        @Override
        public BaseColdQrCodeFragment build() {
            // The arguments are attached before the fragment is returned, so readArguments can see
            // them later in onCreate.
            final ColdQrCodeFragment fragment = new ColdQrCodeFragment();
            fragment.setArguments(this.args);
            return fragment;
        }

        public ColdQrCodeFragment.Builder setContent(java.lang.String content) {
            this.args.putString("content", content);
            return this;
        }

        public ColdQrCodeFragment.Builder setCurrentIndex(int currentIndex) {
            this.args.putInt("currentIndex", currentIndex);
            return this;
        }

        public ColdQrCodeFragment.Builder setTotalCount(int totalCount) {
            this.args.putInt("totalCount", totalCount);
            return this;
        }

    }

    public static ColdQrCodeFragment.Builder builder() {
        return new ColdQrCodeFragment.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(java.lang.Class<T> clazz) {
        return (T)(this.beans.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so any lookup in those windows yields
        // null instead of throwing.
        return ((this.rootView == null)? null: this.rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration inside registerAndRestore
        // attach to it; the old notifier is restored only after super.onCreate has run.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; the layout is inflated only when it returns
        // null, with attachToRoot false so the fragment manager does the adding.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_melrofen_cold_qr_code, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the root and bound views are cleared here to stop
        // it holding the destroyed view tree.
        super.onDestroyView();
        rootView = null;
        qrImageView = null;
        contentView = null;
        nextButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        qrImageView = (ImageView) hasViews.internalFindViewById(R.id.iv_qr);
        contentView = (TextView) hasViews.internalFindViewById(R.id.tv);
        nextButton = (Button) hasViews.internalFindViewById(R.id.btn_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNextClicked();
                }
            });
        }
        // Runs last, after every lookup and the click listener are in place.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired here because rootView was set in onCreateView by this point, so
        // internalFindViewById can reach the children.
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(java.lang.Class<T> clazz, T t) {
        this.beans.put(clazz, t);
    }

    public final void registerAndRestore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Each key is read only if present, so a missing one leaves its field at its default; for
     * example, a builder that never calls setTotalCount leaves totalCount unchanged.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("content")) {
                content = args.getString("content");
            }
            if (args.containsKey("totalCount")) {
                totalCount = args.getInt("totalCount");
            }
            if (args.containsKey("currentIndex")) {
                currentIndex = args.getInt("currentIndex");
            }
        }
    }

}
