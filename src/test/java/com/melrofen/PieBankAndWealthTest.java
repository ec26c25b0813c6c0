package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.melrofen.activity.coupon.GiftListActivity_;
import com.melrofen.activity.dc.DCAdDetailActivity_;
import com.melrofen.activity.dc.DCHomeActivity_;
import com.melrofen.activity.eos.rewards.EosActivateAccountActivity_;
import com.melrofen.activity.financialplan.FinancialPlanActivity_;
import com.melrofen.activity.financialplan.FinancialPlanDetailActivity_;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.activity.gasstation.GasStationAlipayQrGuideActivity_;
import com.melrofen.activity.gasstation.GasStationNewOrderActivity_;
import com.melrofen.activity.idverification.KycForeignUserChoosePhotoType_;
import com.melrofen.activity.idverification.KycForeignUserInfoAuthenticationActivity_;
import com.melrofen.activity.idverification.KycForeignUserPhotoAuthenticationActivity_;
import com.melrofen.activity.idverification.KycLevelListActivity_;
import com.melrofen.activity.idverification.SelectCountryActivity_;
import com.melrofen.activity.idverification.SelectCountryListActivity_;
import com.melrofen.activity.piebank.CoinCurrencyDepositDetailActivity_;
import com.melrofen.activity.piebank.CoinCurrencyWithdrawDetailActivity_;
import com.melrofen.activity.piebank.PieBankCurrencyDepositActivity_;
import com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_;
import com.melrofen.activity.piebank.PieBankTransferActivity_;
import com.melrofen.activity.wealth.WealthHoldDetailActivity_;
import com.melrofen.activity.wealth.WealthListActivity_;
import com.melrofen.activity.wealth.WealthPlanDetailActivity_;
import com.melrofen.activity.wealth.WealthWithdrawActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.list.item.wealth.WealthListItem;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.PieBankTransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * PieBank fiat deposits and withdrawals in the currency's units, the lists of records, plans, wealth products and DC
 * ads, buying gas, a gift ticket, the foreign-user KYC, the ETH2 gift's region, placeholder coin icons and the gas
 * station's caller address; each screen opened through the intent its caller builds, against the local server. At phone
 * size with finger taps: About's User agreement and Multisig's Instructions load their address in the web screen, without
 * the Open Swap bar; and, from the start's stand-ins, BTC's PieBank page shows no ETH2 rows, and its Withdraw all of
 * the 0.5 BTC held, through the reminder naming the server's website, the BitID signature and the confirmation, is paid
 * to the wallet's address less the fee, leaving PieBank's BTC at 0, and is listed once, in whole coins, under its records'
 * Withdraw (not Deposit) before the 20 earlier withdrawals the server keeps, every row of both pages read (each page asked
 * for once, and a finger's scroll to Withdraw's end for the next page, by its last row), and in its transaction records; an
 * amount under the server's minimum keeps Submit disabled, and one held for review shows the checking dialog with the
 * server's customer service contact.
 */
@RunWith(RobolectricTestRunner.class)
public class PieBankAndWealthTest {
    private LocalServer server;

    @Before
    public void freshWalletAndServer() throws Exception {
        server = new LocalServer();
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed()
                .put(RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().toString()).apply();
        HDSeed.clearCache();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        HDSeed.clearCache();
        com.melrofen.model.User.setCurrent(null);
    }

    private static Activity openNext(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent next = LocalServer.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return LocalServer.open(next);
    }

