package com.melrofen.eos;

import com.google.gson.JsonObject;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.EOSChainInfo;
import com.melrofen.api.result.EOSResource;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.EosForgetModeService;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.eos.chain.EosByteWriter;
import com.melrofen.eos.chain.PackedTransaction;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.eos.EosStakeResource;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.ChainContext;
import com.walletconnect.CoinHelper;
import com.walletconnect.EosAction;
import com.walletconnect.EosKeyFormatter;
import com.walletconnect.EosTransaction;
import com.walletconnect.PiebankApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds, signs and sends the wallet's EOS transactions (transfers, staking, RAM, votes, new
 * accounts, Pie Bank deposits and orders). The request* methods sign with the wallet's key for the
 * chain and push; BithdEOSDataManager overrides them to sign on the device instead.
 */
public class EOSDataManager {
    /** Transactions stay valid for two minutes after the head block. */
    public static final int EXPIRATION_MILLIS = 120000;

    public EOSService eosService = ApiClient2.getService(EOSService.class);
    /** The chain's coin code, which the service paths start with. */
    public String eosAccount = CoinHelper.getDefaultEosCode();

    public static String permission(EosAccountInfo account) {
        return account == null || Utils.isEmpty(account.getPermission()) ? "active" : account.getPermission();
    }

    /** A transaction of the actions against the current head block. */
    public EosTransaction newTransaction(EOSChainInfo chainInfo, EosAction... actions) {
        EosTransaction transaction = new EosTransaction();
        for (EosAction action : actions) {
            transaction.addAction(action);
        }
        transaction.setReferenceBlock(chainInfo.getHeadBlockId());
        transaction.setExpiration(chainInfo.getExpiration(EXPIRATION_MILLIS));
        return transaction;
    }

    /** Signs with the wallet's key of this chain. */
    public void sign(EosTransaction transaction, EOSChainInfo chainInfo) {
        transaction.sign(HDSeed.getInstance().getPrivateKey(CoinHelper.getEosChainCoin(eosAccount)),
                new ChainContext(chainInfo.getChainId()));
    }

    /** Signs and pushes the transaction; the chain's answer (with transaction_id). */
    public JsonObject requestTransactionSign(EosTransaction transaction, EOSChainInfo chainInfo, EosAccountInfo contract, int... varg) {
        sign(transaction, chainInfo);
        return eosService.pushPackedTransaction(eosAccount, new PackedTransaction(transaction));
    }

    /** Signs the payment of an instant order and hands it to Pie Bank, which creates the order. */
    public InstantOrder requestInstantOrder(String coinCode, EosTransaction transaction, EOSChainInfo chainInfo,
                                            EosAccountInfo contract, long orderId, Integer orderType, String accountName, String memo) {
        eosAccount = coinCode;
        sign(transaction, chainInfo);
        PackedTransaction pt = new PackedTransaction(transaction);
        return ApiClient2.getService(PiebankApi.class).createInstantOrder(eosAccount, orderId, pt.signatures,
                pt.compression, pt.packed_context_free_data, pt.packed_trx, orderType, accountName, memo);
    }

    /** Signs a deposit to Pie Bank and submits it. */
    public BooleanResult requestPiebankSign(EosTransaction transaction, EOSChainInfo chainInfo, EosAccountInfo contract) {
        sign(transaction, chainInfo);
        PackedTransaction pt = new PackedTransaction(transaction);
        return eosService.submitDeposit(eosAccount, pt.compression, pt.packed_context_free_data, pt.packed_trx, pt.signatures);
    }

    /** Signs the payment of an exchange order and sends it with the order id and invite code. */
    public ExchangeOrder requestExchangeOrder(EosTransaction transaction, EOSChainInfo chainInfo, EosAccountInfo contract,
                                              long transId, String note, int... varg) {
        sign(transaction, chainInfo);
        return eosService.sendExchangeOrder(eosAccount, new PackedTransaction(transaction, transId, note));
    }

