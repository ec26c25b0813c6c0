/*
 * Wraps the gift-list fragment so that it reads its arguments, finds its views and switches
 * threads for its base class. A builder stores the gift state in the arguments, and readArguments
 * loads it during onCreate. In onCreate, this fragment's own notifier is made current, the
 * fragment registers on it, and then the previous notifier is put back. After onViewCreated, the
 * notifier calls onViewChanged, which binds the refresher and the list and then runs initViews.
 * refresh and showGifts always run on the main thread and are dropped if the fragment has no
 * activity; refreshInBackground runs on the background executor.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.coupon.GiftItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseGiftListFragmentImpl
    extends BaseGiftListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it is current only inside onCreate, so only listeners registered
     * there, this fragment included, hear the notifyViewChanged call from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; a second putBean with the same class replaces the first.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    public View contentView_;

    public static BaseGiftListFragmentImpl.GiftListFragmentBuilder builder() {
        return new BaseGiftListFragmentImpl.GiftListFragmentBuilder();
    }

    /**
     * Must run while onViewChangedNotifier_ is current, or this fragment registers on another
     * fragment's notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public final void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments or without the key, giftStates keeps whatever value it already holds.
        if (arguments != null && arguments.containsKey("giftStates")) {
            giftStates = arguments.getInt("giftStates");
        }
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        // The cast is unchecked, so a class that was never put returns null.
        return ((T) beans_.get(clazz));
    }

    public void onViewChanged(HasViews hasViews) {
        // If the content view is missing, internalFindViewById returns null, so both fields become
        // null before initViews runs.
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_coupon_list));
        initViews();
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void refresh() {
        // On the main thread the base method runs at once; from any other thread it is posted with
        // no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() == null) {
                return ;
            }
            super.refresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The activity is checked again when the posted task runs, because the
                    // fragment may have been detached between posting and running.
                    if (getActivity() == null) {
                        return ;
                    }
                    BaseGiftListFragmentImpl.super.refresh();
                }

            }
            , 0);
        }
    }

    @Override
    public void refreshInBackground(final boolean initGift) {
        // The base refresh runs off the caller's thread, so this call returns before the refresh
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseGiftListFragmentImpl.super.refreshInBackground(initGift);
                } catch (Throwable e) {
                    // Every throwable, errors included, goes to the default uncaught handler
                    // instead of being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: swap in this notifier, register and read arguments, let the base
        // create, then restore the previous notifier so later components do not register on this
        // one.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; the layout is inflated only when the base returns null,
        // and it is not attached to the container because the fragment's view is added by the
        // system.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_gift_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view references are dropped after the base teardown so a destroyed view hierarchy is
        // not kept alive; onViewChanged binds them again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        refresher = null;
        recyclerView = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view to search, so every lookup
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void showGifts(final boolean initGift, final List<GiftItem> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() == null) {
                return ;
            }
            super.showGifts(initGift, list);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                // Only the list reference is kept, so changes the caller makes to that list before
                // the task runs are shown.
                private List<GiftItem> list_ = list;
                private boolean initGift_ = initGift;

                @Override
                public void run() {
                    if (getActivity() == null) {
                        return ;
                    }
                    BaseGiftListFragmentImpl.super.showGifts(initGift_, list_);
                }

            }
            , 0);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after the base onViewCreated, so the base setup is complete
        // before view fields are bound and initViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class GiftListFragmentBuilder
        extends FragmentBuilder<BaseGiftListFragmentImpl.GiftListFragmentBuilder, BaseGiftListFragment>
    {


        @Override
        public BaseGiftListFragment build() {
            BaseGiftListFragmentImpl fragment_ = new BaseGiftListFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Uses the same "giftStates" key that readArguments reads back.
         */
        public BaseGiftListFragmentImpl.GiftListFragmentBuilder giftStates(int giftStates) {
            args.putInt("giftStates", giftStates);
            return this;
        }

    }

}
