/*
 * Subclasses BaseBottomDialogFragment to supply its arguments and views. A builder stores title,
 * message, cancel text and an HTML flag in a Bundle, onCreate reads the known keys into inherited
 * fields, and onCreateView inflates dialog_bottom_alert when the parent returns no view. After
 * onViewCreated, the notifier calls onViewChanged, which looks up the four text views, wires the
 * OK and cancel clicks to the parent's handlers and calls updateViews. onDestroyView clears the
 * root and the looked-up views so they are bound again for the next view.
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

public final class BottomAlertDialogFragment
    extends BaseBottomDialogFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * This fragment's own notifier; it is made current during onCreate so the listener
     * registration in initFragment lands on it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view hierarchy: null before onCreateView and after onDestroyView, and
     * the base of every internalFindViewById lookup.
     */
    public View rootView_;

    /**
     * Fragment injection related methods
     */
    public static class BottomAlertDialogFragmentBuilder
        extends FragmentBuilder<BottomAlertDialogFragment.BottomAlertDialogFragmentBuilder, BaseBottomDialogFragment>
    {

        /**
         * Hands the builder's args Bundle to a new fragment. The declared return type is the base
         * class, so callers needing this class must cast.
         */
        @Override
        public BaseBottomDialogFragment build() {
            BottomAlertDialogFragment fragment_ = new BottomAlertDialogFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BottomAlertDialogFragmentBuilder setHtml(boolean isHtml) {
            args.putBoolean("isHtml", isHtml);
            return this;
        }

        /**
         * Stored under "msg", the key that readArguments copies into message.
         */
        public BottomAlertDialogFragmentBuilder setMessage(String msg) {
            args.putString("msg", msg);
            return this;
        }

        public BottomAlertDialogFragmentBuilder setCancelText(String strCancel) {
            args.putString("strCancel", strCancel);
            return this;
        }

        public BottomAlertDialogFragmentBuilder setTitle(String strTitle) {
            args.putString("strTitle", strTitle);
            return this;
        }

    }

    /**
     * Beans keyed by class; getBean returns null for any class never passed to putBean.
     */
    public final Map<Class<?> , Object> beanMap = new HashMap<Class<?> , Object>();

    public static BottomAlertDialogFragment.BottomAlertDialogFragmentBuilder builder() {
        return new BottomAlertDialogFragment.BottomAlertDialogFragmentBuilder();
    }

    /**
     * Registers this fragment on whichever notifier is current, which onCreate has just set to
     * viewChangedNotifier_.
     */
    public final void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Each field is set only when its key is present, so absent keys keep the parent's values, and
     * a null Bundle changes nothing. Keys must match the builder's exactly; for example, setTitle
     * writes "strTitle" and this method reads it into title.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("msg")) {
                this.message = (args.getString("msg"));
            }
            if (args.containsKey("msgRes")) {
                this.messageResId = (args.getInt("msgRes"));
            }
            if (args.containsKey("isLink")) {
                this.isLink = (args.getBoolean("isLink"));
            }
            if (args.containsKey("strTitle")) {
                this.title = (args.getString("strTitle"));
            }
            if (args.containsKey("strOK")) {
                this.okText = (args.getString("strOK"));
            }
            if (args.containsKey("strCancel")) {
                this.cancelText = (args.getString("strCancel"));
            }
            if (args.containsKey("isTextLeft")) {
                this.isTextLeft = (args.getBoolean("isTextLeft"));
            }
            if (args.containsKey("isHtml")) {
                this.isHtml = (args.getBoolean("isHtml"));
            }
            if (args.containsKey("linkMsg")) {
                this.linkMessage = (args.getString("linkMsg"));
            }
        }
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast; the signature of putBean pairs each class with a value of that type.
        return ((T) beanMap.get(clazz));
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Before the view exists or after it is destroyed, every lookup yields null.
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in around initFragment and super.onCreate, then the
        // previous one is restored so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; the layout is inflated only when the parent returns
        // null.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.dialog_bottom_alert, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed hierarchy is not held; onViewChanged assigns
        // them again for the next view.
        rootView_ = null;
        titleView = null;
        messageView = null;
        cancelView = null;
        okView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listeners registered on this notifier, after the parent has
        // handled the new view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the inflated layout leaves its field null.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.tv_message));
        cancelView = ((TextView) hasViews.internalFindViewById(R.id.tv_cancel));
        okView = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        {
            TextView okButton = okView;
            // A click listener is attached only when its view was found.
            if (okButton!= null) {
                okButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BottomAlertDialogFragment.this.onOkClicked();
                    }

                }
                );
            }
            TextView cancelButton = cancelView;
            if (cancelButton!= null) {
                cancelButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BottomAlertDialogFragment.this.onCancelClicked();
                    }

                }
                );
            }
        }
        // updateViews runs last, once all four view fields have been assigned.
        updateViews();
    }

}