    /** A transaction of one ready action, signed and pushed. */
    public JsonObject createTransaction(int action, int param, EosAction txData) {
        EOSChainInfo chainInfo = eosService.getChainInfo(eosAccount);
        return requestTransactionSign(newTransaction(chainInfo, txData), chainInfo, null);
    }

    /**
     * Proposes (eosio.msig propose, under proposalName) a transfer of amount of the chain's core token
     * from the multisig account to the recipient, asking the approvers' active permissions; the
     * proposer's key signs the proposal. requestId and keyIndex go with the transaction, as in
     * createTransaction (the device-signing manager hands them back with the signed transaction).
     * The multisig account's funds are the core token of eosio.token.
     */
    public JsonObject createProposal(int requestId, int keyIndex, String multisigAccount, String to, String[] approvers,
                                     long amount, String memo, String proposer, String proposalName) {
        EOSChainInfo chainInfo = eosService.getChainInfo(eosAccount);
        EosAction transfer = transferAction(multisigAccount, to, amount, "eosio.token", coreSymbol(), memo, coreDecimals(), null);
        EosByteWriter writer = new EosByteWriter().putName(proposer).putName(proposalName).putVarUint(approvers.length);
        for (String approver : approvers) {
            writer.putName(approver.trim()).putName("active");
        }
        writer.putBytes(newTransaction(chainInfo, transfer).toBytes());
        return createTransaction(requestId, keyIndex, new EosAction("eosio.msig", "propose", proposer, "active", writer.toBytes()));
    }

    public static EosAction transferAction(String from, String to, long amount, String contract, String symbol,
                                           String memo, int decimals, EosAccountInfo account) {
        byte[] data = new EosByteWriter().putName(from).putName(to).putAsset(amount, decimals, symbol)
                .putString(memo).toBytes();
        return new EosAction(contract, "transfer", from, permission(account), data);
    }

    public String coreSymbol() {
        return CoinHelper.getEosChainCoin(eosAccount).getSymbol();
    }

    public int coreDecimals() {
        return CoinHelper.getDecimals(eosAccount);
    }

    public EosAction systemAction(String name, EosAccountInfo account, byte[] data) {
        return new EosAction("eosio", name, account.getAccountName(), permission(account), data);
    }

    public JsonObject push(EosAccountInfo account, EosAction... actions) {
        EOSChainInfo chainInfo = eosService.getChainInfo(eosAccount);
        return requestTransactionSign(newTransaction(chainInfo, actions), chainInfo, account);
    }

    public JsonObject transfer(String from, String to, long amount, String contract, String symbol, String memo,
                               int decimals, EosAccountInfo account) {
        return push(account, transferAction(from, to, amount, contract, symbol, memo, decimals, account));
    }

    public JsonObject pushTransfer(String from, String to, long amount, String contract, String memo, String symbol,
                                   int decimals, EosAccountInfo account) {
        return transfer(from, to, amount, contract, symbol, memo, decimals, account);
    }

    /** Stakes CPU and NET from the account to the receiver. */
    public JsonObject pledgeResources(String receiver, long amount, EOSResource resource, EosAccountInfo account) {
        byte[] data = new EosByteWriter().putName(account.getAccountName()).putName(receiver)
                .putAsset(resource.getNet(), coreDecimals(), coreSymbol())
                .putAsset(resource.getCpu(), coreDecimals(), coreSymbol())
                .putByte(0).toBytes();
        return push(account, systemAction("delegatebw", account, data));
    }

    /** Unstakes CPU and NET the account staked to the receiver. */
    public JsonObject redeemResources(String receiver, EOSResource resource, EosAccountInfo account) {
        return push(account, undelegate(account, receiver, resource.getNet(), resource.getCpu()));
    }

    public EosAction undelegate(EosAccountInfo account, String receiver, long net, long cpu) {
        byte[] data = new EosByteWriter().putName(account.getAccountName()).putName(receiver)
                .putAsset(net, coreDecimals(), coreSymbol())
                .putAsset(cpu, coreDecimals(), coreSymbol()).toBytes();
        return systemAction("undelegatebw", account, data);
    }

