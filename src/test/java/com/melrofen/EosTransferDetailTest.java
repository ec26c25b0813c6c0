package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melrofen.activity.TradeRecord.EosTradeRecordActivity_;
import com.melrofen.activity.eos.EosAccountDetailActivity_;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.notification.Notification;
import com.melrofen.util.NotificationFunctionUtils;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinRegistry;
import com.walletconnect.EosAccountDetailActivity;
import com.walletconnect.EosTradeRecordActivity;
import com.walletconnect.EosTransferDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An EOS transfer opened from its notification: the transfer found in the account's action list, by its hash; and the
 * account's transfer lists.
 */
@RunWith(RobolectricTestRunner.class)
public class EosTransferDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTransferOfANotificationShowsItsDateAmountMemoAndBothAccountsEachCopied() throws Exception {
        // the account's latest actions, the notified transfer among them
        StringBuilder actions = new StringBuilder();
        for (int seq = 40; seq > 0; seq--) {
            String tx = seq == 17 ? "9f3c7a" : "aa" + seq;
            String[] accounts = seq == 17 ? new String[]{"bob123451234", "alice1234512"} : new String[]{"alice1234512", "carol1234512"};
            actions.append(seq == 40 ? "" : ",").append(String.format("{\"seq\":%d,\"tx_id\":\"%s\",\"block_num\":%d,"
                    + "\"block_time\":\"2024-03-%02dT08:30:00.000\",\"from\":\"%s\",\"to\":\"%s\",\"quantity\":\"%d.5000 EOS\","
                    + "\"memo\":\"%s\"}", seq, tx, 1000 + seq, seq % 28 + 1, accounts[0], accounts[1], seq, seq == 17 ? "rent" : ""));
        }
        server = new LocalServer().answer("EOS-EOS/eos/tx/list",
                "{\"actions\":[" + actions + "],\"last_irreversible_block\":2000}");

        JsonObject data = new JsonObject();
        data.addProperty("from", "bob123451234");
        data.addProperty("to", "alice1234512");
        data.addProperty("quantity", "17.5000 EOS");
        data.addProperty("memo", "rent");
        JsonObject txt = new JsonObject();
        txt.addProperty("coin", "EOS-EOS");
        txt.addProperty("transaction_id", "9f3c7a");
        txt.addProperty("name", "transfer");
        txt.addProperty("owner_name", "alice1234512");
        txt.add("data", data);
        JsonObject json = new JsonObject();
        json.addProperty("notification_type", "41");
        json.addProperty("notification_txt", txt.toString());
        Notification notification = ApiClient2.gson.fromJson(json, Notification.class);
        assertEquals(app.getString(R.string.notification_bar_tx_txt, "17.5000 EOS"), notification.getDisplayText());

        EosTransferDetailActivity detail = LocalServer.open(NotificationFunctionUtils.buildIntent(notification, app));
        assertEquals("account_name=alice1234512", server.await("EOS-EOS/eos/tx/list").query);
        LocalServer.waitUntil(() -> detail.valueText.length() > 0);
        assertEquals("2024-03-18T08:30:00.000", detail.dateText.getText().toString());
        assertEquals("17.5000 EOS", detail.valueText.getText().toString());
        assertEquals("rent", detail.memoText.getText().toString());
        assertEquals("9f3c7a", detail.hashText.getText().toString());

        OrderDetailsTest.layOut(detail);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (TextView account : new TextView[]{detail.inAccountText, detail.outAccountText}) {
            OrderDetailsTest.tap(OrderDetailsTest.shown(account));
            assertEquals(account.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
        assertEquals("bob123451234", detail.inAccountText.getText().toString());
        assertEquals("alice1234512", detail.outAccountText.getText().toString());
    }

    /** A page of the account's transfers (sent to bob123451234), as the server answers it. */
    private static String actions(int count, boolean hasMore) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            rows.append(i == 0 ? "" : ",").append(String.format("{\"trx_id\":\"tx%d\",\"sender\":\"alice1234512\","
                    + "\"receiver\":\"bob123451234\",\"quantity\":\"%d.0000 EOS\",\"memo\":\"\"}", i, i + 1));
        }
        return "{\"actions\":[" + rows + "],\"has_more\":" + hasMore + "}";
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void transferRecordsPulledDownWhenTheFirstPageIsTheLastAskForNoFurtherPageAtTheirEnd() throws Exception {
        String path = "EOS-EOS/account/alice1234512/actions";
        server = new LocalServer().answer(path, actions(30, false));
        CoinRegistry.setSelectedAccount(ApiClient2.gson.fromJson("{\"account_name\":\"alice1234512\"}", EosAccountInfo.class), "EOS-EOS");
        EosTradeRecordActivity records = LocalServer.open(new Intent(app, EosTradeRecordActivity_.class).putExtra("coinCode", "EOS-EOS"));
        LocalServer.waitUntil(() -> records.transactions.size() >= 30);
        LocalServer.settle();

        // pulled down: the first page, the last one, is asked again; the list's end then asks for no further page
        long shown = server.requests.stream().filter(r -> r.path.equals(path)).count();
        records.onRefresh();
        LocalServer.waitUntil(() -> server.requests.stream().filter(r -> r.path.equals(path)).count() > shown);
        LocalServer.settle();
        long asked = server.requests.stream().filter(r -> r.path.equals(path)).count();
        records.recyclerView.scrollBy(0, 10 * records.recyclerView.getHeight());
        LocalServer.settle();
        assertEquals(30, records.transactions.size());
        assertEquals(asked, server.requests.stream().filter(r -> r.path.equals(path)).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAccountsTransfersScrollWhileAPullToRefreshIsAnswered() throws Exception {
        String path = "EOS-EOS/account/alice1234512/actions";
        server = new LocalServer().answer(path, actions(30, false));
        CoinRegistry.setSelectedAccount(ApiClient2.gson.fromJson("{\"account_name\":\"alice1234512\"}", EosAccountInfo.class), "EOS-EOS");
        EosAccountDetailActivity account = LocalServer.open(EosAccountDetailActivity_.intentFor(app)
                .withTokenBalance(new CoinDetail("EOS-EOS", 4)).get());
        LocalServer.waitUntil(() -> account.transactions.size() >= 30);
        LocalServer.settle();
        RecyclerView list = account.recyclerView;

        // pulled down: the first page is asked again and answered while the list still shows the rows it had
        long asked = server.requests.stream().filter(r -> r.path.equals(path)).count();
        account.onRefresh();
        while (server.requests.stream().filter(r -> r.path.equals(path)).count() == asked) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        list.scrollBy(0, 2 * list.getHeight());
        LocalServer.settle();
        assertEquals(30, account.transactions.size());
        assertTrue(list.getChildAdapterPosition(list.getChildAt(0)) > 1);
    }
}
