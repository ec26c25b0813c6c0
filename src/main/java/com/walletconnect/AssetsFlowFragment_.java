package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.CoinAssetsInOutRecord;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The AndroidAnnotations binder of AssetsFlowFragment (written in the style of the generated
 * ones): reads the arguments, binds the views, and runs the background and UI methods on their
 * threads while the fragment is attached.
 */
public final class AssetsFlowFragment_ extends AssetsFlowFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    public static AssetsFlowFragmentBuilder builder() {
        return new AssetsFlowFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("assetsType")) {
                assetsType = (CoinAssetsFlow.AssetsType) args_.getSerializable("assetsType");
            }
            if (args_.containsKey("address")) {
                address = args_.getString("address");
            }
            if (args_.containsKey("coinKind")) {
                coinKind = args_.getInt("coinKind");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_instant_orders, container, false);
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
        refresher = null;
        recyclerView = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refresher = hasViews.internalFindViewById(R.id.refresher);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        initViews();
    }

    @Override
    public void loadRecords(final boolean refresh, final Long lastId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    if (AssetsFlowFragment_.this.getActivity() != null) {
                        AssetsFlowFragment_.super.loadRecords(refresh, lastId);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showRecords(final boolean refresh, final List<CoinAssetsInOutRecord> page) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (AssetsFlowFragment_.this.getActivity() != null) {
                    AssetsFlowFragment_.super.showRecords(refresh, page);
                }
            }
        }, 0L);
    }

    public static class AssetsFlowFragmentBuilder extends FragmentBuilder<AssetsFlowFragmentBuilder, AssetsFlowFragment> {

        @Override
        public AssetsFlowFragment build() {
            AssetsFlowFragment_ fragment_ = new AssetsFlowFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AssetsFlowFragmentBuilder setAssetsType(CoinAssetsFlow.AssetsType assetsType) {
            args.putSerializable("assetsType", assetsType);
            return this;
        }

        public AssetsFlowFragmentBuilder setAddress(String address) {
            args.putString("address", address);
            return this;
        }

        public AssetsFlowFragmentBuilder setCoinKind(int coinKind) {
            args.putInt("coinKind", coinKind);
            return this;
        }
    }
}
