package com.melrofen.activity.passphrase;

import com.walletconnect.PassphraseActivity;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Activity that binds activity_passphrase, wires clicks on iv_clear, tv_back and tv_ok, and reads
 * the isRecover and isVerify extras into the fields of the same names.
 */
public final class PassphraseActivity_ extends PassphraseActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    // Beans registered through BeanHolder, keyed by class
    public final java.util.Map<java.lang.Class<?>, java.lang.Object> ambiguousViewCache_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    public static com.melrofen.activity.passphrase.PassphraseActivity_.PassphraseActivityIntentBuilder intent(android.content.Context context) {
        return new com.melrofen.activity.passphrase.PassphraseActivity_.PassphraseActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swap in this activity's notifier so that the listener registration in init_ attaches to
        // it. The previous notifier is restored right after super.onCreate, so later registrations
        // elsewhere don't land here.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras are already in isRecover and isVerify when the superclass
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Must come after the notifier is restored. This call fires notifyViewChanged, which binds
        // the views through onViewChanged.
        setContentView(com.melrofen.R.layout.activity_passphrase);
    }

    public final void init_(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies, so views are bound whichever one is used. A second call rebinds
        // the fields, re-attaches the listeners and runs initViews again.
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
        // A view absent from the layout leaves its field null, and the checks below then skip its
        // listener.
        toolbar = ((androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        passphraseEdit = ((android.widget.EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_passphrase));
        backText = ((android.widget.TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_back));
        okText = ((android.widget.TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_ok));
        clearIcon = ((android.widget.ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_clear));
        if (clearIcon != null) {
            clearIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseActivity_.this.onClearClicked();
                }
            });
        }
        if (backText != null) {
            backText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseActivity_.this.onBackClicked();
                }
            });
        }
        if (okText != null) {
            okText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseActivity_.this.onOkClicked();
                }
            });
        }
        // Called last so that every field above is already assigned when it runs.
        initViews();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put. The cast is unchecked.
        return (T) ambiguousViewCache_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // A second put for the same class replaces the first.
        ambiguousViewCache_.put(clazz, bean);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // Re-read so a new intent's extras take effect. A key the new intent lacks keeps its old
        // value.
        readExtras_();
    }

    public final void readExtras_() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isRecover")) {
                // A present key holding a non-boolean value yields false from Bundle.getBoolean.
                isRecover = extras_.getBoolean("isRecover");
            }
            if (extras_.containsKey("isVerify")) {
                isVerify = extras_.getBoolean("isVerify");
            }
        }
    }

    public static class PassphraseActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<com.melrofen.activity.passphrase.PassphraseActivity_.PassphraseActivityIntentBuilder> {
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public PassphraseActivityIntentBuilder(android.content.Context context) {
            super(context, com.melrofen.activity.passphrase.PassphraseActivity_.class);
        }

        public PassphraseActivity_.PassphraseActivityIntentBuilder setRecover(boolean isRecover) {
            return super.extra("isRecover", isRecover);
        }

        public PassphraseActivity_.PassphraseActivityIntentBuilder setVerify(boolean isVerify) {
            return super.extra("isVerify", isVerify);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Order of precedence is support fragment, then platform fragment, then an Activity
            // context, then a plain Context. The constructor sets neither fragment field; only
            // direct assignment does.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof android.app.Activity) {
                        androidx.core.app.ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context gets no result back, so requestCode goes unused
                        // on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
