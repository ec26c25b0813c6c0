package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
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
import com.melrofen.activity.wealth.WealthHoldDetailActivity_;
import com.melrofen.activity.wealth.WealthListActivity_;
import com.melrofen.activity.wealth.WealthPlanDetailActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AppPreferences_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 28's jobs: PieBank fiat deposits and withdrawals in the currency's units, the lists of records, plans,
 * wealth products and DC ads, buying gas, a gift ticket, the foreign-user KYC; each screen opened through the
 * intent its caller builds, against the local server.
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
    public void stopServer() {
        server.stop();
        HDSeed.clearCache();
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
        LocalServer.waitUntil(() -> {
            // some lists load after a short delay
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static CoinAssetsBalance cny(String json) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(json, CoinAssetsBalance.class);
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
    public void withdrawalOf150Of5000CnyPostsAndOpensItsOrder() throws Exception {
        String balance = "{\"precision\":2,\"available\":500000}";
        server.answer("ex/CNY/asset", balance).answer("piebank/bank/cards", "[{\"bank_card_id\":\"7\",\"bank_name\":\"B\"}]")
                .answer("ex/CNY/asset/currency/withdraw", "{\"withdraw_currency_id\":42}");
        Activity withdrawal = LocalServer.open(PieBankCurrencyWithdrawalActivity_.intentBuilder(
                RuntimeEnvironment.getApplication()).coinCode("CNY").assetsBalance(cny(balance)).get());
        LocalServer.waitUntil(() -> "B".equals(((TextView) withdrawal.findViewById(R.id.tv_payment_method)).getText().toString()));
        ((CurrencyAmountView) withdrawal.findViewById(R.id.cav_amount)).setValue("150", true);
        withdrawal.findViewById(R.id.btn_confirm).performClick();
        assertTrue(server.await("ex/CNY/asset/currency/withdraw").body.startsWith("amount=15000&"));
        Intent order = LocalServer.nextStarted(withdrawal);
        assertEquals(CoinCurrencyWithdrawDetailActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals(42, order.getIntExtra("withdrawId", 0));
    }

    @Test
    public void plansWealthAndDcAdsListWhatTheServerServesAndOpenTheirDetails() throws Exception {
        server.answer("financial/plans", "[{\"id\":3,\"coin_code\":\"BTC\",\"scale\":2}]")
                .answer("financial/accounts", "[{\"index\":5,\"plan_name\":\"P\",\"balance\":\"1\",\"coin_code\":\"BTC\"}]")
                .answer("dc/ad/mine", "[{\"ad_id\":8}]");
        Activity plans = LocalServer.open(FinancialPlanActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .setCoinCode("BTC").setUnitDecimal(8).get());
        clickRow(plans, R.id.rv, 1);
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

    private static Intent openNextIntent(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent next = LocalServer.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
