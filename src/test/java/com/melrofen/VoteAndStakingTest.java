package com.melrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melrofen.activity.cosmos.staking.CosmosStakingActivity_;
import com.melrofen.activity.eos.ChooseWayActivity_;
import com.melrofen.activity.eos.EosAccountDetailActivity_;
import com.melrofen.activity.eos.EosCreateAccountInstantTradeConfirmActivity_;
import com.melrofen.activity.eos.EosCreateAccountInstantTradeDetailActivity_;
import com.melrofen.activity.eos.EosResManagerActivity_;
import com.melrofen.activity.eos.EosUpdateAuthActivity_;
import com.melrofen.activity.eos.rental.CpuRentalActivity_;
import com.melrofen.activity.eos.rewards.EosActivateAccountActivity;
import com.melrofen.activity.eth2.Eth2HistoryTypeActivity_;
import com.melrofen.activity.eth2.Eth2QueueStakingActivity_;
import com.melrofen.activity.eth2.Eth2QuickStakingActivity_;
import com.melrofen.activity.eth2.Eth2QuickUnstakingActivity_;
import com.melrofen.activity.order.MyPledgeOrderDetailActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.activity.pledge.PledgeFlowActivity_;
import com.melrofen.activity.pledge.ToBitPledageDetailActivity_;
import com.melrofen.activity.trx.TrxVoteActivity_;
import com.melrofen.activity.vote.CandidatesActivity_;
import com.melrofen.activity.vote.VoteSuccessActivity_;
import com.melrofen.activity.wealth.WealthPlanDetailActivity_;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.eos.chain.EosByteWriter;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.cosmos.Validator;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinRegistry;
import com.walletconnect.CosmosStakingActivity;
import com.walletconnect.PledgeFlowActivity;
import com.walletconnect.VotePledgeOrRedeemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cosmos.tx.v1beta1.TxOuterClass.TxRaw;

import java.net.URLDecoder;

