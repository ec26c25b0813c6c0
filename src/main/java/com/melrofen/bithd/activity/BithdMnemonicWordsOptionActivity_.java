/*
 * Turns the mnemonic word option screen into a working activity. onCreate makes this instance's
 * notifier current, loads the intent extras into inherited fields, runs the base onCreate, and
 * then inflates the layout. The nested intent builder writes the same extra keys that loadExtras
 * reads, so the two sets of keys must change together. Beans are kept in a per-instance map keyed
 * by class.
 */
package com.melrofen.bithd.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bithd.BithdSupportWordCount;
import com.walletconnect.BithdMnemonicWordsOptionActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the intent extras, views and click handlers for the mnemonic word option screen onto the
 * fields and handlers inherited from BithdMnemonicWordsOptionActivity.
 */
public final class BithdMnemonicWordsOptionActivity_ extends BithdMnemonicWordsOptionActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier; notifyViewChanged calls
     * onViewChanged on each of them.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so that registrations made by init_ and during
        // super.onCreate go to it. The returned notifier is kept so it can be put back afterwards,
        // leaving other components' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras are already in the inherited fields when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called only after the notifier is restored. It triggers onViewChanged, which binds the
        // views and then runs init.
        setContentView(R.layout.activity_bithd_mnemonic_words_option);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each field changes only when its key is present; a null bundle or a missing key leaves the
     * field's current value. For example, an intent carrying only wordCount leaves deviceLabel,
     * language, verify and isWipe unchanged.
     */
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("deviceLabel")) {
                this.deviceLabel = extras_.getString("deviceLabel");
            }
            if (extras_.containsKey("language")) {
                this.language = extras_.getString("language");
            }
            if (extras_.containsKey("verify")) {
                this.verify = extras_.getBoolean("verify");
            }
            if (extras_.containsKey("wordCount")) {
                // Throws ClassCastException if wordCount holds a Serializable of a different type.
                this.wordCount = ((BithdSupportWordCount) extras_.getSerializable("wordCount"));
            }
            if (extras_.containsKey("isWipe")) {
                this.isWipe = extras_.getBoolean("isWipe");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each setContentView call binds the views again, reattaches
        // the handlers and runs init again.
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
    public void setIntent(Intent newIntent) {
        // Reloads extras from the new intent but does not rebind views or rerun init; keys missing
        // from the new intent keep their earlier values.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null. The cast to the field's type happens at each
        // assignment, so a view of the wrong class throws ClassCastException here.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        wordsNumberLayout = hasViews.internalFindViewById(R.id.ll_words_number);
        securityKeyboardTip = hasViews.internalFindViewById(R.id.ll_security_keyboard_tip);
        twelveCheck = hasViews.internalFindViewById(R.id.iv_twelve);
        eighteenCheck = hasViews.internalFindViewById(R.id.iv_eighteen);
        twentyFourCheck = hasViews.internalFindViewById(R.id.iv_twenty_four);
        ordinaryKeyboardCheck = hasViews.internalFindViewById(R.id.iv_ordinary_keyboard);
        securityKeyboardCheck = hasViews.internalFindViewById(R.id.iv_security_keyboard);
        { View view = hasViews.internalFindViewById(R.id.fl_twelve);
            // A handler is attached only when its container exists, so a layout without fl_twelve
            // simply gets no twelve-word handler.
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onTwelveClick();
                    }

                }
                );
            }
        }
        { View view = hasViews.internalFindViewById(R.id.fl_eighteen);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onEighteenClick();
                    }

                }
                );
            }
        }
        { View view = hasViews.internalFindViewById(R.id.fl_twenty_four);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onTwentyFourClick();
                    }

                }
                );
            }
        }
        { View view = hasViews.internalFindViewById(R.id.fl_ordinary_keyboard);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onOrdinaryKeyboardClick();
                    }

                }
                );
            }
        }
        { View view = hasViews.internalFindViewById(R.id.fl_security_keyboard);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onSecurityKeyboardClick();
                    }

                }
                );
            }
        }
        { View view = hasViews.internalFindViewById(R.id.btn_next);
            if (view!= null) {
                view .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onNextClick();
                    }

                }
                );
            }
        }
        // Called last, so init sees every bound view and every attached click handler.
        init();
    }

    /**
     * Typical use:
     * intentBuilder(context).setWordCount(count).setVerify(true).startForResult(requestCode).
     */
    public static BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder intentBuilder(Context context) {
        return new BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder(context);
    }

    public static BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder intentBuilder(Fragment fragment) {
        return new BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder(fragment);
    }

    public static class MnemonicWordsOptionIntentBuilder
        extends ActivityIntentBuilder<BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder>
    {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public MnemonicWordsOptionIntentBuilder(Context context) {
            super(context, BithdMnemonicWordsOptionActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment, so
         * startForResult launches through the fragment instead of the activity.
         */
        public MnemonicWordsOptionIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BithdMnemonicWordsOptionActivity_.class);
            supportFragment = fragment;
        }

        public BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder setDeviceLabel(String deviceLabel) {
            // Each setter stores one extra under the key that loadExtras checks, and returns this
            // builder for chaining.
            return super.extra("deviceLabel", deviceLabel);
        }

        public BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder setWipe(boolean isWipe) {
            return super.extra("isWipe", isWipe);
        }

        public BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder setLanguage(String language) {
            return super.extra("language", language);
        }

        public BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder setVerify(boolean verify) {
            return super.extra("verify", verify);
        }

        public BithdMnemonicWordsOptionActivity_.MnemonicWordsOptionIntentBuilder setWordCount(BithdSupportWordCount wordCount) {
            // Stored as a Serializable extra; loadExtras casts it back to BithdSupportWordCount.
            return super.extra("wordCount", wordCount);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in this order: support fragment, platform fragment, activity
            // context, then any other context. The last case uses startActivity, so no result
            // comes back for requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

    /**
     * Holds at most one bean per class; putBean with a class already present replaces the old
     * bean.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was stored for clazz; the unchecked cast relies on putBean
        // having stored a value of type T.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast defers the type check, so a mismatch shows up as a ClassCastException
        // where the caller assigns the result.
        return ((T) findViewById(id));
    }

}
