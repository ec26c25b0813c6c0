package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.PieStoreAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binds views and the add click, reads the selectable extra and routes the annotated calls of the base activity to the UI or background thread.
public final class ShippingAddressListActivity_
    extends ShippingAddressListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?> , Object> classAnnotatedBeans_ = new HashMap<Class<?> , Object>();
    public static final String SELECTABLE_EXTRA = "selectable";

    public<T >T getBean(Class<T> beanClass) {
        return ((T) classAnnotatedBeans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        classAnnotatedBeans_.put(beanClass, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pie_store_address_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SELECTABLE_EXTRA)) {
                this.selectable = extras_.getBoolean(SELECTABLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        this.recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        this.refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        View view_openAddAddress = hasViews.internalFindViewById(R.id.openAddAddress);
        if (view_openAddAddress != null) {
            view_openAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShippingAddressListActivity_.this.openAddAddress();
                }
            });
        }
        setupRefresh();
        setupList();
    }

    @Override
    public void refresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShippingAddressListActivity_.super.refresh();
            }
        }, 0L);
    }

    @Override
    public void onAddressesLoaded(final boolean refresh, final List<PieStoreAddress> addresses) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShippingAddressListActivity_.super.onAddressesLoaded(refresh, addresses);
            }
        }, 0L);
    }

    @Override
    public void loadMore() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShippingAddressListActivity_.super.loadMore();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShippingAddressListActivity_.super.onRefresh();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteAddress(final int addressId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShippingAddressListActivity_.super.deleteAddress(addressId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static ShippingAddressListActivity_.IntentBuilder_ intent(Context context) {
        return new ShippingAddressListActivity_.IntentBuilder_(context);
    }

    public static ShippingAddressListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ShippingAddressListActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShippingAddressListActivity_.IntentBuilder_>
    {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShippingAddressListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShippingAddressListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public ShippingAddressListActivity_.IntentBuilder_ selectable(boolean selectable) {
            return super.extra(SELECTABLE_EXTRA, selectable);
        }
    }
}