    /** Unstakes each listed delegation (amounts as typed, in EOS) in one transaction. */
    public JsonObject redeemStake(List<EosStakeResource> resources, EosAccountInfo account) {
        List<EosAction> actions = new ArrayList<>();
        for (EosStakeResource resource : resources) {
            actions.add(undelegate(account, resource.getAccount(), toUnits(resource.getNetAmount()),
                    toUnits(resource.getCpuAmount())));
        }
        return push(account, actions.toArray(new EosAction[0]));
    }

    public long toUnits(BigDecimal amount) {
        return amount == null ? 0 : amount.movePointRight(coreDecimals()).longValue();
    }

    /** Buys RAM for the receiver for an amount of the core token. */
    public JsonObject buyRam(String receiver, long amount, EosAccountInfo account) {
        byte[] data = new EosByteWriter().putName(account.getAccountName()).putName(receiver)
                .putAsset(amount, coreDecimals(), coreSymbol()).toBytes();
        return push(account, systemAction("buyram", account, data));
    }

    public JsonObject sellRam(long bytes, EosAccountInfo account) {
        byte[] data = new EosByteWriter().putName(account.getAccountName()).putLong(bytes).toBytes();
        return push(account, systemAction("sellram", account, data));
    }

    /**
     * Rents CPU (or NET) for the receiver for one day through powerup: a fixed share of 10^-6 of
     * the market, at the contract's current price, never above maxPayment.
     */
    public JsonObject powerUp(String receiver, long maxPayment, boolean net, EosAccountInfo account) {
        // Fractions are out of 10^15.
        long fraction = 1000000000L;
        byte[] data = new EosByteWriter().putName(account.getAccountName()).putName(receiver).putInt(1)
                .putLong(net ? fraction : 0).putLong(net ? 0 : fraction)
                .putAsset(maxPayment, coreDecimals(), coreSymbol()).toBytes();
        return push(account, systemAction("powerup", account, data));
    }

    /** Votes for the candidates (sorted, as the chain requires). */
    public JsonObject voteCandidates(String voter, List<String> candidates, EosAccountInfo account) {
        List<String> producers = new ArrayList<>(candidates);
        Collections.sort(producers, (a, b) -> Long.compareUnsigned(EosByteWriter.nameToLong(a), EosByteWriter.nameToLong(b)));
        byte[] data = new EosByteWriter().putName(voter).putName("").putNames(producers).toBytes();
        return push(account, systemAction("voteproducer", account, data));
    }

    /** Share of a vote pledge that goes to each of CPU and NET, from the server. */
    public float getBandwidthRatio(String coinCode) {
        return eosService.getResourceDistributeRate(coinCode);
    }

    /** Creates an account with the keys, buys its RAM and stakes its CPU and NET, paid by the creator. */
    public JsonObject createAccount(String creator, String name, String ownerKey, String activeKey, long ramBytes,
                                    long cpu, long net, EosAccountInfo account) {
        EosByteWriter newAccount = new EosByteWriter().putName(creator).putName(name);
        writeAuthority(newAccount, ownerKey);
        writeAuthority(newAccount, activeKey);
        byte[] ram = new EosByteWriter().putName(creator).putName(name).putInt(ramBytes).toBytes();
        byte[] stake = new EosByteWriter().putName(creator).putName(name).putAsset(net, coreDecimals(), coreSymbol())
                .putAsset(cpu, coreDecimals(), coreSymbol()).putByte(0).toBytes();
        return push(account, systemAction("newaccount", account, newAccount.toBytes()),
                systemAction("buyrambytes", account, ram), systemAction("delegatebw", account, stake));
    }

