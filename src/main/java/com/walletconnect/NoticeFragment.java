/*
 * Adds view binding and argument loading to NoticeBannerDialog in the AndroidAnnotations style.
 * onCreate puts this fragment's own notifier in place around init_, so the listener registration
 * goes to it, and init_ reads the bitmap and notice from the arguments. After onCreateView stores
 * the root view, onViewCreated fires the notifier, and onViewChanged finds the image and close
 * button, attaches click handlers and calls setupImage. NoticeFragmentBuilder stores arguments
 * under the same two keys that loadArguments reads back.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.api.service.UserService;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeFragment
        extends NoticeBannerDialog
        implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Root returned by the superclass; internalFindViewById returns null while it is unset, before
     * creation or after destruction.
     */
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; a second put for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return (T)beanMap.get(beanClass);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is put back after super.onCreate, so only registrations
        // made during this call go to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references after the superclass call lets the destroyed views go; the
        // next onViewChanged looks them up again.
        rootView = null;
        imageView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = hasViews.internalFindViewById(R.id.iv_notice);
        View view_close = hasViews.internalFindViewById(R.id.ibtn_close);
        // Each view gets a handler only if the layout contains it.
        if (imageView!= null) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onActionClicked();
                }

            }
            );
        }
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }

            }
            );
        }
        // Runs after the lookups, so imageView is already set, or null if the layout lacks it.
        setupImage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static NoticeFragmentBuilder newBuilder() {
        return new NoticeFragmentBuilder();
    }

    public final void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each key is read only when present, so a missing key leaves that field as it was.
            if (args_.containsKey("picBitmap")) {
                bitmap = ((Bitmap) args_.getParcelable("picBitmap"));
            }
            if (args_.containsKey("notificationNotice")) {
                notice = ((UserService.Notice) args_.getSerializable("notificationNotice"));
            }
        }
    }

    public static class NoticeFragmentBuilder
            extends FragmentBuilder<NoticeFragmentBuilder, NoticeBannerDialog>
    {


        @Override
        public NoticeBannerDialog build() {
            NoticeFragment fragment_ = new NoticeFragment();
            // args holds whatever setNotice and setPicBitmap stored, under the keys loadArguments
            // expects.
            fragment_.setArguments(args);
            return fragment_;
        }

        public NoticeFragmentBuilder setNotice(UserService.Notice notice) {
            args.putSerializable("notificationNotice", notice);
            return this;
        }

        public NoticeFragmentBuilder setPicBitmap(Bitmap bitmap) {
            args.putParcelable("picBitmap", bitmap);
            return this;
        }

    }

}
