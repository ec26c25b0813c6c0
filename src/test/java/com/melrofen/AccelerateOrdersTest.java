package com.melrofen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.accelerate.TxAccelerateDetailActivity_;
import com.melrofen.activity.accelerate.TxAccelerateOrderActivity_;
import com.melrofen.activity.accelerate.TxAcceleratedOrdersActivity_;
import com.walletconnect.TxAccelerateDetailActivity;
import com.walletconnect.TxAccelerateOrderActivity;
import com.walletconnect.TxAcceleratedOrdersActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The acceleration order list opens the order of a row, and the order its product's purchases. */
@RunWith(RobolectricTestRunner.class)
public class AccelerateOrdersTest {
    private LocalServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void orderListOpensItsRows() throws Exception {
        server = new LocalServer()
                .answer("accelerate/orders", "[{\"id\":12,\"product_id\":3,\"tx_hash\":\"ab\",\"coin_code\":\"BTC\"}]")
                .answer("product/3/purchases", "[{\"id\":12,\"status\":\"Completed\",\"amt\":5}]")
                .answer("product/3/purchases/12", "{\"id\":12,\"status\":\"Completed\",\"amt\":5}");
        TxAcceleratedOrdersActivity orders = LocalServer.open(TxAcceleratedOrdersActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = (RecyclerView) orders.viewPager.getChildAt(0);
        LocalServer.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        Intent opened = LocalServer.nextStarted(orders);
        assertEquals(TxAccelerateOrderActivity_.class.getName(), opened.getComponent().getClassName());
        TxAccelerateOrderActivity order = LocalServer.open(opened);
        LocalServer.waitUntil(() -> order.amtText.getText().toString().equals("5"));
        assertEquals("Completed", order.statusText.getText().toString());
        // the order's product opens the list of its purchases
        order.findViewById(R.id.tv_service_name).performClick();
        Intent purchases = LocalServer.nextStarted(order);
        assertEquals(TxAccelerateDetailActivity_.class.getName(), purchases.getComponent().getClassName());
        TxAccelerateDetailActivity detail = LocalServer.open(purchases);
        LocalServer.waitUntil(() -> detail.purchases.size() == 1);
    }
}
