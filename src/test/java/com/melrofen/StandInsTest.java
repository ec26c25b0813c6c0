package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.membership.MembershipOrdersActivity_;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.activity.trx.TrxResourcesActivity_;
import com.melrofen.activity.trx.TrxResourcesDelegateActivity_;
import com.melrofen.activity.trx.TrxVoteActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AdPrice;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.contract.BalanceContract$FreezeBalanceV2Contract;
import com.melrofen.trx.protos.contract.BalanceContract$UnfreezeBalanceV2Contract;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.walletconnect.AddressBookActivity;
import com.walletconnect.AddressBookChooseCoinActivity;
import com.walletconnect.AddressBookDetailActivity;
import com.walletconnect.AddressProvider;
import com.walletconnect.AppPreferences_;
import com.walletconnect.HexCodec;
import com.walletconnect.HexUtils;
import com.walletconnect.MembershipOrdersActivity;
import com.walletconnect.PaymentCreateBankTransferActivity;
import com.walletconnect.PaymentCreateForeignBank;
import com.walletconnect.PaymentCreateThirdPartyActivity;
import com.walletconnect.PaymentWayActivity;
import com.walletconnect.TrxResourcesActivity;
import com.walletconnect.TrxResourcesDetailActivity;
import com.walletconnect.TrxResourcesReclaimActivity;
import com.walletconnect.TrxResourcesReclaimListActivity;
import com.walletconnect.TrxVoteActivity;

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

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app against the stand-ins for its server and the Tron node (stubs/java/com/melrofen/standin), as Start runs
 * them: what the app writes is listed back, a path answered empty shows the screen's empty state, the Tron screens
 * show the node's account and broadcast the transactions the node builds, signed.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {
    @Before
    public void pointAppAtStandIns() throws Exception {
        Start.standIns();
    }

    @After
    public void settle() throws Exception {
        LocalServer.settle();
    }

    @Test
    public void anAddressBookEntryAddedInTheAppIsListedBack() throws Exception {
        AddressBookActivity book = open(AddressBookActivity_.intent(RuntimeEnvironment.getApplication()).get());
        book.findViewById(R.id.iv_add).performClick();
        Intent addIntent = nextStarted(book);
        AddressBookDetailActivity detail = open(addIntent);
        detail.findViewById(R.id.rl_coin).performClick();
        Intent chooser = nextStarted(detail);
        Shadows.shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AddressBookChooseCoinActivity.EXTRA_COIN, Coin.BTC));
        detail.addressEdit.setText("bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq");
        detail.notesEdit.setText("Alice");
        detail.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> Shadows.shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        Shadows.shadowOf(book).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitUntil(() -> book.addressBooks.size() == 1);
        assertEquals("Alice", book.addressBooks.get(0).getName());
        assertEquals(Coin.BTC.getCode(), book.addressBooks.get(0).getCoinCode());
    }

    @Test
    public void aPaymentAccountAddedInTheAppIsEditedAndDeletedByItsId() throws Exception {
        PaymentWayActivity ways = open(PaymentWayActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .paymentMethod(AdPrice.PaymentMethod.Alipay).get());
        ways.findViewById(R.id.tv_add).performClick();
        PaymentCreateThirdPartyActivity form = open(nextStarted(ways));
        form.nameEdit.setText("Alice");
        form.accountEdit.setText("alice@example.com");
        form.findViewById(R.id.tv_save).performClick();
        waitUntil(form::isFinishing);
        ways.onRefresh();
        waitUntil(() -> ways.bankCards.size() == 1);
        ways.recyclerView.layout(0, 0, 1080, 1920);
        ways.recyclerView.getChildAt(0).performClick();
        PaymentCreateThirdPartyActivity edit = open(nextStarted(ways));
        edit.accountEdit.setText("alice@example.org");
        edit.findViewById(R.id.tv_save).performClick();
        waitUntil(edit::isFinishing);
        ways.onRefresh();
        waitUntil(() -> ways.bankCards.size() == 1 && "alice@example.org".equals(ways.bankCards.get(0).account));
        ways.recyclerView.layout(0, 0, 1080, 1920);
        // the edited account is still Alipay, and its row shows the method and the account
        assertEquals("Alipay\nalice@example.org\n", texts(ways.recyclerView));
        ways.recyclerView.getChildAt(0).performLongClick();
        waitUntil(ways.bankCards::isEmpty);
    }

    @Test
    public void aBankAccountAddedInTheAppShowsItsBankAndOpensTheBankForm() throws Exception {
        PaymentWayActivity ways = open(PaymentWayActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .paymentMethod(AdPrice.PaymentMethod.BankTransfer).get());
        ways.findViewById(R.id.tv_add).performClick();
        PaymentCreateBankTransferActivity form = open(nextStarted(ways));
        form.etName.setText("Alice");
        form.etBankName.setText("Bank of Example");
        form.etBankCardNumber.setText("6222020200112233");
        form.findViewById(R.id.tv_save).performClick();
        waitUntil(form::isFinishing);
        ways.onRefresh();
        waitUntil(() -> ways.bankCards.size() == 1);
        ways.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("Bank of Example\n6222020200112233\n", texts(ways.recyclerView));
        ways.recyclerView.getChildAt(0).performClick();
        PaymentCreateBankTransferActivity edit = open(nextStarted(ways));
        assertEquals("Bank of Example", edit.etBankName.getText().toString());
        ways.recyclerView.getChildAt(0).performLongClick();
        waitUntil(ways.bankCards::isEmpty);
    }

    @Test
    public void aNewForeignBankAccountsSaveEnablesOnceItsRecipientIsTyped() throws Exception {
        PaymentWayActivity ways = open(PaymentWayActivity_.intentBuilder(RuntimeEnvironment.getApplication())
                .paymentMethod(AdPrice.PaymentMethod.BankTransferEuro).get());
        ways.findViewById(R.id.tv_add).performClick();
        PaymentCreateForeignBank form = open(nextStarted(ways));
        assertFalse(form.saveText.isEnabled());
        form.recipientNameEdit.setText("Alice");
        assertTrue(form.saveText.isEnabled());
    }

    @Test
    public void aScreenAnsweredEmptyShowsItsEmptyState() throws Exception {
        MembershipOrdersActivity orders = open(MembershipOrdersActivity_.intent(RuntimeEnvironment.getApplication()).get());
        String empty = orders.getString(R.string.dc_cash_tx_no_data);
        waitUntil(() -> {
            orders.recyclerView.measure(0, 0);
            orders.recyclerView.layout(0, 0, 1080, 1920);
            return texts(orders.recyclerView).contains(empty);
        });
        assertNotEquals(orders.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVoteScreenShowsTheNodesAccountAndItsVoteIsBroadcastSigned() throws Exception {
        String owner = freshTronWalletHolding(5000000, 10000000);
        TrxVoteActivity vote = open(TrxVoteActivity_.newBuilder(RuntimeEnvironment.getApplication()).get());
        waitUntil(() -> "5".equals(vote.balanceView.getText().toString()));
        vote.findViewById(R.id.ll_node).performClick();
        Shadows.shadowOf(vote).receiveResult(nextStarted(vote), Activity.RESULT_OK, new Intent().putExtra("address", owner));
        vote.voteCountEdit.setText("3");
        vote.findViewById(R.id.btn_confirm).performClick();
        confirmDialog();
        Protocol$Transaction sent = nextBroadcast();
        assertEquals(Protocol$Transaction.Contract.ContractType.VoteWitnessContract, sent.getRawData().getContract(0).getType());
        assertEquals(1, sent.getSignatureCount());
    }

    @Test
    public void anEnergyFreezeIsBroadcastSignedAndDelegatingPartOfItLowersWhatIsLeftToDelegate() throws Exception {
        freshTronWalletHolding(5000000, 0);
        TrxResourcesActivity resources = open(TrxResourcesActivity_.intent(RuntimeEnvironment.getApplication())
                .withCoinDetail(new CoinDetail(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode())).get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> resources.balance == 5000000);
        resources.findViewById(R.id.tv_energy).performClick();
        resources.amountInput.setText("2");
        resources.findViewById(R.id.tv_confirm).performClick();
        confirmDialog();
        // the wallet's PIN, as the user enters it
        Intent pin = nextStarted(resources);
        assertEquals(PinCodeActivity.class.getName(), pin.getComponent().getClassName());
        Shadows.shadowOf(resources).receiveResult(pin, Activity.RESULT_OK, null);
        Protocol$Transaction sent = nextBroadcast();
        assertEquals(Protocol$Transaction.Contract.ContractType.FreezeBalanceV2Contract, sent.getRawData().getContract(0).getType());
        assertEquals(Common$ResourceCode.ENERGY, BalanceContract$FreezeBalanceV2Contract.parseFrom(
                sent.getRawData().getContract(0).getParameter().getValue()).getResource());
        assertEquals(1, sent.getSignatureCount());
        // the frozen 2 TRX of energy can be delegated: 1.5 of them to another address leaves 0.5
        broadcasts++;
        resources.findViewById(R.id.pb_energy).performClick();
        TrxResourcesDetailActivity detail = open(nextStarted(resources));
        detail.findViewById(R.id.tv_delegate).performClick();
        TrxResourcesDelegateActivity_ delegate = open(nextStarted(detail));
        assertEquals(2000000, delegate.maxSize);
        delegate.btnConfirm.performClick();
        assertEquals(delegate.getString(R.string.tx_send_address_empty), ShadowToast.getTextOfLatestToast());
        delegate.etAddress.setText(HDSeed.getInstance().getAccount(Coin.TRX).deriveKey(HDSeed.Path.External, 1).toAddress());
        delegate.etAmount.setText("1.5");
        delegate.btnConfirm.performClick();
        Shadows.shadowOf(delegate).receiveResult(nextStarted(delegate), Activity.RESULT_OK, null);
        sent = nextBroadcast();
        assertEquals(Protocol$Transaction.Contract.ContractType.DelegateResourceContract, sent.getRawData().getContract(0).getType());
        assertEquals(1, sent.getSignatureCount());
        detail.findViewById(R.id.tv_delegate).performClick();
        assertEquals(500000, ((TrxResourcesDelegateActivity_) open(nextStarted(detail))).maxSize);
    }

    @Test
    public void anEnergyDelegationIsListedFromTheDetailScreenAndReclaimingPartOfItLeavesTheRest() throws Exception {
        String owner = freshTronWalletHolding(5000000, 0);
        Start.node.putAccount(Protocol$Account.newBuilder().setAddress(ByteString.copyFrom(HexUtils.decode(owner))).setBalance(3000000)
                .addFrozenV2(Protocol$Account.FreezeV2.newBuilder().setType(Common$ResourceCode.ENERGY).setAmount(2000000).build()).build());
        String receiver = HDSeed.getInstance().getAccount(Coin.TRX).deriveKey(HDSeed.Path.External, 2).toAddress();
        TrxResourcesActivity resources = open(TrxResourcesActivity_.intent(RuntimeEnvironment.getApplication())
                .withCoinDetail(new CoinDetail(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode())).get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> resources.balance == 3000000);
        resources.findViewById(R.id.pb_energy).performClick();
        TrxResourcesDetailActivity detail = open(nextStarted(resources));
        detail.findViewById(R.id.tv_delegate).performClick();
        TrxResourcesDelegateActivity_ delegate = open(nextStarted(detail));
        delegate.etAddress.setText(receiver);
        delegate.etAmount.setText("2");
        delegate.btnConfirm.performClick();
        Shadows.shadowOf(delegate).receiveResult(nextStarted(delegate), Activity.RESULT_OK, null);
        nextBroadcast();
        broadcasts++;
        // the energy detail's reclaim entry lists the 2 TRX delegated to the receiver
        detail.findViewById(R.id.tv_delegate_reclaim).performClick();
        Intent listIntent = nextStarted(detail);
        TrxResourcesReclaimListActivity list = open(listIntent);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> TrxResourcesReclaimListActivity.getAdapter(list).getItems().size() == 1);
        list.recyclerView.layout(0, 0, 1080, 1920);
        assertTrue(texts(list.recyclerView), texts(list.recyclerView).startsWith(receiver + "\n2 TRX"));
        list.recyclerView.getChildAt(0).performClick();
        Intent reclaimIntent = nextStarted(list);
        TrxResourcesReclaimActivity reclaim = open(reclaimIntent);
        reclaim.amountInput.setText("1");
        reclaim.confirmButton.performClick();
        // the confirm shows the energy that 1 TRX gives at the network's totals the list read
        assertTrue(list.totalWeight > 0);
        String energy = String.valueOf(list.totalLimit / list.totalWeight);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(reclaim.getString(R.string.trx_res_reclaim_alert, "1", "\u2248 " + energy + " " + reclaim.getString(R.string.trx_res_energy), receiver),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirmDialog();
        Shadows.shadowOf(reclaim).receiveResult(nextStarted(reclaim), Activity.RESULT_OK, null);
        Protocol$Transaction sent = nextBroadcast();
        assertEquals(Protocol$Transaction.Contract.ContractType.UnDelegateResourceContract, sent.getRawData().getContract(0).getType());
        assertEquals(1, sent.getSignatureCount());
        waitUntil(() -> Shadows.shadowOf(reclaim).getResultCode() == Activity.RESULT_OK);
        Shadows.shadowOf(list).receiveResult(reclaimIntent, Activity.RESULT_OK, null);
        waitUntil(() -> TrxResourcesReclaimListActivity.getAdapter(list).getItems().size() == 1
                && TrxResourcesReclaimListActivity.getAdapter(list).getItems().get(0).getBalance() == 1000000);
        // the resources screen shows 1 TRX still delegated and 1 back in the frozen energy
        TrxResourcesActivity reopened = open(TrxResourcesActivity_.intent(RuntimeEnvironment.getApplication())
                .withCoinDetail(new CoinDetail(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode())).get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> reopened.balance == 3000000);
        assertEquals(1000000, reopened.delegatedFrozenV2Energy);
        assertEquals(1000000, reopened.unfreezingEnergy);
    }

    @Test
    public void theKeyboardsSendOnTheFreezeAmountBroadcastsTheFreezeAsConfirmDoes() throws Exception {
        freshTronWalletHolding(5000000, 0);
        TrxResourcesActivity resources = open(TrxResourcesActivity_.intent(RuntimeEnvironment.getApplication())
                .withCoinDetail(new CoinDetail(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode())).get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> resources.balance == 5000000);
        resources.amountInput.setText("3");
        resources.amountInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        confirmDialog();
        OrderDetailsTest.enterPin(resources);
        assertEquals(3000000, BalanceContract$FreezeBalanceV2Contract.parseFrom(
                nextBroadcast().getRawData().getContract(0).getParameter().getValue()).getFrozenBalance());
    }

    @Test
    public void allFillsTheAmountThatFreezeAndUnfreezeBroadcast() throws Exception {
        freshTronWalletHolding(5000000, 0);
        TrxResourcesActivity resources = open(TrxResourcesActivity_.intent(RuntimeEnvironment.getApplication())
                .withCoinDetail(new CoinDetail(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode())).get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitUntil(() -> resources.balance == 5000000);
        resources.findViewById(R.id.fl_all).performClick();
        resources.findViewById(R.id.tv_confirm).performClick();
        confirmDialog();
        OrderDetailsTest.enterPin(resources);
        Protocol$Transaction sent = nextBroadcast();
        assertEquals(5000000, BalanceContract$FreezeBalanceV2Contract.parseFrom(
                sent.getRawData().getContract(0).getParameter().getValue()).getFrozenBalance());
        broadcasts++;
        waitUntil(() -> resources.balance == 0 && resources.unfreezingBandwidth == 5000000);
        resources.findViewById(R.id.tv_unfreeze).performClick();
        resources.findViewById(R.id.fl_all).performClick();
        resources.findViewById(R.id.tv_confirm).performClick();
        confirmDialog();
        OrderDetailsTest.enterPin(resources);
        sent = nextBroadcast();
        assertEquals(5000000, BalanceContract$UnfreezeBalanceV2Contract.parseFrom(
                sent.getRawData().getContract(0).getParameter().getValue()).getUnfreezeBalance());
    }

    /** A fresh wallet with TRX in use, whose TRX address the node holds with the balance and stake given (sun). */
    private String freshTronWalletHolding(long balance, long staked) throws Exception {
        HDSeed.clearCache();
        AddressProvider.instance = null;
        new AppPreferences_(RuntimeEnvironment.getApplication()).edit()
                .hdSeed().put(RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().toString())
                .currentCoinCode().put(Coin.TRX.getCode()).apply();
        String address = TrxTransactionUtils.getDefaultAddress();
        Start.node.putAccount(Protocol$Account.newBuilder().setAddress(ByteString.copyFrom(HexUtils.decode(address)))
                .setBalance(balance).addFrozenV2(Protocol$Account.FreezeV2.newBuilder().setAmount(staked).build()).build());
        broadcasts = Start.server.kept(Coin.TRX.getCode() + "/chain/tx/broadcast").size();
        return address;
    }

    private int broadcasts;

    private static void confirmDialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The transaction the app broadcast through the server since the wallet was made. */
    private Protocol$Transaction nextBroadcast() throws Exception {
        List<JsonObject> sent = Start.server.kept(Coin.TRX.getCode() + "/chain/tx/broadcast");
        waitUntil(() -> sent.size() > broadcasts);
        return Protocol$Transaction.parseFrom(HexCodec.decode(sent.get(broadcasts).get("transaction").getAsString()));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
