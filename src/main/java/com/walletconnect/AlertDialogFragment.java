/*
 * Builds an alert dialog fragment on top of BaseAlertDialogFragment, using the AndroidAnnotations
 * bean and view-binding interfaces. The Builder stores text and flags in an argument Bundle under
 * fixed keys, and loadArguments copies them back into inherited fields during onCreate. onCreate
 * makes this fragment's notifier current while init registers the fragment as a view-change
 * listener. After onViewCreated, onViewChanged looks up the five text views through rootView,
 * attaches click handlers and calls initViews. onDestroyView drops every view reference, so the
 * next view creation binds them again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlertDialogFragment
        extends BaseAlertDialogFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Each fragment has its own notifier, so the notification sent in onViewCreated reaches only
     * the listener registered for this fragment.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, internalFindViewById
     * returns null for every id.
     */
    public View rootView;

    /**
     * Keyed by class, so putBean with a class that is already present replaces the old bean, and
     * getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    public static AlertDialogFragment.Builder builder() {
        return new AlertDialogFragment.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups yield null and
        // onViewChanged skips the listener for that view.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier; init registers this fragment on
        // whichever notifier is current, so the swap must come first and the restore must come
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Arguments are copied into fields before super.onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns no view, the fragment still gets a root, so onViewChanged can
        // bind views from this layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // fall back to inflating the dialog layout directly
            rootView = inflater.inflate(R.layout.dialog_new_alert, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after super.onViewCreated, when rootView is set; this calls onViewChanged with this
        // fragment as the HasViews source.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets a recreated view be bound from scratch, and stops the fragment from
        // holding views after they are destroyed.
        rootView = null;
        tvTitle = null;
        tvContent = null;
        tvCancel = null;
        tvOk = null;
        tvMore = null;
    }

    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public final void loadArguments() {
        // If there are no arguments, every field keeps its default; a key that is absent leaves
        // its field untouched, so setTitle("X") alone changes only titleStr.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("moreStr")) {
                moreStr = args_.getString("moreStr");
            }
            if (args_.containsKey("msgStr")) {
                msgStr = args_.getString("msgStr");
            }
            if (args_.containsKey("okStr")) {
                okStr = args_.getString("okStr");
            }
            if (args_.containsKey("cancelStr")) {
                cancelStr = args_.getString("cancelStr");
            }
            if (args_.containsKey("cancelTextColor")) {
                cancelTextColor = args_.getString("cancelTextColor");
            }
            if (args_.containsKey("titleStr")) {
                titleStr = args_.getString("titleStr");
            }
            if (args_.containsKey("isHtml")) {
                isHtml = args_.getBoolean("isHtml");
            }
            if (args_.containsKey("isCancelable")) {
                isCancelable = args_.getBoolean("isCancelable");
            }
            if (args_.containsKey("isMessageLeftAligned")) {
                isMessageLeftAligned = args_.getBoolean("isMessageLeftAligned");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no such id, which is why each listener below
        // is guarded.
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvContent = hasViews.internalFindViewById(R.id.tv_content);
        tvCancel = hasViews.internalFindViewById(R.id.tv_cancel);
        tvOk = hasViews.internalFindViewById(R.id.tv_ok);
        tvMore = hasViews.internalFindViewById(R.id.tv_more);
        if (tvOk != null) {
            tvOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlertDialogFragment.this.onOkClick();
                }
            });
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlertDialogFragment.this.onCancelClick();
                }
            });
        }
        if (tvMore != null) {
            tvMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlertDialogFragment.this.onMoreClick();
                }
            });
        }
        // Runs after all five fields are assigned, even when some of them are null.
        initViews();
    }

    /**
     * Setters write into the args Bundle inherited from FragmentBuilder; the keys must match those
     * read in loadArguments.
     */
    public static class Builder
            extends FragmentBuilder<AlertDialogFragment.Builder, BaseAlertDialogFragment> {

        /**
         * Declared as BaseAlertDialogFragment, so callers need a cast to use AlertDialogFragment
         * members.
         */
        public BaseAlertDialogFragment build() {
            // Each call makes a new fragment carrying the builder's current arguments.
            AlertDialogFragment aletDialog = new AlertDialogFragment();
            aletDialog.setArguments(args);
            return aletDialog;
        }

        public AlertDialogFragment.Builder setTitle(String title) {
            args.putString("titleStr", title);
            return this;
        }

        public AlertDialogFragment.Builder setMessage(String title) {
            // Despite the parameter name, this value is stored as the message, not the title.
            args.putString("msgStr", title);
            return this;
        }

        public AlertDialogFragment.Builder setOkText(String ok) {
            args.putString("okStr", ok);
            return this;
        }

        public AlertDialogFragment.Builder setCancelText(String cancel) {
            args.putString("cancelStr", cancel);
            return this;
        }

        public AlertDialogFragment.Builder setMoreText(String more) {
            args.putString("moreStr", more);
            return this;
        }

        public AlertDialogFragment.Builder setCancelTextColor(String cancelTextColor) {
            args.putString("cancelTextColor", cancelTextColor);
            return this;
        }

        public AlertDialogFragment.Builder setHtml(boolean isHtml) {
            args.putBoolean("isHtml", isHtml);
            return this;
        }

        public AlertDialogFragment.Builder setMessageLeftAligned(boolean leftAligned) {
            args.putBoolean("isMessageLeftAligned", leftAligned);
            return this;
        }

        public AlertDialogFragment.Builder setCancelable(boolean isCancelable) {
            args.putBoolean("isCancelable", isCancelable);
            return this;
        }
    }

}
