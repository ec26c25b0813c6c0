package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of AppVerificationDialogFragment: reads appName from the arguments, inflates
 * dialog_app_verification, binds the views and the five click handlers, then runs setupViews.
 */
public final class AppVerificationDialogFragment_ extends AppVerificationDialogFragment implements HasViews, OnViewChangedListener {
    public static final String APP_NAME_ARG = "appName";

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey(APP_NAME_ARG)) {
            appName = args.getString(APP_NAME_ARG);
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_app_verification, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        messageText = null;
        messageContainer = null;
        checkBoxOne = null;
        checkBoxTwo = null;
        checkBoxThree = null;
        checkBoxFour = null;
        confirmButton = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageText = hasViews.internalFindViewById(R.id.messageText);
        messageContainer = hasViews.internalFindViewById(R.id.messageContainer);
        checkBoxOne = hasViews.internalFindViewById(R.id.checkBoxOne);
        checkBoxTwo = hasViews.internalFindViewById(R.id.checkBoxTwo);
        checkBoxThree = hasViews.internalFindViewById(R.id.checkBoxThree);
        checkBoxFour = hasViews.internalFindViewById(R.id.checkBoxFour);
        confirmButton = hasViews.internalFindViewById(R.id.confirmButton);
        bindClick(hasViews.internalFindViewById(R.id.onClose), new Runnable() {
            @Override
            public void run() {
                onCloseClicked();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.checkBoxOne), new Runnable() {
            @Override
            public void run() {
                onRowOneClicked();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.checkBoxTwo), new Runnable() {
            @Override
            public void run() {
                onRowTwoClicked();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.checkBoxThree), new Runnable() {
            @Override
            public void run() {
                onRowThreeClicked();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.checkBoxFour), new Runnable() {
            @Override
            public void run() {
                onRowFourClicked();
            }
        });
        setupViews();
    }

    private static void bindClick(View view, final Runnable action) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AppVerificationDialogFragment> {
        @Override
        public AppVerificationDialogFragment build() {
            AppVerificationDialogFragment_ fragment = new AppVerificationDialogFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ appName(String appName) {
            args.putString(APP_NAME_ARG, appName);
            return this;
        }
    }
}