    /** Waits for the list to show a row at {@code position} and clicks it. */
    private static void clickRow(Activity screen, int listId, int position) throws Exception {
        View view = screen.findViewById(listId);
        if (!(view instanceof RecyclerView)) {
            // the container of the tabs' lists: the one shown
            android.view.ViewGroup tabs = (android.view.ViewGroup) view;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (tabs.getChildAt(i).getVisibility() == View.VISIBLE && tabs.getChildAt(i) instanceof RecyclerView) {
                    view = tabs.getChildAt(i);
                }
            }
        }
        clickRow((RecyclerView) view, position);
    }

    private static void clickRow(RecyclerView list, int position) throws Exception {
        showRow(list, position, true).performClick();
    }

    /** Waits (laying the list out) for its row at {@code position}, a clickable one if {@code clickable}. */
    private static View showRow(RecyclerView list, int position, boolean clickable) throws Exception {
        LocalServer.waitUntil(() -> {
            // some lists load after a short delay
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            // (a list's footer takes the place of its rows until they load)
            return row != null && (!clickable || row.itemView.hasOnClickListeners());
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static CoinAssetsBalance cny(String json) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(json, CoinAssetsBalance.class);
    }

    /** A transfer to a UID past the int range shows that UID's own user to confirm, the user the transfer goes to. */
    @Test
    public void aTransferToAUidPastTheIntRangeConfirmsThatUidsUser() throws Exception {
        com.melrofen.model.User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\"}",
                com.melrofen.model.User.class));
        server.answer("user/4294967297", "{\"uid\":4294967297,\"name\":\"Bob\"}");
        PieBankTransferActivity transfer = LocalServer.open(PieBankTransferActivity_.newBuilder(RuntimeEnvironment.getApplication())
                .coinCode("BTC").available(BigInteger.valueOf(50000000)).unitDecimal(8).get());
        transfer.amountView.setValue("0.1", true);
        transfer.uidInput.setText("4294967297");
        transfer.ruleCheckBox.performClick();
        transfer.confirmButton.performClick();
        Dialog confirm = StartStandInsTest.shown(transfer, ConfirmDialog.class).getDialog();
        OrderDetailsTest.layOut(confirm.getWindow().getDecorView());
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().endsWith("Bob (UID 4294967297)"));
    }

    /** A plan withdrawal cancelled at its confirm leaves Confirm on, so it can be submitted again. */
    @Test
    public void aPlanWithdrawalCancelledAtItsConfirmCanBeSubmittedAgain() throws Exception {
        server.answer("financial/account/5/redeem", "{\"flow_id\":\"f1\",\"amount\":\"1\"}");
        UserFinancialAccount account = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson("{\"index\":5,\"balance\":\"20\",\"coin_code\":\"BTC\"}", UserFinancialAccount.class);
        Activity withdraw = LocalServer.open(WealthWithdrawActivity_.intentBuilder(RuntimeEnvironment.getApplication()).account(account).get());
        ((EditText) withdraw.findViewById(R.id.et_quantity)).setText("1");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) StartStandInsTest.shown((FragmentActivity) withdraw, ConfirmDialog.class).getDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(withdraw.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void fiatDepositOf150CnyPosts15000AndOpensItsOrder() throws Exception {
        server.answer("ex/CNY/asset", "{\"precision\":2,\"min_deposit\":10000}")
                .answer("ex/CNY/asset/currency/deposit", "{\"deposit_currency_id\":41}");
        Activity deposit = LocalServer.open(PieBankCurrencyDepositActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .coinCode("CNY").assetsBalance(cny("{\"precision\":2,\"min_deposit\":10000}")).get());
        server.await("ex/CNY/asset");
        CurrencyAmountView amount = deposit.findViewById(R.id.cav_amount);
        amount.setValue("5", true);
        deposit.findViewById(R.id.btn_confirm).performClick();
        assertNull(server.last("ex/CNY/asset/currency/deposit"));
        amount.setValue("150", true);
        deposit.findViewById(R.id.btn_confirm).performClick();
        assertEquals("amount=15000", server.await("ex/CNY/asset/currency/deposit").body);
        Intent order = LocalServer.nextStarted(deposit);
        assertEquals(CoinCurrencyDepositDetailActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals(41, order.getIntExtra("orderId", 0));
    }

    @Test
    public void fiatDepositWhoseLimitsFailToLoadStillOpensItsOrder() throws Exception {
        server.refuse("ex/CNY/asset", 500, "{}").answer("ex/CNY/asset/currency/deposit", "{\"deposit_currency_id\":43}");
        Activity deposit = LocalServer.open(PieBankCurrencyDepositActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .coinCode("CNY").get());
        server.await("ex/CNY/asset");
        ((CurrencyAmountView) deposit.findViewById(R.id.cav_amount)).setValue("150", true);
        deposit.findViewById(R.id.btn_confirm).performClick();
        server.await("ex/CNY/asset/currency/deposit");
        Intent order = LocalServer.nextStarted(deposit);
        assertEquals(CoinCurrencyDepositDetailActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals(43, order.getIntExtra("orderId", 0));
    }

    @Test
    public void withdrawalOf150Of5000CnyPostsAndOpensItsOrder() throws Exception {
        String balance = "{\"precision\":2,\"available\":500000}";
        server.answer("ex/CNY/asset", balance).answer("piebank/bank/cards", "[{\"bank_card_id\":\"7\",\"bank_name\":\"B\"}]")
                .answer("ex/CNY/asset/currency/withdraw", "{\"withdraw_currency_id\":42}");
        Activity withdrawal = LocalServer.open(PieBankCurrencyWithdrawalActivity_.intentBuilder(
                RuntimeEnvironment.getApplication()).coinCode("CNY").assetsBalance(cny(balance)).get());
        LocalServer.waitUntil(() -> "B".equals(((TextView) withdrawal.findViewById(R.id.tv_payment_method)).getText().toString()));
        CurrencyAmountView amount = withdrawal.findViewById(R.id.cav_amount);
        amount.setValue("5000.01", true);
        withdrawal.findViewById(R.id.btn_confirm).performClick();
        assertNull(server.last("ex/CNY/asset/currency/withdraw"));
        amount.setValue("150", true);
        withdrawal.findViewById(R.id.btn_confirm).performClick();
        assertTrue(server.await("ex/CNY/asset/currency/withdraw").body.startsWith("amount=15000&"));
        Intent order = LocalServer.nextStarted(withdrawal);
        assertEquals(CoinCurrencyWithdrawDetailActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals(42, order.getIntExtra("withdrawId", 0));
    }

    @Test
    public void aPlanDepositPostsTheAmountInThePlansScale() throws Exception {
        server.answer("financial/plan/3", "{\"id\":3,\"coin_code\":\"BTC\",\"scale\":2}")
                .answer("financial/plan/3/deposit", "{\"result\":true}");
        Activity plan = LocalServer.open(FinancialPlanDetailActivity_.intent(RuntimeEnvironment.getApplication())
                .financialPlanId(3).unitDecimal(2).get());
        server.await("financial/plan/3");
        LocalServer.waitUntil(() -> {
            plan.findViewById(R.id.btn_confirm).performClick();
            return Shadows.shadowOf(plan).peekNextStartedActivity() != null;
        });
        Activity amount = openNext(plan, com.melrofen.activity.financialplan.FinancialPlanDepositWithdrawalActivity_.class);
        ((CurrencyAmountView) amount.findViewById(R.id.cav_amount)).setValue("1.5", true);
        amount.findViewById(R.id.btn_confirm).performClick();
        assertTrue(server.await("financial/plan/3/deposit").body.startsWith("amount=1.5"));
    }

    @Test
    public void plansWealthAndDcAdsListWhatTheServerServesAndOpenTheirDetails() throws Exception {
        // a TRX plan with no icon of its own
        server.answer("financial/plans", "[{\"id\":3,\"coin_code\":\"TRX-TRX\",\"scale\":2}]")
                .answer("financial/accounts", "[{\"index\":5,\"plan_name\":\"P\",\"balance\":\"1\",\"coin_code\":\"BTC\","
                        + "\"plan\":{\"name\":\"P\",\"coin_code\":\"BTC\"}}]")
                .answer("dc/ad/mine", "[{\"ad_id\":8}]");
        Activity plans = LocalServer.open(FinancialPlanActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .setCoinCode("BTC").setUnitDecimal(8).get());
        View planRow = showRow((RecyclerView) plans.findViewById(R.id.rv), 1, true);
        assertTrue(((WealthListItem) planRow).iconView.getDrawable() != null);
        planRow.performClick();
        Intent detail = LocalServer.nextStarted(plans);
        assertEquals(FinancialPlanDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getSerializableExtra("unitDecimal"));
        plans.findViewById(R.id.fl_hold).performClick();
        ShadowLooper.idleMainLooper();
        clickRow(plans, R.id.fl_container, 0);
        assertEquals(5, openNextIntent(plans, WealthHoldDetailActivity_.class).getIntExtra("userFinancialAccountId", 0));

        Activity wealth = LocalServer.open(WealthListActivity_.newIntentBuilder(RuntimeEnvironment.getApplication()).get());
        clickRow(wealth, R.id.planList, 1);
        assertEquals(3, openNextIntent(wealth, WealthPlanDetailActivity_.class).getIntExtra("financialPlanId", 0));
        wealth.findViewById(R.id.btn_hold).performClick();
        ShadowLooper.idleMainLooper();
        clickRow(wealth, R.id.fl_container, 0);
        openNextIntent(wealth, WealthHoldDetailActivity_.class);

        Activity dc = LocalServer.open(DCHomeActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        androidx.viewpager.widget.ViewPager pager = dc.findViewById(R.id.view_pager);
        clickRow((RecyclerView) pager.getChildAt(0), 0);
        assertEquals(8, openNextIntent(dc, DCAdDetailActivity_.class).getIntExtra("id", 0));
        dc.findViewById(R.id.ll_credit).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aDcAdRowsBarTakesTheShareStillOpen() throws Exception {
        server.answer("dc/ad/mine", "[{\"ad_id\":8,\"user_name\":\"Bob\",\"total_amount\":\"10\",\"remain_amount\":\"4\"}]");
        Activity dc = LocalServer.open(DCHomeActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        androidx.viewpager.widget.ViewPager pager = dc.findViewById(R.id.view_pager);
        View row = showRow((RecyclerView) pager.getChildAt(0), 0, true);
        ShadowLooper.idleMainLooper();
        int track = row.findViewById(R.id.ll_precent_back).getWidth();
        assertTrue(track > 0);
        assertEquals(track * 40 / 100, row.findViewById(R.id.v_precent).getLayoutParams().width);
    }

    @Test
    public void buyingGasPostsAStationOrderAndOpensItWithTheAlipayGuide() throws Exception {
        server.answer("instant/station/prices", "{\"tickers\":[{\"vol\":100,\"price\":5}]}")
                .answer("v1/third/station/payment", "[{\"pay_type\":2,\"payment_method_id\":\"Alipay\"}]")
                .answer("TRX-TRX/instant/ad/station/order", "{\"id\":5}");
        Activity gas = LocalServer.open(GasStationActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .address("TAddr1").coinCode(Coin.TRX.getCode()).get());
        // the submit button starts enabled: the user presses it once the packages and the pay way are shown
        LocalServer.waitUntil(() -> ((TextView) gas.findViewById(R.id.tv_selected_pay_way)).getText().toString().equals("Alipay"));
        ((TextView) gas.findViewById(R.id.et_account)).setText("a@b.c");
        gas.findViewById(R.id.btn_submit).performClick();
        String order = server.await("TRX-TRX/instant/ad/station/order").body;
        assertTrue(order, order.contains("pay_info=a%40b.c") && order.contains("vol=100") && order.contains("eth_address=TAddr1")
                && order.contains("receive_type=0") && order.contains("pay_type=2"));
        // the guide opens over the new order
        openNextIntent(gas, GasStationAlipayQrGuideActivity_.class);
        assertEquals(5, openNextIntent(gas, GasStationNewOrderActivity_.class).getIntExtra("orderId", 0));
    }

    @Test
    public void gasOpenedForACoinGoesToTheWalletsAddressOfTheCoinInUseAndKeepsThePayWayOnASwitch() throws Exception {
        server.answer("instant/station/prices", "{\"tickers\":[{\"vol\":100,\"price\":5}]}")
                .answer("v1/third/station/payment", "[{\"pay_type\":2,\"payment_method_id\":\"Alipay\"},"
                        + "{\"pay_type\":3,\"payment_method_id\":\"BankTransfer\"}]")
                .answer("ETH/instant/ad/station/order", "{\"id\":6}");
        // as the home screen opens it: the coin alone
        Activity gas = LocalServer.open(GasStationActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .coinCode(Coin.TRX.getCode()).get());
        String trxAddress = com.walletconnect.AddressProvider.getInstance().getAddress();
        assertTrue(trxAddress, trxAddress.startsWith("T"));
        assertEquals(trxAddress, ((TextView) gas.findViewById(R.id.tv_address)).getText().toString());
        LocalServer.waitUntil(() -> ((TextView) gas.findViewById(R.id.tv_selected_pay_way)).getText().toString().equals("Alipay"));
        gas.findViewById(R.id.v_pay_way).performClick();
        ((android.view.ViewGroup) gas.findViewById(R.id.v_choose_pay_way)).getChildAt(1).performClick();
        gas.findViewById(R.id.iv_more_coins).performClick();
        clickRow((RecyclerView) gas.findViewById(R.id.rv_coins), 1);
        LocalServer.waitUntil(() -> server.requests.stream().filter(r -> r.path.equals("v1/third/station/payment")).count() == 2);
        LocalServer.settle();
        assertEquals("coin_code=ETH", server.last("instant/station/prices").query);
        assertEquals("BankTransfer", ((TextView) gas.findViewById(R.id.tv_selected_pay_way)).getText().toString());
        gas.findViewById(R.id.btn_submit).performClick();
        String order = server.await("ETH/instant/ad/station/order").body;
        String ethAddress = com.walletconnect.AccountManager.getInstance().getAddress();
        assertTrue(order, ethAddress.startsWith("0x") && order.contains("pay_type=3") && order.contains("eth_address=" + ethAddress));
    }

    @Test
    public void gasOpenedWithACallersAddressShowsItsCoinsIconAndTheAddressAgainBackOnTheFirstCoin() throws Exception {
        String callers = "TJRabPrwbZy45sbavfcjinPJC18kjpRTv8";
        server.answer("instant/station/prices", "{\"tickers\":[{\"vol\":100,\"price\":5}]}");
        // as the home screen's Tron resources entry opens it, with the address it shows
        Activity gas = LocalServer.open(GasStationActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .address(callers).coinCode(Coin.TRX.getCode()).get());
        TextView address = gas.findViewById(R.id.tv_address);
        assertEquals(callers, address.getText().toString());
        // TRX has no icon of its own: its placeholder shows
        android.widget.ImageView firstCoin = gas.findViewById(R.id.iv_first_coin);
        assertTrue(firstCoin.getDrawable() != null && firstCoin.getDrawable().getIntrinsicWidth() > 0);
        gas.findViewById(R.id.iv_more_coins).performClick();
        clickRow((RecyclerView) gas.findViewById(R.id.rv_coins), 1);
        LocalServer.waitUntil(() -> server.requests.stream().anyMatch(r -> r.query.equals("coin_code=ETH")));
        // the wallet's own ETH address
        assertEquals(com.walletconnect.AccountManager.getInstance().getAddress(), address.getText().toString());
        firstCoin.performClick();
        LocalServer.waitUntil(() -> ("coin_code=" + Coin.TRX.getCode()).equals(server.last("instant/station/prices").query));
        assertEquals(callers, address.getText().toString());
    }

    @Test
    public void coinsWithNoIconOfTheirOwnShowAPlaceholderOnTheHomeRows() throws Exception {
        com.melrofen.model.User.save(ApiClient2.gson.fromJson("{\"user_id\":100001,\"token\":\"t1\"}", com.melrofen.model.User.class));
        server.answer("BTC/coins", "[{\"coin_code\":\"OMNI-BTC-USDT\",\"symbol\":\"USDT\",\"decimal\":8,\"balance\":\"0\"}]");
        Activity main = Start.launch();
        // the coin's row under the coins tab, once the coins are in
        RecyclerView rows = main.findViewById(R.id.rv);
        LocalServer.waitUntil(() -> showRow(rows, 3, false).findViewById(R.id.tv_coin) != null);
        View row = showRow(rows, 3, false);
        assertEquals("OMNI-BTC-USDT", ((TextView) row.findViewById(R.id.tv_coin)).getText().toString());
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.iv_icon)).getDrawable() != null);
    }

    @Test
    public void anEth2GiftOpenedFromWealthPicksARegionAndPostsTheAddress() throws Exception {
        server.answer("ex/eth2/gift", "{\"has_gift\":true,\"claimable\":true,\"recipient\":\"R\"}")
                .answer("ex/eth2/gift/address", "{\"result\":true}");
        Activity wealth = LocalServer.open(WealthListActivity_.newIntentBuilder(RuntimeEnvironment.getApplication()).get());
        wealth.findViewById(R.id.v_eth2_gift).performClick();
        androidx.fragment.app.FragmentActivity gift = LocalServer.open(openNextIntent(wealth,
                com.melrofen.activity.eth2.Eth2GiftActivity_.class));
        ((TextView) gift.findViewById(R.id.et_phone)).setText("13800000000");
        gift.findViewById(R.id.tv_address).performClick();
        ShadowLooper.idleMainLooper();
        // the region comes in three steps: Guangdong, Shenzhen, Nanshan
        for (String pick : new String[]{"Guangdong", "Shenzhen", "Nanshan"}) {
            android.app.AlertDialog step = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ListView items = step.getListView();
            int at = 0;
            while (!items.getAdapter().getItem(at).toString().equals(pick)) {
                at++;
            }
            items.performItemClick(items.getChildAt(at), at, at);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Guangdong|Shenzhen|Nanshan", ((TextView) gift.findViewById(R.id.tv_address)).getText().toString());
        ((TextView) gift.findViewById(R.id.et_address)).setText("1 Keyuan Road");
        gift.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) gift.getSupportFragmentManager()
                .findFragmentByTag("ConfirmDialog")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("shipping_address=GuangdongShenzhenNanshan1%20Keyuan%20Road&phone=13800000000",
                server.await("ex/eth2/gift/address").body);
    }

    @Test
    public void aGiftTicketToActivateOpensTheAccountActivationPaidByIt() throws Exception {
        server.answer("invite/user/gift/list", "[{\"id\":12,\"status\":0},{\"id\":13,\"status\":2}]");
        Activity gifts = LocalServer.open(new Intent(RuntimeEnvironment.getApplication(), GiftListActivity_.class));
        RecyclerView list = gifts.findViewById(R.id.rv_coupon_list);
        LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        showRow(list, 1, false).findViewById(R.id.actionButton).performClick();
        assertNull(Shadows.shadowOf(gifts).getNextStartedActivity());
        showRow(list, 0, false).findViewById(R.id.actionButton).performClick();
        assertEquals(12, openNextIntent(gifts, EosActivateAccountActivity_.class).getIntExtra("couponId", 0));
    }

    @Test
    public void foreignUserKycRunsFromTheLevelListThroughTheCountryToThePhotoStep() throws Exception {
        server.answer("v1/third/kycLimits", "[{\"kyc_level\":\"Level21\"}]")
                .answer("v1/third/userLimits", "{\"kyc_level\":\"Level0\",\"status_detail\":{}}")
                .answer("country", "[{\"name\":\"France\",\"iso_code\":\"FR\"},{\"name\":\"Japan\",\"iso_code\":\"JP\"}]")
                .answer("v1/third/verifyIdcardCurrency", "{\"code\":200}");
        Activity levels = LocalServer.open(KycLevelListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        ListView levelList = levels.findViewById(R.id.lv);
        android.widget.BaseAdapter rows = ((com.walletconnect.KycLevelListActivity) levels).adapter;
        LocalServer.waitUntil(() -> rows.getCount() == 1);
        rows.getView(0, null, levelList).findViewById(R.id.tv_raise_amount).performClick();
        Activity country = openNext(levels, SelectCountryActivity_.class);
        LocalServer.waitUntil(() -> ((com.walletconnect.SelectCountryBaseActivity) country).countries != null);
        country.findViewById(R.id.tv_select_country).performClick();
        Intent pickIntent = LocalServer.nextStarted(country);
        Activity pick = LocalServer.open(pickIntent);
        assertEquals(SelectCountryListActivity_.class, pick.getClass());
        ListView countries = pick.findViewById(R.id.lv);
        countries.getAdapter().getView(1, null, countries).performClick();
        Shadows.shadowOf(country).receiveResult(pickIntent, Shadows.shadowOf(pick).getResultCode(), Shadows.shadowOf(pick).getResultIntent());
        country.findViewById(R.id.btn_confirm).performClick();
        Activity info = openNext(country, KycForeignUserInfoAuthenticationActivity_.class);
        for (int field : new int[]{R.id.et_first_name, R.id.et_last_name, R.id.et_date_of_birth, R.id.et_email, R.id.et_address,
                R.id.et_postal_code, R.id.et_city}) {
            ((TextView) info.findViewById(field)).setText("x");
        }
        info.findViewById(R.id.btn_confirm).performClick();
        assertTrue(server.await("v1/third/verifyIdcardCurrency").body.endsWith("country_code=JP"));
        Activity photoType = openNext(info, KycForeignUserChoosePhotoType_.class);
        photoType.findViewById(R.id.ll_passport).performClick();
        com.walletconnect.KycPhotoBaseActivity photo = (com.walletconnect.KycPhotoBaseActivity) openNext(photoType,
                KycForeignUserPhotoAuthenticationActivity_.class);
        // the last of the three photos (front, back, hand-held), as the camera leaves it
        com.melrofen.model.User.save(com.walletconnect.ApiClient2.gson.fromJson("{\"user_id\":1,\"token\":\"t1\"}",
                com.melrofen.model.User.class));
        server.answer("kyc/photo/upload", "{\"code\":10199}");
        photo.currentPhotoType = com.melrofen.api.renrenbit.service.PhotoType.HandHeld;
        photo.photoData = new byte[]{1};
        photo.findViewById(R.id.btn_save).performClick();
        openNextIntent(photo, com.melrofen.activity.idverification.KycForeignUserVideoAuthenticationActivity_.class);
    }

    @Test
    public void theLevelListStopsLoadingWhenTheServerSendsNoUserLimits() throws Exception {
        server.answer("v1/third/kycLimits", "[{\"kyc_level\":\"Level21\"}]")
                .answer("v1/third/userLimits", "null");
        com.walletconnect.KycLevelListActivity levels = (com.walletconnect.KycLevelListActivity) LocalServer.open(
                KycLevelListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        server.await("v1/third/userLimits");
        LocalServer.waitUntil(() -> !levels.refresher.isRefreshing());
        assertEquals(0, levels.adapter.getCount());
    }

    @Test
    public void aRefusedLevelsLinkOpensTheFeedbackAndALevelUnderReviewIsNotStartedAgain() throws Exception {
        server.answer("v1/third/kycLimits", "[{\"kyc_level\":\"Level21\"},{\"kyc_level\":\"Level22\"}]")
                .answer("v1/third/userLimits", "{\"kyc_level\":\"Level0\",\"status_detail\":{\"level21_status\":\"UnPass\","
                        + "\"level22_status\":\"Verifying\"}}");
        Activity levels = LocalServer.open(KycLevelListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        ListView levelList = levels.findViewById(R.id.lv);
        android.widget.BaseAdapter rows = ((com.walletconnect.KycLevelListActivity) levels).adapter;
        LocalServer.waitUntil(() -> rows.getCount() == 2);
        TextView reason = rows.getView(0, null, levelList).findViewById(R.id.tv_unpass_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertEquals(levels.getString(R.string.about_feed_back), reason.getText().toString());
        reason.performClick();
        openNextIntent(levels, com.melrofen.activity.feedback.FeedBackListActivity_.class);
        rows.getView(1, null, levelList).findViewById(R.id.tv_raise_amount).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(levels).getNextStartedActivity());
        assertEquals(levels.getString(R.string.kyc_status_verifying), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalRecordsAndPlanFlowsOpenTheirDetails() throws Exception {
        server.answer("ex/BTC/asset/records", "[{\"id\":4,\"amount\":\"100\"}]")
                .answer("financial/account/5", "{\"index\":5,\"balance\":\"20\",\"coin_code\":\"BTC\"}")
                .answer("financial/account/5/flows", "[{\"id\":\"f1\",\"amount\":\"12.5\",\"coin_code\":\"BTC\"}]");
        Activity records = LocalServer.open(com.melrofen.activity.piebank.CoinInOrOutFlowActivity_.intentBuilder(
                RuntimeEnvironment.getApplication()).setCoinCode("BTC").setUnitDecimal(8).setWithdrawWithAddress(false).get());
        androidx.viewpager.widget.ViewPager pages = records.findViewById(R.id.view_pager);
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView[] out = new RecyclerView[1];
        LocalServer.waitUntil(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                RecyclerView list = pages.getChildAt(i).findViewById(R.id.rv);
                if (list != null && list.getAdapter() instanceof com.walletconnect.CoinAssetsFlowAdapter
                        && ((com.walletconnect.CoinAssetsFlowAdapter) list.getAdapter()).assetsType == com.melrofen.model.CoinAssetsFlow.AssetsType.Out) {
                    out[0] = list;
                }
            }
            return out[0] != null;
        });
        clickRow(out[0], 0);
        openNextIntent(records, com.melrofen.activity.piebank.WithdrawWithAddressDetailActivity_.class);

        Activity hold = LocalServer.open(WealthHoldDetailActivity_.newIntentBuilder(RuntimeEnvironment.getApplication())
                .userFinancialAccountId(5).get());
        LocalServer.waitUntil(() -> ((TextView) hold.findViewById(R.id.tv_total)).getText().toString().startsWith("20 "));
        hold.findViewById(R.id.tv_detail).performClick();
        Activity flows = openNext(hold, com.melrofen.activity.financialplan.FinancialPlanFlowActivity_.class);
        clickRow(flows, R.id.rv, 0);
        Activity flow = openNext(flows, com.melrofen.activity.financialplan.FinancialPlanDepositDetailActivity_.class);
        assertEquals("12.5 BTC", ((TextView) flow.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void wealthBalanceTransformAndRecordBalanceUseTheShownCoinAndUnit() throws Exception {
        server.answer("financial/plan/3", "{\"id\":3,\"coin_code\":\"ETH\"}")
                .answer("ex/asset", "[{\"coin_code\":\"ETH\",\"balance\":\"2\"}]")
                .answer("ex/USDT-OMNI/asset/transform", "{\"result\":true}");
        Activity plan = LocalServer.open(WealthPlanDetailActivity_.intentFor(RuntimeEnvironment.getApplication())
                .setFinancialPlanId(3).get());
        LocalServer.waitUntil(() -> ((TextView) plan.findViewById(R.id.tv_balance)).getText().toString().startsWith("2 "));

        Activity transform = LocalServer.open(com.melrofen.activity.piebank.PieBankTransformActivity_.intent(
                RuntimeEnvironment.getApplication()).setBalance(cny("{\"coin_code\":\"USDT-OMNI\",\"transform_coin_code\":\"USDT-ERC20\"}")).get());
        transform.findViewById(R.id.tv_transfrom).performClick();
        assertEquals("coin_code=USDT-ERC20", server.await("ex/USDT-OMNI/asset/transform").body);

        Activity record = LocalServer.open(com.melrofen.activity.piebank.CoinAssetsFlowRecordActivity_.builder(
                RuntimeEnvironment.getApplication()).withCoinCode("BTC").withBalanceStr("150000000").withUnitDecimal(8).get());
        assertEquals("1.5 BTC", ((TextView) record.findViewById(R.id.itv_coin_balance)).getText().toString());
    }

    @Test
    public void lotteryTokensAndPurchasesOpenFromTheirEntries() throws Exception {
        server.answer("product/7/purchases", "[{\"id\":9,\"status\":\"New\"}]");
        Activity easter = LocalServer.open(com.melrofen.activity.lottery.EasterActivity_.createIntentBuilder(
                RuntimeEnvironment.getApplication()).get());
        ((com.walletconnect.EasterActivity) easter).lotteryActivity = ApiClient2.gson.fromJson(
                "{\"lottery_url\":\"https://127.0.0.1/game\"}", com.melrofen.model.lottery.LotteryActivity.class);
        easter.findViewById(R.id.tv_lottery).performClick();
        assertEquals("https://127.0.0.1/game",
                openNextIntent(easter, com.melrofen.activity.lottery.LotteryHomeActivity_.class).getStringExtra("gameUrl"));

        // (its caller, the Me page, builds it from a fragment)
        Activity settings = LocalServer.open(new Intent(RuntimeEnvironment.getApplication(),
                com.melrofen.activity.me.ExchangeSettingActivity_.class));
        settings.findViewById(R.id.v_expie_tokens).performClick();
        openNextIntent(settings, com.melrofen.activity.expieToken.ExpieTokenListActivity_.class);

        Activity purchases = LocalServer.open(com.melrofen.activity.accelerate.TxAccelerateDetailActivity_.intentBuilder(
                RuntimeEnvironment.getApplication()).withProductId(7).get());
        clickRow(purchases, R.id.rv, 0);
        assertEquals(9, ((com.melrofen.model.PiePurchase) openNextIntent(purchases,
                com.melrofen.activity.piepurchase.PiePurchaseDetailActivity_.class).getSerializableExtra("piePurchase")).getId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aboutsUserAgreementAndMultisigsInstructionsLoadTheirAddressWithoutTheOpenSwapBar() throws Exception {
        // as the Me page's About opens it, with no extras
        Activity about = LocalServer.open(new Intent(RuntimeEnvironment.getApplication(),
                com.melrofen.activity.me.AbountMelrofenActivity_.class));
        OrderDetailsTest.layOut(about);
        OrderDetailsTest.tap(OrderDetailsTest.shown(about.findViewById(R.id.tv_user_agreement)));
        com.walletconnect.BPWebActivity web = LocalServer.open(openNextIntent(about, com.melrofen.activity.web.BPWebActivity_.class));
        OrderDetailsTest.layOut(web);
        assertEquals(com.walletconnect.AbountMelrofenActivity.Link.UserAgreement.url(),
                Shadows.shadowOf(web.webView.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.uniBar.getVisibility());
        // Multisig, as home's and All tools' Multisig open it, and its Instructions
        Activity multisig = LocalServer.open(com.melrofen.activity.multisig.MultisigOpenActivity_.builderFor(about).get());
        OrderDetailsTest.layOut(multisig);
        OrderDetailsTest.tap(OrderDetailsTest.shown(multisig.findViewById(R.id.tv_instruction)));
        web = LocalServer.open(openNextIntent(multisig, com.melrofen.activity.web.BPWebActivity_.class));
        OrderDetailsTest.layOut(web);
        assertEquals(com.walletconnect.MultisigOpenActivity.INSTRUCTION_URL,
                Shadows.shadowOf(web.webView.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.uniBar.getVisibility());
    }

    /**
     * A wallet made in the guide with btc satoshis put, against the start's stand-ins: BTC's PieBank page, opened from
     * home's More, All tools and its BTC row with finger taps.
     */
    private static com.walletconnect.CoinAssetsActivity btcPieBankPage(long btc) throws Exception {
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().hdSeed().remove().apply();
        HDSeed.clearCache();
        new StartFlowTest().pointAppAtStandIns();
        com.walletconnect.MainActivity home = BtcSendAndContractCallTest.newWallet(btc);
        com.walletconnect.HomePageFragmentViews homePage = (com.walletconnect.HomePageFragmentViews) home.tabFragments[0];
        LocalServer.waitUntil(() -> Start.server.requests.contains("GET currency/default") && !homePage.isRefreshing());
        LocalServer.settle();
        OrderDetailsTest.layOut(home);
        OrderDetailsTest.tap(CustomNetworkTest.tool((RecyclerView) StartFlowTest.row(homePage.rv, 1),
                com.melrofen.model.homepage.HomePageTool.More));
        com.walletconnect.AllToolActivity all = LocalServer.open(LocalServer.nextStarted(home));
        OrderDetailsTest.tap(CustomNetworkTest.tool(all.allToolsView.recyclerView, com.melrofen.model.homepage.HomePageTool.PieBank));
        com.walletconnect.SelectCoinAssetsActivity bank = LocalServer.open(LocalServer.nextStarted(all));
        LocalServer.waitUntil(() -> !bank.balances.isEmpty());
        OrderDetailsTest.layOut(bank);
        OrderDetailsTest.tap(StartFlowTest.row(bank.recyclerView, 0));
        com.walletconnect.CoinAssetsActivity coinPage = LocalServer.open(LocalServer.nextStarted(bank));
        LocalServer.waitUntil(() -> coinPage.balance != null && !coinPage.refreshLayout.isRefreshing());
        OrderDetailsTest.layOut(coinPage);
        return coinPage;
    }

    /**
     * Submit on the withdrawal screen: the reminder names the server's website; OK and the PIN sign its BitID challenge,
     * and the confirmation, naming the amount, and the PIN send it.
     */
    private static void submitWithdrawal(com.melrofen.activity.piebank.CoinInOrOutDetailActivity withdraw, String amount) throws Exception {
        OrderDetailsTest.layOut(withdraw);
        OrderDetailsTest.tap(OrderDetailsTest.shown(withdraw.submitButton));
        com.walletconnect.RemindDialog remind = StartStandInsTest.shown(withdraw, com.walletconnect.RemindDialog.class);
        OrderDetailsTest.layOut(remind.getDialog().getWindow().getDecorView());
        assertEquals("wallet.example", remind.messageView.getText().toString());
        OrderDetailsTest.tap(OrderDetailsTest.shown(remind.okButton));
        OrderDetailsTest.enterPin(withdraw);
        androidx.appcompat.app.AlertDialog confirm = OrderDetailsTest.confirmDialog(withdraw);
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains(amount + " BTC"));
        OrderDetailsTest.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        OrderDetailsTest.enterPin(withdraw);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void withdrawAllOnBtcsPieBankPageReachesTheWithdrawalAndMovesPieBanksBalance() throws Exception {
        com.walletconnect.CoinAssetsActivity coinPage = btcPieBankPage(50000000);
        // 20 earlier deposits and 20 earlier withdrawals kept by the server, of 0.001 to 0.04 BTC by their ids
        List<JsonObject> kept = Start.server.kept(Start.server.user(HDSeed.getInstance().getExtendedKey()
                .toXpub()).get("user_id").getAsString() + ":ex/" + Coin.BTC.getCode() + "/asset/records");
        List<List<String>> listed = Arrays.asList(new ArrayList<>(), new ArrayList<>());
        for (int id = 1; id <= 40; id++) {
            java.math.BigDecimal amount = java.math.BigDecimal.valueOf(id, 3);
            kept.add(ApiClient2.gson.fromJson("{\"id\":" + id + ",\"type\":\"" + (id % 2 == 0 ? "out" : "in") + "\",\"amount\":\""
                    + amount + "\",\"fee\":\"0.0001\"}", JsonObject.class));
            listed.get(1 - id % 2).add(0, (id % 2 == 0 ? "-" : "+") + amount.setScale(8) + " BTC" + (id % 2 == 0 ? " 0.00010000 BTC" : ""));
        }
        listed.get(1).add(0, "-0.49990000 BTC 0.00010000 BTC");
        // BTC's page shows none of ETH2's rows (its notice, earnings and Unstake)
        for (int eth2 : new int[]{R.id.v_notice, R.id.v_eth2_earnings, R.id.tv_queue_unstaking}) {
            assertTrue(!coinPage.findViewById(eth2).isShown());
        }
        // Withdraw, then its all button: the 0.5 BTC held, and Submit enabled
        OrderDetailsTest.tap(OrderDetailsTest.shown(coinPage.actionView));
        Intent withdrawIntent = LocalServer.nextStarted(coinPage);
        com.melrofen.activity.piebank.CoinInOrOutDetailActivity withdraw = LocalServer.open(withdrawIntent);
        OrderDetailsTest.layOut(withdraw);
        OrderDetailsTest.tap(OrderDetailsTest.shown(withdraw.allButton));
        assertEquals("0.5", withdraw.amountInput.getTextString());
        OrderDetailsTest.layOut(withdraw);
        assertTrue(OrderDetailsTest.shown(withdraw.submitButton).isEnabled());
        submitWithdrawal(withdraw, "0.5");
        // the server pays the wallet's BTC address the amount less its fee, out of PieBank's balance
        String address = BtcSendAndContractCallTest.btcAddress();
        java.math.BigInteger paid = java.math.BigInteger.valueOf(50000000).subtract(new java.math.BigInteger(withdraw.withdrawInfo.getFee()));
        LocalServer.waitUntil(() -> Start.server.balance(Coin.BTC.getCode(), address).equals(java.math.BigInteger.valueOf(50000000).add(paid)));
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return withdraw.isFinishing();
        });
        // back on the coin page, PieBank's BTC reads 0
        Shadows.shadowOf(coinPage).receiveResult(withdrawIntent, Shadows.shadowOf(withdraw).getResultCode(), null);
        LocalServer.waitUntil(() -> coinPage.addressView.getText().toString().startsWith("0") && !coinPage.refreshLayout.isRefreshing());
        // its deposit and withdrawal records, each once and newest first: the withdrawal under Withdraw (not Deposit), in
        // whole coins with its fee, before the earlier ones
        int asked = Collections.frequency(Start.server.requests, "GET ex/BTC/asset/records");
        OrderDetailsTest.layOut(coinPage);
        OrderDetailsTest.tap(OrderDetailsTest.shown(coinPage.feeRow.getChildAt(0)));
        Activity records = LocalServer.open(LocalServer.nextStarted(coinPage));
        androidx.viewpager.widget.ViewPager pages = records.findViewById(R.id.view_pager);
        pages.setCurrentItem(1, false);
        com.walletconnect.AssetsFlowFragment[] lists = new com.walletconnect.AssetsFlowFragment[2];
        LocalServer.waitUntil(() -> {
            for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) records).getSupportFragmentManager().getFragments()) {
                if (page instanceof com.walletconnect.AssetsFlowFragment && ((com.walletconnect.AssetsFlowFragment) page).refresher != null
                        && !((com.walletconnect.AssetsFlowFragment) page).refresher.isRefreshing()) {
                    lists[((com.walletconnect.AssetsFlowFragment) page).assetsType.ordinal()] = (com.walletconnect.AssetsFlowFragment) page;
                }
            }
            return lists[0] != null && lists[1] != null;
        });
        // each page asks for its records once; a finger's scroll to the end of Withdraw's 20 asks for those before its
        // last row (the earliest withdrawal), and once more at the end of that: none are left
        LocalServer.settle();
        assertEquals(asked + 2, Collections.frequency(Start.server.requests, "GET ex/BTC/asset/records"));
        LocalServer.waitUntil(() -> {
            MyOrdersTest.drag(lists[1].recyclerView, -1200);
            OrderDetailsTest.layOut(records);
            return lists[1].adapter.noMoreData;
        });
        LocalServer.settle();
        assertEquals(asked + 4, Collections.frequency(Start.server.requests, "GET ex/BTC/asset/records"));
        assertEquals(listed.get(1), amounts(records, lists[1]));
        pages.setCurrentItem(0, false);
        assertEquals(listed.get(0), amounts(records, lists[0]));
        // its transaction records: the withdrawal and its fee, newest first
        OrderDetailsTest.layOut(coinPage);
        OrderDetailsTest.tap(OrderDetailsTest.shown(coinPage.findViewById(R.id.tv_flow)));
        com.walletconnect.CoinAssetsFlowRecordActivity flows = LocalServer.open(LocalServer.nextStarted(coinPage));
        LocalServer.waitUntil(() -> flows.flows.size() == 2);
        OrderDetailsTest.layOut(flows);
        assertEquals("Withdrawal fee  -0.0001", ((TextView) showRow(flows.recyclerView, 0, false).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Withdrawal  -0.4999", ((TextView) showRow(flows.recyclerView, 1, false).findViewById(android.R.id.text1)).getText().toString());
    }

    /** The amount (and the fee, where shown) of every row of a records page, each row scrolled onto the phone's screen. */
    private static List<String> amounts(Activity screen, com.walletconnect.AssetsFlowFragment page) {
        List<String> amounts = new ArrayList<>();
        for (int row = 0; row < page.adapter.getContentItemCount(); row++) {
            page.recyclerView.scrollToPosition(row);
            OrderDetailsTest.layOut(screen);
            com.walletconnect.CoinAssetsRecordView record = (com.walletconnect.CoinAssetsRecordView) page.recyclerView
                    .findViewHolderForAdapterPosition(row).itemView;
            amounts.add(record.amountText.getText() + (record.feeText.getVisibility() == View.VISIBLE ? " " + record.feeText.getText() : ""));
        }
        return amounts;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aWithdrawalUnderTheMinimumCantBeSubmittedAndOneHeldForReviewShowsTheServersContact() throws Exception {
        com.walletconnect.CoinAssetsActivity coinPage = btcPieBankPage(150000000);
        OrderDetailsTest.tap(OrderDetailsTest.shown(coinPage.actionView));
        com.melrofen.activity.piebank.CoinInOrOutDetailActivity withdraw = LocalServer.open(LocalServer.nextStarted(coinPage));
        // 0, under the server's minimum (0.001 BTC), keeps Submit disabled
        withdraw.amountInput.textView.setText("0");
        OrderDetailsTest.layOut(withdraw);
        assertTrue(!OrderDetailsTest.shown(withdraw.submitButton).isEnabled());
        // 1.2 BTC, above the review amount: held, the checking dialog names the server's customer service
        withdraw.amountInput.textView.setText("1.2");
        submitWithdrawal(withdraw, "1.2");
        LocalServer.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            TextView message = OrderDetailsTest.confirmDialog(withdraw).findViewById(android.R.id.message);
            return message.getText().toString().equals(withdraw.getString(R.string.piebank_withdrawal_checking_remind, "support@wallet.example"));
        });
    }

    /** Withdraw on a PieBank page whose balance the server did not give leaves the page as it is. */
    @Test
    public void withdrawOnAPieBankPageWithoutItsBalanceLeavesThePage() throws Exception {
        com.walletconnect.CoinAssetsActivity coinPage = LocalServer.open(com.melrofen.activity.piebank.CoinAssetsActivity_
                .intentBuilder(RuntimeEnvironment.getApplication()).coinCode("BTC").get());
        server.await("ex/BTC/asset");
        LocalServer.settle();
        coinPage.actionView.performClick();
        assertNull(coinPage.balance);
        assertNull(Shadows.shadowOf(coinPage).getNextStartedActivity());
    }

    private static Intent openNextIntent(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent next = LocalServer.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aPieBankExchangeOpenedFromPureTradePostsTheAmountOnceTheRulesAreAgreed() throws Exception {
        server.answer("ex/exchange/ETH_BTC/ticker",
                "{\"min_amount\":1000,\"max_amount\":100000000,\"price\":[[\"50000000000000000\",\"100000000000\"]]}")
                .answer("ex/BTC/asset", "{\"coin_code\":\"BTC\",\"available\":100000000}")
                .answer("ex/BTC/exchange/ETH_BTC/order", "{\"id\":7}");
        com.melrofen.model.exchange.ExchangeMarkets markets = ApiClient2.gson.fromJson(
                "{\"markets\":[{\"name\":\"ETH_BTC\",\"stock_coin_code\":\"ETH\",\"money_coin_code\":\"BTC\","
                + "\"stock_unit_decimal\":18,\"money_unit_decimal\":8,\"support_pie_bank\":1}]}",
                com.melrofen.model.exchange.ExchangeMarkets.class);
        // as the pure trade screen opens it for BTC
        com.walletconnect.ExchangeCoinActivity exchange = LocalServer.open(com.melrofen.activity.exchange.ExchangeCoinActivity_.createIntentBuilder(
                RuntimeEnvironment.getApplication()).setExchangeMarkets(markets).setDefaultPieBank(true).setInitCoinCode("BTC")
                .setInitCoinCodeBuy(true).get());
        LocalServer.waitUntil(() -> exchange.ticker != null && exchange.balance.signum() > 0);
        // typed into the screen's amount field
        ((android.widget.EditText) exchange.findViewById(R.id.et_currency)).setText("0.5");
        exchange.findViewById(R.id.btn_exchange).performClick();
        assertEquals(exchange.getString(R.string.coin_exchange_risk_rule_no_agree_alert), ShadowToast.getTextOfLatestToast());
        exchange.findViewById(R.id.cb_rule_select).performClick();
        exchange.findViewById(R.id.btn_exchange).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) exchange.getSupportFragmentManager()
                .findFragmentByTag("ConfirmDialog")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // the PIN confirms it
        Shadows.shadowOf(exchange).receiveResult(LocalServer.nextStarted(exchange), Activity.RESULT_OK, null);
        assertEquals("order_type=1&amount=50000000&price=20&is_ticker=0", server.await("ex/BTC/exchange/ETH_BTC/order").body);
    }

    /**
     * A wallet's ETH payment for an order that the server refuses with a 400 and code 18050 shows the order-error dialog;
     * one refused with a server error does not.
     */
    @Test
    public void aWalletPaymentRefusedWithA400AndCode18050AloneShowsTheOrderErrorDialog() throws Exception {
        String own = HDSeed.getInstance().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress();
        String orderAddress = "0x3333333333333333333333333333333333333333";
        org.web3j.crypto.RawTransaction pay = org.web3j.crypto.RawTransaction.createEtherTransaction(BigInteger.ZERO,
                BigInteger.valueOf(20000000000L), BigInteger.valueOf(21000), orderAddress, new BigInteger("500000000000000000"));
        // a signed-in user who has added BTC and ETH
        com.melrofen.model.User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\"}", com.melrofen.model.User.class));
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit().savedCoinCodes().put("BTC,ETH").apply();
        server.answer("exchange/ETH_BTC/ticker", "{\"min_amount\":1000,\"max_amount\":10000000000000000000,"
                + "\"price\":[[\"5000000\",\"10000000000000000000\"]]}")
                .answer("ETH/user/multiple/balance", "{\"balance\":\"2000000000000000000\",\"decimal\":18}")
                .answer("exchange/ETH_BTC/order", "{\"id\":7,\"address\":\"" + orderAddress + "\"}")
                .answer("ETH/tx/unsigned", "{\"unsigned_tx_id\":8,\"fee\":420000000000000,\"unsigned_tx\":{\"raw_unsigned_tx\":\""
                        + org.web3j.utils.Numeric.toHexStringNoPrefix(org.web3j.crypto.TransactionEncoder.encode(pay, 1L))
                        + "\",\"signing_addresses\":[{\"path\":0,\"index\":0,\"address\":\"" + own + "\"}]}}")
                .refuse("eth/tx/send/exchange", 500, "{\"message\":\"server busy\"}");
        com.melrofen.model.exchange.ExchangeMarkets markets = ApiClient2.gson.fromJson(
                "{\"markets\":[{\"name\":\"ETH_BTC\",\"stock\":\"ETH\",\"stock_coin_code\":\"ETH\",\"money_coin_code\":\"BTC\","
                + "\"stock_unit_decimal\":18,\"money_unit_decimal\":8,\"support_wallet\":1}]}",
                com.melrofen.model.exchange.ExchangeMarkets.class);
        // as the pure trade screen opens it for selling ETH
        com.walletconnect.ExchangeCoinActivity exchange = LocalServer.open(com.melrofen.activity.exchange.ExchangeCoinActivity_.createIntentBuilder(
                RuntimeEnvironment.getApplication()).setExchangeMarkets(markets).setDefaultPieBank(true).setInitCoinCode("ETH")
                .setInitCoinCodeBuy(false).get());
        LocalServer.waitUntil(() -> exchange.ticker != null && exchange.balance.signum() > 0);
        ((android.widget.EditText) exchange.findViewById(R.id.et_currency)).setText("0.5");
        exchange.findViewById(R.id.cb_rule_select).performClick();
        payAndWaitForSend(exchange, 1);
        assertFalse(orderErrorShown(exchange));
        server.refuse("eth/tx/send/exchange", 400, "{\"code\":18050,\"message\":\"order closed\"}");
        payAndWaitForSend(exchange, 2);
        assertTrue(orderErrorShown(exchange));
    }

    /** An exchange that pays in EOS, with no EOS account chosen yet, opens the account manager for EOS. */
    @Test
    public void anExchangePayingEosWithoutAnEosAccountOpensTheAccountManagerForEos() throws Exception {
        com.melrofen.model.exchange.ExchangeMarkets markets = ApiClient2.gson.fromJson(
                "{\"markets\":[{\"name\":\"EOS_BTC\",\"stock\":\"EOS\",\"stock_coin_code\":\"EOS-EOS\",\"money_coin_code\":\"BTC\","
                + "\"stock_unit_decimal\":4,\"money_unit_decimal\":8,\"support_wallet\":1}]}",
                com.melrofen.model.exchange.ExchangeMarkets.class);
        // as the pure trade screen opens it for selling EOS
        com.walletconnect.ExchangeCoinActivity exchange = LocalServer.open(com.melrofen.activity.exchange.ExchangeCoinActivity_.createIntentBuilder(
                RuntimeEnvironment.getApplication()).setExchangeMarkets(markets).setDefaultPieBank(true).setInitCoinCode(Coin.EOSM.getCode())
                .setInitCoinCodeBuy(false).get());
        Intent manager = openNextIntent(exchange, com.melrofen.activity.vote.EosAccountManagerActivity_.class);
        assertEquals(Coin.EOSM.getCode(), manager.getStringExtra("coinCode"));
    }

    /** All on an Ethereum-type market whose ticker has not loaded fills in the PieBank balance. */
    @Test
    public void allOnAnEthereumMarketWithoutItsTickerFillsInTheBalance() throws Exception {
        server.answer("ex/BTC/asset", "{\"coin_code\":\"BTC\",\"available\":100000000}");
        com.melrofen.model.exchange.ExchangeMarkets markets = ApiClient2.gson.fromJson(
                "{\"markets\":[{\"name\":\"ETH_BTC\",\"eth_dapp\":1,\"stock_coin_code\":\"ETH\",\"money_coin_code\":\"BTC\","
                + "\"stock_unit_decimal\":18,\"money_unit_decimal\":8,\"support_pie_bank\":1}]}",
                com.melrofen.model.exchange.ExchangeMarkets.class);
        com.walletconnect.ExchangeCoinActivity exchange = LocalServer.open(com.melrofen.activity.exchange.ExchangeCoinActivity_.createIntentBuilder(
                RuntimeEnvironment.getApplication()).setExchangeMarkets(markets).setDefaultPieBank(true).setInitCoinCode("BTC")
                .setInitCoinCodeBuy(true).get());
        server.await("ex/exchange/ETH_BTC/ticker");
        LocalServer.waitUntil(() -> exchange.balance.signum() > 0);
        LocalServer.settle();
        exchange.findViewById(R.id.btn_all_exchange).performClick();
        assertEquals(BigInteger.valueOf(100000000), exchange.amountHelper.getAmount());
    }

    /** Choosing the token as the fee coin while its token fee is suspended shows the suspension message. */
    @Test
    public void choosingTheTokenFeeWhileItIsSuspendedShowsTheMessage() throws Exception {
        server.answer("system/config/token_fee_suspended",
                "{\"value\":\"{\\\"coin_codes\\\":[\\\"ETH\\\"],\\\"message\\\":\\\"Paused\\\"}\"}");
        com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure.getInstance().load();
        com.melrofen.model.exchange.ExchangeMarkets markets = ApiClient2.gson.fromJson(
                "{\"markets\":[{\"name\":\"ETH_BTC\",\"stock\":\"ETH\",\"stock_coin_code\":\"ETH\",\"money_coin_code\":\"BTC\","
                + "\"stock_unit_decimal\":18,\"money_unit_decimal\":8,\"support_wallet\":1}]}",
                com.melrofen.model.exchange.ExchangeMarkets.class);
        com.walletconnect.ExchangeCoinActivity exchange = LocalServer.open(com.melrofen.activity.exchange.ExchangeCoinActivity_.createIntentBuilder(
                RuntimeEnvironment.getApplication()).setExchangeMarkets(markets).setDefaultPieBank(true).setInitCoinCode("ETH")
                .setInitCoinCodeBuy(false).get());
        LocalServer.settle();
        exchange.findViewById(R.id.tv_coin_fee).performClick();
        ShadowLooper.idleMainLooper();
        boolean shown = exchange.getSupportFragmentManager().findFragmentByTag("suspended") != null;
        // no suspension for the tests after this one
        server.answer("system/config/token_fee_suspended", "{}");
        com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure.getInstance().load();
        assertTrue(shown);
    }

    /** Taps Exchange, confirms the payment and waits until the app has sent its {@code n}-th payment. */
    private void payAndWaitForSend(com.walletconnect.ExchangeCoinActivity exchange, long n) throws Exception {
        exchange.findViewById(R.id.btn_exchange).performClick();
        OrderDetailsTest.confirmDialog(exchange).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalServer.waitUntil(() -> server.requests.stream().filter(r -> r.path.equals("eth/tx/send/exchange")).count() == n);
        LocalServer.settle();
    }

    private static boolean orderErrorShown(FragmentActivity screen) {
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof ConfirmDialog ? ((ConfirmDialog) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing() && ((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                    .equals(screen.getString(R.string.exchange_coin_send_tx_order_error))) {
                return true;
            }
        }
        return false;
    }
}