/**
 * The EOS producer vote, the Cosmos delegation, and the screens joined to their callers, each
 * opened through the intent its caller builds, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteAndStakingTest {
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
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** Opens the screen {@code from} starts next and checks which one it is. */
    private static Activity openNext(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent next = LocalServer.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return LocalServer.open(next);
    }

    /** Picks an item of the list dialog the screen shows. */
    private static void pick(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    /** The producer name as the packed transaction holds it (a little-endian uint64). */
    private static String packedName(String name) {
        long value = EosByteWriter.nameToLong(name);
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            hex.append(String.format("%02x", (value >>> (8 * i)) & 0xff));
        }
        return hex.toString();
    }

    @Test
    public void eosVoteForTwoTickedProducersPostsTheVoteAndShowsSuccess() throws Exception {
        CoinRegistry.setSelectedAccount(new Gson().fromJson("{\"accountName\":\"voter1234512\"}", EosAccountInfo.class), "EOS-EOS");
        server.answer("EOS-EOS/chain/producers", "[{\"account_name\":\"producera\"},{\"account_name\":\"producerb\"},{\"account_name\":\"producerc\"}]")
                .answer("EOS-EOS/account/info", "{\"account_name\":\"voter1234512\",\"vote_info\":{\"voted_amount\":5},\"vote_list\":[]}")
                .answer("EOS-EOS/account/voter1234512/balance", "20000")
                .answer("EOS-EOS/chain/get_info", "{\"chain_id\":\"aca376f206b8fc25a6ed44dbdc66547c36c6c33e3a119ffbeaef943642f0e906\","
                        + "\"head_block_id\":\"0000000a1b2c3d4e5f60718293a4b5c6d7e8f90112233445566778899aabbccd\",\"head_block_time\":\"2024-01-01T00:00:00.000\"}")
                .answer("POST EOS-EOS/chain/push_transaction", "{\"transaction_id\":\"t1\"}");
        Activity candidates = LocalServer.open(CandidatesActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = candidates.findViewById(R.id.rv);
        server.await("EOS-EOS/account/voter1234512/balance");
        // the account's votes shown (its name in the title), so the ticks below are not cleared by their arrival
        LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 3 && candidates.findViewById(R.id.btn_vote).isEnabled()
                && "voter1234512".contentEquals(((com.walletconnect.CandidatesActivity) candidates).titleView.getText()));
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        candidates.findViewById(R.id.btn_vote).performClick();

        Activity detail = LocalServer.open(LocalServer.nextStarted(candidates));
        ShadowLooper.idleMainLooper();
        layout(detail.findViewById(R.id.rv));
        detail.findViewById(R.id.btn_submit).performClick();
        Intent unlock = LocalServer.nextStarted(detail);
        Shadows.shadowOf(detail).receiveResult(unlock, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        String body = server.await("EOS-EOS/chain/push_transaction").body;
        assertTrue(body.contains(packedName("producera")) && body.contains(packedName("producerc")));
        assertTrue(!body.contains(packedName("producerb")) && body.contains("\"signatures\":[\"SIG_K1_"));

        Intent success = LocalServer.nextStarted(detail);
        assertEquals(VoteSuccessActivity_.class.getName(), success.getComponent().getClassName());
        assertEquals("voter1234512", success.getStringExtra("accountName"));
    }

    @Test
    public void eosRedeemOfAMostlyCpuStakeKeepsEachPartWithinItsOwnStake() throws Exception {
        EosAccountInfo account = new Gson().fromJson("{\"accountName\":\"voter1234512\"}", EosAccountInfo.class);
        CoinRegistry.setSelectedAccount(account, "EOS-EOS");
        server.answer("EOS-EOS/account/info", "{\"account_name\":\"voter1234512\",\"self_delegated_bandwidth\":{\"cpu_weight\":\"9.0000 EOS\",\"net_weight\":\"1.0000 EOS\"}}")
                .answer("EOS-EOS/chain/get_info", "{\"chain_id\":\"aca376f206b8fc25a6ed44dbdc66547c36c6c33e3a119ffbeaef943642f0e906\","
                        + "\"head_block_id\":\"0000000a1b2c3d4e5f60718293a4b5c6d7e8f90112233445566778899aabbccd\",\"head_block_time\":\"2024-01-01T00:00:00.000\"}")
                .answer("POST EOS-EOS/chain/push_transaction", "{\"transaction_id\":\"t1\"}");
        // The intent VoteActivity's redeem button builds
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.melrofen.activity.vote.VotePledgeOrRedeemActivity_")
                .putExtra("opType", VotePledgeOrRedeemActivity.OPType.REDEEM).putExtra("accountName", "voter1234512")
                .putExtra("currentEosAccountInfo", account);
        Activity redeem = LocalServer.open(intent);
        LocalServer.waitUntil(() -> ((TextView) redeem.findViewById(R.id.tv_available_balance)).getText().toString().equals("10.0000"));
        ((EditText) redeem.findViewById(R.id.et_value)).setText("6");
        redeem.findViewById(R.id.btn_ok).performClick();
        Shadows.shadowOf(redeem).receiveResult(LocalServer.nextStarted(redeem), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // undelegatebw's net then cpu: 1.0000 EOS and 5.0000 EOS
        String eos = "04454f5300000000";
        assertTrue(server.await("EOS-EOS/chain/push_transaction").body.contains("1027000000000000" + eos + "50c3000000000000" + eos));
    }

    @Test
    public void cosmosDelegationFromAStakingRowIsSignedAndSent() throws Exception {
        server.answer("COSMOS-ATOM/cosmos/balances", "{\"balances\":[{\"denom\":\"uatom\",\"amount\":\"5000000\"}]}")
                .answer("COSMOS-ATOM/cosmos/delegations", "[{\"validator_name\":\"Val A\",\"validator_address\":\"cosmosvaloper1aaa\",\"amount\":\"1000000\"}]")
                .answer("COSMOS-ATOM/cosmos/rewards", "{}").answer("COSMOS-ATOM/cosmos/unbonding", "{}")
                .answer("COSMOS-ATOM/cosmos/account/info", "{\"address\":\"cosmos1delegator\",\"account_number\":\"7\",\"sequence\":\"3\"}")
                .answer("system/config/cosmos-atom_chain_id", "{\"value\":\"cosmoshub-4\"}")
                .answer("POST COSMOS-ATOM/cosmos/broadcast", "{\"tx_hash\":\"ABC\"}");
        CosmosStakingActivity staking = LocalServer.open(CosmosStakingActivity_.createBuilder(RuntimeEnvironment.getApplication()).get());
        LocalServer.waitUntil(() -> staking.pageViews.get(0).getAdapter().getItemCount() == 1);
        layout(staking.pageViews.get(0));
        staking.pageViews.get(0).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detailIntent = LocalServer.nextStarted(staking);
        assertEquals("cosmosvaloper1aaa", ((Validator) detailIntent.getSerializableExtra("mValidator")).getOperatorAddress());
        Activity detail = LocalServer.open(detailIntent);
        LocalServer.waitUntil(() -> server.requests.stream().filter(r -> r.path.equals("COSMOS-ATOM/cosmos/rewards")).count() == 2);
        ShadowLooper.idleMainLooper();
        ((EditText) detail.findViewById(R.id.et_amount)).setText("1.5");
        detail.findViewById(R.id.btn_confirm).performClick();
        String body = server.await("COSMOS-ATOM/cosmos/broadcast").body;
        String txBytes = URLDecoder.decode(body.replaceFirst(".*tx_bytes=([^&]*).*", "$1"), "UTF-8");
        TxRaw sent = TxRaw.parseFrom(Base64.decode(txBytes, Base64.DEFAULT));
        String messages = sent.getBodyBytes().toStringUtf8();
        assertTrue(messages.contains("MsgDelegate") && messages.contains("cosmos1delegator") && messages.contains("cosmosvaloper1aaa"));
        assertTrue(messages.contains("1500000"));
        assertEquals(64, sent.getSignatures(0).size());
    }

    @Test
    public void eosAccountScreensOpenFromTheAccountDetail() throws Exception {
        CoinRegistry.setSelectedAccount(new Gson().fromJson("{\"accountName\":\"owner1234512\"}", EosAccountInfo.class), "EOS-EOS");
        Activity account = LocalServer.open(EosAccountDetailActivity_.intentFor(RuntimeEnvironment.getApplication())
                .withTokenBalance(new CoinDetail("EOS-EOS", 4)).get());
        account.findViewById(R.id.v_account).performClick();
        Intent permissionIntent = LocalServer.nextStarted(account);
        assertEquals("EOS-EOS", permissionIntent.getStringExtra("coinCode"));
        assertEquals("owner1234512", ((EosAccountInfo) permissionIntent.getSerializableExtra("eosAccountInfo")).getAccountName());
        Activity permissions = LocalServer.open(permissionIntent);
        permissions.findViewById(R.id.tv_update_active).performClick();
        openNext(permissions, EosUpdateAuthActivity_.class);

        Activity resources = LocalServer.open(EosResManagerActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get());
        resources.findViewById(R.id.ll_cpu).performClick();
        Activity cpu = LocalServer.open(LocalServer.nextStarted(resources));
        cpu.findViewById(R.id.tv_cpu_rental).performClick();
        openNext(cpu, CpuRentalActivity_.class);
    }

    @Test
    public void eosAccountCreationScreensOpenFromTheWaysAndTheOrder() throws Exception {
        Activity ways = LocalServer.open(ChooseWayActivity_.intentFor(RuntimeEnvironment.getApplication()).get());
        ways.findViewById(R.id.v_activate).performClick();
        Intent activate = LocalServer.nextStarted(ways);
        assertEquals(EosActivateAccountActivity.Type.Acticate, activate.getSerializableExtra("type"));
        assertTrue(activate.getBooleanExtra("referral", false));
        LocalServer.open(activate);

        server.answer("EOS-EOS/newaccount/price", "{\"all\":\"1.5\",\"cpu\":\"0.5\",\"net\":\"0.5\",\"ram\":\"0.5\"}")
                .answer("v1/third/accountFee", "{\"fee\":1}").answer("EOS-EOS/price", "{\"price\":4}")
                .answer("EOS-EOS/account/newacct12345/exist", "{\"result\":false}")
                .answer("POST EOS-EOS/instant/order/create/account", "{\"order_id\":42}");
        Activity confirm = LocalServer.open(EosCreateAccountInstantTradeConfirmActivity_.createIntentBuilder(
                RuntimeEnvironment.getApplication()).accountName("newacct12345").get());
        LocalServer.waitUntil(() -> ((TextView) confirm.findViewById(R.id.tv_total_price)).length() > 0);
        confirm.findViewById(R.id.btn_ok).performClick();
        Intent order = LocalServer.nextStarted(confirm);
        assertEquals(EosCreateAccountInstantTradeDetailActivity_.class.getName(), order.getComponent().getClassName());
        assertEquals(42, order.getIntExtra("instantOrderId", 0));
        assertEquals("EOS-EOS", order.getStringExtra("coinCode"));
        assertTrue(order.getBooleanExtra("isNewCreate", false));
        LocalServer.open(order);
    }

    @Test
    public void eth2AndPledgeScreensOpenFromThePlanAssetsAndFlows() throws Exception {
        server.answer("financial/plan/9", "{\"id\":9,\"coin_code\":\"ETH-ETH2\",\"days\":30}");
        Activity plan = LocalServer.open(WealthPlanDetailActivity_.intentFor(RuntimeEnvironment.getApplication())
                .setFinancialPlanId(9).get());
        LocalServer.waitUntil(() -> plan.findViewById(R.id.btn_ok).isEnabled());
        ((CheckBox) plan.findViewById(R.id.cb_rule)).setChecked(true);
        plan.findViewById(R.id.btn_ok).performClick();
        pick(0);
        Intent queue = LocalServer.nextStarted(plan);
        assertEquals(Eth2QueueStakingActivity_.class.getName(), queue.getComponent().getClassName());
        assertEquals(9, queue.getIntExtra("financialPlanId", 0));
        LocalServer.open(queue);
        plan.findViewById(R.id.btn_ok).performClick();
        pick(1);
        openNext(plan, Eth2QuickStakingActivity_.class);

        Activity assets = LocalServer.open(CoinAssetsActivity_.intentBuilder(RuntimeEnvironment.getApplication()).coinCode("ETH-ETH2").get());
        // ETH2's page shows its earnings row with Unstake
        assertTrue(assets.findViewById(R.id.tv_queue_unstaking).isShown());
        assets.findViewById(R.id.tv_queue_unstaking).performClick();
        pick(1);
        openNext(assets, Eth2QuickUnstakingActivity_.class);
        assets.findViewById(R.id.tv_flow).performClick();
        openNext(assets, Eth2HistoryTypeActivity_.class);

        server.answer("user/pledge/flows", "[{\"id\":3,\"type\":\"In\"},{\"id\":4,\"type\":\"Out\",\"pledge_flow_type\":\"OtcAddMoney\"}]");
        PledgeFlowActivity flows = LocalServer.open(PledgeFlowActivity_.newIntent(RuntimeEnvironment.getApplication()).get());
        AdapterView<?> list = flows.findViewById(R.id.listView);
        LocalServer.waitUntil(() -> flows.flows.size() == 2);
        list.performItemClick(null, 0, 3);
        Intent inFlow = LocalServer.nextStarted(flows);
        assertEquals(MyPledgeOrderDetailActivity_.class.getName(), inFlow.getComponent().getClassName());
        assertEquals(3, inFlow.getIntExtra("userPledgeFlowId", 0));
        LocalServer.open(inFlow);
        list.performItemClick(null, 1, 4);
        Intent otcFlow = LocalServer.nextStarted(flows);
        assertEquals(ToBitPledageDetailActivity_.class.getName(), otcFlow.getComponent().getClassName());
        assertEquals(1, otcFlow.getIntExtra("isType", -1));
        LocalServer.open(otcFlow);
    }

    @Test
    public void tronVoteWithNoVotesRemindsInTrx() throws Exception {
        Activity vote = LocalServer.open(TrxVoteActivity_.newBuilder(RuntimeEnvironment.getApplication()).get());
        vote.findViewById(R.id.ll_node).performClick();
        Shadows.shadowOf(vote).receiveResult(LocalServer.nextStarted(vote), Activity.RESULT_OK,
                new Intent().putExtra("address", "TNodeAddress"));
        vote.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast(vote.getString(R.string.eos_vote_is_zero_remind, "TRX")));
    }
}
