package com.melrofen.bithd.activity;

import com.walletconnect.BithdInitActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BithdInitActivity_
    extends BithdInitActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static BithdInitActivity_.BithdInitIntentBuilder intent(Context context) {
        return new BithdInitActivity_.BithdInitIntentBuilder(context);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        injectExtras_();
    }

    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("mode")) {
            mode = extras_.getInt("mode");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bithd_init);
    }

    @SuppressWarnings("unchecked")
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
    public void onViewChanged(HasViews hasViews) {
        wordInput = ((EditText) hasViews.internalFindViewById(R.id.wordInput));
        infoIcon = ((ImageView) hasViews.internalFindViewById(R.id.infoIcon));
        View view_back_image = hasViews.internalFindViewById(R.id.back_image);
        if (view_back_image != null) {
            view_back_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdInitActivity_.this.onBackClicked();
                }
            });
        }
        View view_onClear = hasViews.internalFindViewById(R.id.onClear);
        if (view_onClear != null) {
            view_onClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdInitActivity_.this.onClearClicked();
                }
            });
        }
        View view_onNext = hasViews.internalFindViewById(R.id.onNext);
        if (view_onNext != null) {
            view_onNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdInitActivity_.this.onNextClicked();
                }
            });
        }
        View view_onChangeSeedPhrase = hasViews.internalFindViewById(R.id.onChangeSeedPhrase);
        if (view_onChangeSeedPhrase != null) {
            view_onChangeSeedPhrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdInitActivity_.this.onChangeSeedPhraseClicked(view);
                }
            });
        }
        setupViews();
    }

    public static class BithdInitIntentBuilder
        extends ActivityIntentBuilder<BithdInitActivity_.BithdInitIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public BithdInitIntentBuilder(Context context) {
            super(context, BithdInitActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public BithdInitActivity_.BithdInitIntentBuilder mode(int mode) {
            return super.extra("mode", mode);
        }
    }
}