    /**
     * Sets the account's permission (owner or active) to a single new key; active hangs under
     * owner, owner has no parent.
     */
    public JsonObject updateAuth(String permission, String publicKey, EosAccountInfo account) {
        EosByteWriter data = new EosByteWriter().putName(account.getAccountName()).putName(permission)
                .putName("owner".equals(permission) ? "" : "owner");
        writeAuthority(data, publicKey);
        return push(account, systemAction("updateauth", account, data.toBytes()));
    }

    /** A single-key authority (threshold 1, weight 1) of an EOS public key. */
    public static void writeAuthority(EosByteWriter writer, String publicKey) {
        writer.putInt(1).putVarUint(1).putByte(0);
        writer.putBytes(EosKeyFormatter.toBytes(publicKey));
        writer.putShort(1).putVarUint(0).putVarUint(0);
    }

    /**
     * Buys forget-mode CPU: pays the amount to the delegate account the server names, with the
     * account to serve (the own one when none is given) as memo.
     */
    public JsonObject purchaseForgetMode(long amount, String receiver, EosAccountInfo account) {
        String delegateAccount = ApiClient2.getService(EosForgetModeService.class).getPermission().getPer();
        String memo = receiver == null ? account.getAccountName() : receiver;
        return transfer(account.getAccountName(), delegateAccount, amount, "eosio.token", coreSymbol(), memo,
                coreDecimals(), account);
    }

    /** Pays an amount into Pie Bank: a transfer to its account with the deposit memo. */
    public BooleanResult deposit(String coinCode, String toAccount, String memo, int precision, String from, long amount,
                                 EosAccountInfo account) {
        eosAccount = CoinHelper.getDefaultEosCode();
        EOSChainInfo chainInfo = eosService.getChainInfo(eosAccount);
        EosTransaction transaction = newTransaction(chainInfo,
                transferAction(from, toAccount, amount, "eosio.token", coreSymbol(), memo, precision, account));
        return requestPiebankSign(transaction, chainInfo, account);
    }

    /** Pays for an instant order with a transfer to the receiver; Pie Bank creates the order from it. */
    public InstantOrder createInstantOrder(String coinCode, String from, String to, long amount, String memo, String contract,
                                           String symbol, int decimals, EosAccountInfo account, long orderId,
                                           Integer orderType, String accountName) {
        eosAccount = coinCode;
        EOSChainInfo chainInfo = eosService.getChainInfo(eosAccount);
        EosTransaction transaction = newTransaction(chainInfo,
                transferAction(from, to, amount, contract, symbol, memo, decimals, account));
        return requestInstantOrder(coinCode, transaction, chainInfo, account, orderId, orderType, accountName, memo);
    }

    /** Pays for a fast fiat-trade buy with a transfer to the receiver; Pie Bank records the order. */
    public com.melrofen.model.MultisigOrder createFiatTradeOrder(String coinCode, String from, String to, long amount, String memo,
                                                                 String contract, String symbol, int decimals, EosAccountInfo account,
                                                                 long orderId, Integer inputType) {
        eosAccount = coinCode;
        EOSChainInfo chainInfo = eosService.getChainInfo(eosAccount);
        EosTransaction transaction = newTransaction(chainInfo,
                transferAction(from, to, amount, contract, symbol, memo, decimals, account));
        sign(transaction, chainInfo);
        PackedTransaction pt = new PackedTransaction(transaction);
        return ApiClient2.getService(PiebankApi.class).createFiatTradeOrder(eosAccount, orderId, pt.signatures,
                pt.compression, pt.packed_context_free_data, pt.packed_trx, inputType);
    }

    /** Pays for an exchange order with a transfer to the receiver. */
    public ExchangeOrder createExchangeOrder(String from, String to, long amount, String memo, String contract, String symbol,
                                             int decimals, EosAccountInfo account, long orderId, String inviteCode, int type) {
        EOSChainInfo chainInfo = eosService.getChainInfo(eosAccount);
        EosTransaction transaction = newTransaction(chainInfo,
                transferAction(from, to, amount, contract, symbol, memo, decimals, account));
        return requestExchangeOrder(transaction, chainInfo, account, orderId, inviteCode, type);
    }
}
