/*
 * Overview: a dialog fragment that wires its arguments, views and click handling before handing
 * off to CollectionProgressDialog. onCreate installs this instance's OnViewChangedNotifier and
 * runs init_, which registers the fragment as a listener and copies the index, max and amountInfo
 * arguments into inherited fields. onCreateView keeps or inflates the root view. onViewCreated
 * fires the notifier, and onViewChanged then binds tvMsg, hooks the close button and calls
 * initViews. The nested Builder writes the same argument keys that readArguments_ reads back.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectionAssetsDialogFragment
    extends CollectionProgressDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onCreate makes it current while init_ runs so the registration lands
     * here, and onViewCreated fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set by onCreateView and cleared in onDestroyView; while it is null, internalFindViewById
     * returns null instead of searching.
     */
    public View contentView_;
    /**
     * Filled only through putBean; getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static CollectionAssetsDialogFragment.Builder builder() {
        return new CollectionAssetsDialogFragment.Builder();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    /**
     * Each field is overwritten only when its key is present, so a builder that skips withMax
     * leaves max at whatever value the superclass gave it.
     */
    public final void readArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("index")) {
                this.index = args.getInt("index");
            }
            if (args.containsKey("max")) {
                this.max = args.getInt("max");
            }
            if (args.containsKey("amountInfo")) {
                this.amountInfo = args.getString("amountInfo");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The swap has to wrap init_, because registerOnViewChangedListener adds to whichever
        // notifier is current; restoring the previous one afterwards leaves the global current
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept; the dialog_collection_assets layout is
        // inflated only when super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_collection_assets, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old hierarchy be released while the fragment
        // itself lives on; onViewChanged rebinds tvMsg when a new view is created.
        this.contentView_ = null;
        this.tvMsg = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binding comes before initViews so that initViews can use tvMsg; if no close view is
        // found, no click handler is set.
        tvMsg = hasViews.internalFindViewById(R.id.tv_msg);
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        if (view_iv_close!= null) {
            view_iv_close.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CollectionAssetsDialogFragment.this.onCloseClick();
                }

            }
            );
        }
        initViews();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered in init_, which is this fragment, now
        // that contentView_ exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * The keys written by the with methods must stay identical to the ones readArguments_ checks,
     * or the values are silently ignored.
     */
    public static class Builder
        extends FragmentBuilder<CollectionAssetsDialogFragment.Builder, CollectionProgressDialog>
    {


        /**
         * Returns the concrete fragment typed as CollectionProgressDialog, with the arguments collected
         * by the with methods attached.
         */
        @Override
        public CollectionProgressDialog build() {
            CollectionAssetsDialogFragment fragment_ = new CollectionAssetsDialogFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CollectionAssetsDialogFragment.Builder withAmountInfo(String amountInfo) {
            args.putString("amountInfo", amountInfo);
            return this;
        }

        public CollectionAssetsDialogFragment.Builder withIndex(int index) {
            args.putInt("index", index);
            return this;
        }

        public CollectionAssetsDialogFragment.Builder withMax(int max) {
            args.putInt("max", max);
            return this;
        }

    }

}
