/*
 * Shows a QR bitmap passed in through fragment arguments, with binding code in the
 * AndroidAnnotations style around QrImageFragment. The builder stores the bitmap under "qr".
 * onCreate installs this fragment's own view-change notifier, registers the fragment, copies the
 * bitmap into qrBitmap and then restores the previous notifier. Once the view exists,
 * onViewCreated notifies the listener, and onViewChanged binds the image view and container click
 * before calling afterViews. rootView is saved in onCreateView so internalFindViewById can search
 * it until onDestroyView clears it.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QrFragment extends QrImageFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static QrFragment.Builder builder() {
        return new QrFragment.Builder();
    }

    public static class Builder extends FragmentBuilder<QrFragment.Builder, QrImageFragment> {

        @Override
        public QrImageFragment build() {
            QrFragment qrFragment = new QrFragment();
            // args is the builder's bundle, filled by calls such as withQr before build.
            qrFragment.setArguments(args);
            return qrFragment;
        }

        public QrFragment.Builder withQr(Bitmap qr){
            // The key must match the "qr" key read in loadQrArgument.
            args.putParcelable("qr",qr);
            return this;
        }
    }

    public final void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadQrArgument();
    }

    public final void loadQrArgument() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("qr")) {
                // qrBitmap is assigned only when the key is present; otherwise it keeps its
                // current value.
                qrBitmap = (Bitmap) args.getParcelable("qr");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view hierarchy is
        // held.
        return (rootView == null) ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initInjections goes to the notifier that is current at that moment,
        // so this one is swapped in first and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        rootView = null;
        qrImageView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup can return null if the view lacks that id; only the container is
        // null-checked before use.
        qrImageView = (ImageView) hasViews.internalFindViewById(R.id.iv);
        View view_fl_container = hasViews.internalFindViewById(R.id.fl_container);
        if (view_fl_container != null) {
            view_fl_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContainerClick();
                }
            });
        }
        // afterViews runs only after the views and the click listener are bound.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered during onCreate, now that the view
        // exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }
}
