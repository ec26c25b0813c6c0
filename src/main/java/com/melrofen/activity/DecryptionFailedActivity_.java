/*
 * Binds DecryptionFailedActivity to activity_decryption_failed. onCreate installs a notifier,
 * registers this activity in init_, runs the base onCreate, restores the earlier notifier and then
 * inflates the layout. The notification from setContentView runs onViewChanged, which assigns the
 * two text fields, wires btn_submit to onFeedbackClicked and calls initViews.
 * DecryptionFailedBuilder launches the screen without adding any extras.
 */
package com.melrofen.activity;

import com.walletconnect.DecryptionFailedActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of DecryptionFailedActivity that inflates activity_decryption_failed, binds two text views and the submit
 * button, then calls initViews. It reads no extras.
 */
public final class DecryptionFailedActivity_
    extends DecryptionFailedActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The setContentView overloads notify this notifier, so onViewChanged runs again after each
     * content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static DecryptionFailedActivity_.DecryptionFailedBuilder builderFor(Context context) {
        return new DecryptionFailedActivity_.DecryptionFailedBuilder(context);
    }

    /**
     * Registration lands on the notifier current at call time, which is why onCreate calls this
     * between the two replaceNotifier calls.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T bean) {
        beans_.put(key, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content is set before notifying, so the lookups in onViewChanged find the new views.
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
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated last, after the earlier notifier is back in place. onViewChanged
        // therefore runs only after the base onCreate has returned.
        setContentView(R.layout.activity_decryption_failed);
    }

    @Override
    public void onViewChanged(HasViews view) {
        serviceText = ((TextView) view.internalFindViewById(R.id.tv_service));
        alertText = ((TextView) view.internalFindViewById(R.id.tv_alert));
        {
            // If btn_submit is missing, no listener is attached and no error is raised.
            View view_ = view.internalFindViewById(R.id.btn_submit);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DecryptionFailedActivity_ .this.onFeedbackClicked();
                    }

                });
            }
        }
        // initViews runs after serviceText and alertText are assigned; either is null if its id is missing from the layout.
        initViews();
    }

    public static class DecryptionFailedBuilder
        extends ActivityIntentBuilder<DecryptionFailedActivity_.DecryptionFailedBuilder>
    {

        /**
         * The single constructor sets neither fragment field, so startForResult uses them only if
         * a caller assigns one directly.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public DecryptionFailedBuilder(Context context) {
            super(context, DecryptionFailedActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot start for a result, so the
                        // request code is dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
