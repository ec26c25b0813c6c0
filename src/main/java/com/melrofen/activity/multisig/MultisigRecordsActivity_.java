/*
 * Extends the multisig records screen's activity so that, on creation, it inflates its layout,
 * binds the toolbar, the type layout and the open and cancel buttons, attaches click handlers, and
 * then calls initViews. onCreate installs this activity's notifier around super.onCreate so that
 * init_ registers there, and every later setContentView call runs onViewChanged through it. Unlike
 * the two other screens, it moves no calls between threads and reads no intent extras.
 * RecordsActivityIntentBuilder launches it and adds no extras of its own.
 */
package com.melrofen.activity.multisig;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.MultisigRecordsActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views and click handlers for MultisigRecordsActivity. Start it through the builders below.
 */
public final class MultisigRecordsActivity_
        extends MultisigRecordsActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier fired by each setContentView overload. It calls onViewChanged here only once init_
     * has registered this activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Class-keyed store behind getBean and putBean. A later putBean for the same class replaces
     * the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static RecordsActivityIntentBuilder builderFromContext(Context context) {
        return new RecordsActivityIntentBuilder(context);
    }
    /**
     * The fragment's host activity supplies the intent's context, and the fragment is kept so that
     * a result started through it returns to the fragment.
     */
    public static RecordsActivityIntentBuilder builderFromFragment(Fragment fragment) {
        return new RecordsActivityIntentBuilder(fragment);
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate installed just before calling this, not on any
        // notifier active before that.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        @SuppressWarnings("unchecked")
        T result = ((T) beans_.get(clazz));
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. It returns null for an id the layout lacks, and a wrong view type shows
        // up as a ClassCastException at the caller's assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so that the registration in init_ goes to
        // onViewChangedNotifier_, then puts the previous notifier back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating the layout fires onViewChanged, which assigns the view fields and then calls
        // initViews.
        setContentView(R.layout.activity_multisig_records);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is reassigned on every setContentView call and is null if the layout lacks
        // its id.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // The title view is looked up but not kept.
        TextView titleView = hasViews.internalFindViewById(R.id.tv_title);
        typeLayout = hasViews.internalFindViewById(R.id.v_type);
        openButton = hasViews.internalFindViewById(R.id.btn_open);
        cancelButton = hasViews.internalFindViewById(R.id.btn_cancel);
        // openButton and cancelButton stay null if the layout lacks them, so each listener is set only when its view
        // exists. openButton triggers onOpenClicked and cancelButton triggers onCancelClicked.
        if (openButton != null) {
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigRecordsActivity_.this.onOpenClicked();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigRecordsActivity_.this.onCancelClicked();
                }
            });
        }
        // initViews runs only after the view fields are assigned.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after super.setContentView, so the lookups in onViewChanged see the new
        // views; the other two overloads keep this order.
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

    /**
     * Builds the intent for MultisigRecordsActivity_ and launches it from a support fragment, an
     * activity or a plain context.
     */
    public static class RecordsActivityIntentBuilder
            extends ActivityIntentBuilder<RecordsActivityIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment frameworkFragment;

        public RecordsActivityIntentBuilder(Context context) {
            super(context, MultisigRecordsActivity_.class);
        }

        public RecordsActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MultisigRecordsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries supportFragment first, then frameworkFragment, then an Activity context. For
            // example, builderFromFragment(f).startForResult(3) calls f.startActivityForResult
            // with code 3, so the result returns to the fragment rather than to its host. A
            // context that is not an Activity gets a plain startActivity, where the request code
            // is not used.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
