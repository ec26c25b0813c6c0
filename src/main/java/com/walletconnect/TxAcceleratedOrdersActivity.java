package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.activity.accelerate.TxAccelerateOrderActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.accelerate.AccelerateOrder;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The user's transaction acceleration orders in two tabs, those still accelerating and those done
 * (the tabs split the orders by state); History opens the list of accelerated
 * transactions.
 */
@EActivity(R.layout.activity_tx_accelerated_orders)
public class TxAcceleratedOrdersActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tab_layout)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;

    public static final int[] TAB_TITLES = {R.string.tx_accelerate_title_accelerating, R.string.tx_accelerate_title_accelerated};

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                OrderListPage page = new OrderListPage(position);
                container.addView(page.recyclerView);
                page.load();
                return page.recyclerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Click(R.id.tv_history)
    public void onHistoryClick() {
        startActivity(new android.content.Intent().setClassName(this, "com.melrofen.activity.accelerate.TxAcceleratedListActivity_"));
    }

    /** One tab: the orders of one state, a row each (transaction, fee and status). */
    public class OrderListPage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int status;
        public final RecyclerView recyclerView;
        public final List<AccelerateOrder> orders = new ArrayList<>();

        public OrderListPage(int status) {
            this.status = status;
            recyclerView = new RecyclerView(TxAcceleratedOrdersActivity.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(TxAcceleratedOrdersActivity.this));
            recyclerView.setAdapter(this);
        }

        public void load() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<AccelerateOrder> loaded = ApiClient2.getService(AccelerateService.class).getOrders(status, null);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                orders.clear();
                                if (loaded != null) {
                                    orders.addAll(loaded);
                                }
                                notifyDataSetChanged();
                            }
                        });
                    } catch (RetrofitError e) {
                        e.printStackTrace();
                        ToastUtils.show(TxAcceleratedOrdersActivity.this, R.string.network_error);
                    }
                }
            }).start();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(15);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AccelerateOrder order = orders.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateOrderActivity_.intentBuilder(TxAcceleratedOrdersActivity.this)
                            .productId(order.getProductId()).orderId((int) order.getId()).start();
                }
            });
            String fee = order.getFee() == null ? "--" : Utils.formatAmount(new java.math.BigDecimal(order.getFee(), order.getPrecision()))
                    + " " + (order.getFeeCoinCode() == null ? "" : order.getFeeCoinCode());
            ((TextView) holder.itemView).setText((order.getCoinCode() == null ? "" : order.getCoinCode() + "  ")
                    + (order.getTxHash() == null ? "--" : order.getTxHash())
                    + "\n" + fee + "  " + (order.getStatus() == null ? "" : order.getStatus()));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
