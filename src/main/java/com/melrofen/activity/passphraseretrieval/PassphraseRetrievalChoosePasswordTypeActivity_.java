package com.melrofen.activity.passphraseretrieval;

import android.view.View;

import com.melrofen.model.passphraseretrieval.PassphrasePasswordType;
import com.walletconnect.PassphraseRetrievalChoosePasswordTypeActivity;

import java.util.ArrayList;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Activity that binds activity_passphrase_retrieval_choose_password_type, wires btn_next, and
 * reads the curType and subTypes extras into curType and subTypes.
 */
public final class PassphraseRetrievalChoosePasswordTypeActivity_ extends PassphraseRetrievalChoosePasswordTypeActivity implements BeanHolder, HasViews,
        OnViewChangedListener {
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    // Beans registered through BeanHolder, keyed by class
    public final java.util.Map<java.lang.Class<?>, java.lang.Object> ambiguousViewCache_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    public static com.melrofen.activity.passphraseretrieval.PassphraseRetrievalChoosePasswordTypeActivity_.ChoosePasswordTypeActivityIntentBuilder intent(android.content.Context context) {
        return new com.melrofen.activity.passphraseretrieval.PassphraseRetrievalChoosePasswordTypeActivity_.ChoosePasswordTypeActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swap in this activity's notifier so init_ registers against it, then restore the
        // previous one after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so curType and subTypes already hold the extras when the superclass
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Must follow the restore. It fires notifyViewChanged, which binds the views and then
        // calls initViews.
        setContentView(com.melrofen.R.layout.activity_passphrase_retrieval_choose_password_type);
    }

    public final void init_(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All overloads notify, so a repeated call rebinds the fields, re-attaches the listener
        // and reruns initViews.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A view missing from the layout leaves its field null.
        recyclerView = ((androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(com.melrofen.R.id.rv));
        toolbar = ((androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        titleView = ((android.widget.TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title));
        nextLayout = ((android.widget.RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_next));
        // The click target is btn_next. The rl_next layout goes into nextLayout and gets no listener.
        View view_next_layout = hasViews.internalFindViewById(com.melrofen.R.id.btn_next);
        if (view_next_layout != null) {
            view_next_layout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalChoosePasswordTypeActivity_.this.onNextClick();
                }
            });
        }
        // Called after all four fields and the listener are set.
        initViews();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never put. The cast is unchecked.
        return (T) ambiguousViewCache_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // A repeated put for one class replaces the earlier bean.
        ambiguousViewCache_.put(clazz, bean);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // Re-read so a new intent's extras apply. Keys absent from it leave curType and subTypes unchanged.
        readExtras_();
    }

    public final void readExtras_() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("curType")) {
                // A key present with a null value sets curType to null. A value of another type makes
                // this cast throw ClassCastException.
                curType = ((com.melrofen.model.passphraseretrieval.PassphrasePasswordType) extras_.getSerializable("curType"));
            }
            if (extras_.containsKey("subTypes")) {
                // The element type is not checked here. A wrong element fails only when an item is
                // later used as a PassphrasePasswordType.
                subTypes = ((java.util.ArrayList<com.melrofen.model.passphraseretrieval.PassphrasePasswordType>) extras_.getSerializable("subTypes"));
            }
        }
    }

    public static class ChoosePasswordTypeActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<com.melrofen.activity.passphraseretrieval.PassphraseRetrievalChoosePasswordTypeActivity_.ChoosePasswordTypeActivityIntentBuilder> {
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public ChoosePasswordTypeActivityIntentBuilder(android.content.Context context) {
            super(context, com.melrofen.activity.passphraseretrieval.PassphraseRetrievalChoosePasswordTypeActivity_.class);
        }

        public PassphraseRetrievalChoosePasswordTypeActivity_.ChoosePasswordTypeActivityIntentBuilder setCurType(PassphrasePasswordType curType) {
            return super.extra("curType", curType);
        }

        /**
         * Takes ArrayList rather than List because the value is stored as a Serializable extra.
         */
        public PassphraseRetrievalChoosePasswordTypeActivity_.ChoosePasswordTypeActivityIntentBuilder setSubTypes(ArrayList<PassphrasePasswordType> subTypes) {
            return super.extra("subTypes", subTypes);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Order of precedence is support fragment, platform fragment, Activity context, plain
            // Context. A plain Context gets no result back.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof android.app.Activity) {
                        androidx.core.app.ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
