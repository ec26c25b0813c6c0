/*
 * Drives batch sends of native coins or tokens through a custom RPC node, as well as single
 * transfers. setTransferParams and setBatchParams store the batch state. startSend then either
 * prepares the batch directly or first queries the token allowance, sending approve, increase or
 * reset transactions and querying again until the allowance covers the summed amounts. The batch
 * is encoded, its fee estimated and checked, and the built transaction goes to the TxSignListener.
 * signAndBroadcast signs, verifies and broadcasts, and the nested callback classes carry each
 * step.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.Tx;
import com.melrofen.model.batchtx.BatchTxsServiceFee;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.model.customrpc.method.Balance;
import com.melrofen.model.customrpc.method.GasPrice;
import com.melrofen.model.customrpc.method.Nonce;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.walletconnect.ApprovalOperations;
import com.walletconnect.RpcManager;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinHelper;
import com.walletconnect.EthBytes;
import com.walletconnect.ContractCallData;
import com.walletconnect.CoinUtils;
import com.walletconnect.RpcRequester;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class RPCBatchTxUtil {
    /**
     * Recipients and their amounts; encodeBatchData and sumAmounts read this list, and Increase
     * uses its sum.
     */
    public List<MultSendAddress> addresses = new ArrayList<>();
    /**
     * The token contract address. Empty or null means a native batch, which skips the allowance
     * steps and adds the amounts to the value sent.
     */
    public String contract;
    /**
     * The coin code shown in insufficient-balance messages; setTransferParams overwrites it.
     */
    public String coinCode = Coin.ETH.getSimpleCoincode();
    public String fromAddress;
    /**
     * The target of the batch transaction and the spender in allowance transactions.
     */
    public String toAddress;
    public String host;
    public long chainId;
    /**
     * Multiplies the estimated fee to give the service fee; null or non-positive means no service
     * fee is charged.
     */
    public BigDecimal feeMultiplier;
    /**
     * An optional gas price that overrides the estimate's price when positive.
     */
    public BigInteger gasPrice;
    /**
     * Receives signed transactions, broadcast results and every error passed to notifyError.
     */
    public TxSignListener callback;

    /**
     * The fallback cost in smallest units, used by estimateFee when no gas limit or gas price can
     * be obtained.
     */
    public static BigInteger DEFAULT_AMOUNT = BigInteger.valueOf(2000000000000000L);// 0.002eth

    static {
        BigInteger.valueOf(30000000L);
    }

    public enum TxType {
        Batch,
        Approve,
        Increase,
        ResetApprove,
        Transfer;
        /**
         * Maps each type to an action key string; the switch covers all five constants, and the
         * final return only satisfies the compiler.
         */
        public String getAction() {
            switch (this) {
                case Batch: {
                    return "action.contract.batch.txs";
                }
                case Approve: {
                    return "action.contract.batch.approve";
                }
                case Increase: {
                    return "action.contract.batch.increaseapprove";
                }
                case ResetApprove: {
                    return "action.contract.batch.resetapprove";
                }
                case Transfer: {
                    return "action.batch.transfer";
                }
            }

            return null;
        }
    }

    /**
     * Implemented by the caller of a batch. The three signed callbacks hand over a built
     * transaction with its amounts and fees, onTxBroadcast reports the hash after confirmation,
     * and error ends the flow.
     */
    public interface TxSignListener {
        public void onBatchSigned(Transaction transaction, List<MultSendAddress> addresses, BigInteger amount, BigInteger feeTotal, BigInteger allowanceGasLimit);
        public void onApproveSigned(Transaction transaction, BigInteger amount, String spender, BigInteger allowanceGasLimit);
        public void onResetApproveSigned(Transaction transaction, BigInteger amount, String spender, BigInteger allowanceGasLimit);
        public void onTxBroadcast(Transaction transaction, Tx tx);
        public void error(String errorMsg);
    }

    /**
     * When no callback is set, the error is dropped without notice.
     */
    public void notifyError(String msg) {
        TxSignListener listener = callback;
        if (listener != null) {
            listener.error(msg);
        }
    }

    public void setCallback(TxSignListener callback) {
        this.callback = callback;
    }

    public interface GasLimitListener {
        public void onGasLimit(BigInteger transactionCost);
    }

    public interface ServiceFeeListener {
        public void onServiceFee(String serviceFeeAddress, double serviceFeeAddressRate, boolean limitAvailable, BigDecimal serviceFeeLimit);
        public void error(String errorMsg);
    }

    /**
     * needIncrease is true when the inspected contract code contains the target string.
     */
    public interface AllowanceListener {
        public void onAllowanceChecked(boolean needIncrease);
        public void error(String errorMsg);
    }

    public interface NonceListener {
        public void onNonce(BigInteger nonce);
        public void error(String errorMsg);
    }

    /**
     * Called by checkBalance; onInsufficientBalance receives the amount that was checked and the
     * balance as read, and either may be null.
     */
    public interface BalanceListener {
        public void onEnoughBalance();
        public void onInsufficientBalance(BigInteger amount, BigInteger balance);
    }

    public interface TxResultListener {
        public void onSuccess(Tx tx);
        public void error(String errorMsg);
    }

    /**
     * Checks every entry before encoding: an empty list or address throws InvalidAddresses, and a
     * null or negative amount throws InvalidAmounts, while zero amounts are accepted. The two
     * lists keep the input order, so index i in each belongs to the same recipient.
     */
    public static String encodeBatchData(List<MultSendAddress> addresses, String contractAddress) throws BatchTxException {
        if (addresses == null || addresses.size() == 0) {
            throw new BatchTxException(BatchTxException.ErrorType.InvalidAddresses);
        }

        List<String> targets = new ArrayList<>();
        List<BigInteger> amounts = new ArrayList<>();
        for (MultSendAddress mAddress : addresses) {
            if (Utils.isEmpty(mAddress.getAddress())) {
                throw new BatchTxException(BatchTxException.ErrorType.InvalidAddresses);
            }
            targets.add(mAddress.getAddress());
            if (mAddress.getAmount() == null || mAddress.getAmount().signum() < 0) {
                throw new BatchTxException(BatchTxException.ErrorType.InvalidAmounts);
            }
            amounts.add(mAddress.getAmount());
        }

        String encodeData = ContractCallData.encodeBatchSend(targets, amounts, contractAddress);
        // An empty result from the encoder is treated as EncodeDataError.
        if (Utils.isEmpty(encodeData)) {
            throw new BatchTxException(BatchTxException.ErrorType.EncodeDataError);
        }
        return encodeData;
    }

    /**
     * Adds the amounts in order, and a null or empty list gives zero; for example, amounts of 3
     * and 5 give 8.
     */
    public static BigInteger sumAmounts(List<MultSendAddress> addresses) {
        BigInteger amount = BigInteger.ZERO;
        if (addresses != null && addresses.size() > 0) {
            for (MultSendAddress mAddress : addresses) {
                amount = amount.add(mAddress.getAmount());
            }
        }
        return amount;
    }

    /**
     * Computes a base cost as the batch gas limit from the service config for this chain times the
     * node's current gas price; for example, 300000 at 2000000000 gives 600000000000000.
     * DEFAULT_AMOUNT is used instead when the config has no limit or a zero limit, when the gas
     * price call fails or cannot be parsed, or when the config request throws RetrofitError.
     */
    public static void estimateFee(String host, long chainId, GasLimitListener listener) {
        // 获取基本燃料配置
        try {
            BigInteger gas = ApiClient2.getService(EthereumService.class).getBatchGasConfig(chainId).getGasLimit();
            if (gas == null || gas.signum() == 0) {
                listener.onGasLimit(DEFAULT_AMOUNT);
                return;
            }
            RpcRequester.getInstance().getGasPrice(host, new RpcRequester.RpcCallback() {
                @Override
                public void onError(String s) {
                    listener.onGasLimit(DEFAULT_AMOUNT);
                }

                @Override
                public void onResult(RPCResult rpcResult) {
                    BigInteger gasPrice = GasPrice.parse(rpcResult.getResult());
                    if (gasPrice != null) {
                        gasPrice.signum();
                    }
                    listener.onGasLimit(gasPrice != null ? gasPrice.multiply(gas) : DEFAULT_AMOUNT);
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
            listener.onGasLimit(DEFAULT_AMOUNT);
        }
    }

    public static void fetchServiceFee(final String contractAddress, final ServiceFeeListener listener) {
        // The request runs on a new thread, so the listener's callbacks arrive on that background
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RetrofitError error = null;
                try {
                    BatchTxsServiceFee fee = ApiClient2.getService(EthereumService.class).getBatchServiceFee(contractAddress, 0, null);
                    // A valid response reports the fee address, rate, limit flag and limit; a null
                    // or invalid response reports the contract error text.
                    if (fee != null && fee.isValid()) {
                        listener.onServiceFee(fee.getServiceFeeAddress(), fee.getServiceFeeAddressRate(), fee.isLimitAvailable(), fee.getServiceFeeLimit());
                    } else {
                        listener.error(AppContext.context.getString(R.string.rpc_bacth_tx_contract_error));
                    }
                    // Returning here keeps the error call below for the exception path only.
                    return;
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    error = e;
                }
                // A RetrofitError is turned into a message by ApiErrorParser.
                listener.error(ApiErrorParser.getErrorMessage(error));
            }
        }).start();
    }

    /**
     * Reads the deployed code at token and searches it for target as a plain substring. Empty
     * code, or code without the string, gives needIncrease false. RPC errors go to listener.error
     * unchanged.
     */
    public static void checkAllowance(String host, final String token, final String target, final AllowanceListener listener) {
        RpcRequester.getInstance().getCode(host, token, new RpcRequester.RpcCallback() {
            @Override
            public void onResult(RPCResult rpcResult) {
                boolean needIncrease = false;
                if (!Utils.isEmpty(rpcResult.getResult()) && rpcResult.getResult().contains(target)) {
                    needIncrease = true;
                }

                listener.onAllowanceChecked(needIncrease);
            }

            @Override
            public void onError(String s) {
                listener.error(s);
            }
        });
    }

    /**
     * Starts a miner fee estimate for an ETH-type transaction on the given chain, using the normal
     * type with the buffer option on. The result arrives through feeResult's onFee or error.
     */
    public static void showMinerFeeDialog(String host, long chainId, String from, String to, String contract, BigInteger amount, String data, ApprovalOperations.ApprovalResult feeResult) {
        RPCMinerFeeUtil feeUtil = new RPCMinerFeeUtil(Coin.ETH.getCode(), host, from, to, contract,
                amount, data, RPCMinerFeeUtil.Type.normal, true);
        feeUtil.setUseBuffer(true);
        feeUtil.setChainId(chainId);
        feeUtil.startEstimate(feeResult);
    }

    /**
     * Passes the parsed nonce on even if parsing yields null; RPC errors are passed on unchanged.
     */
    public static void fetchNonce(String address, String host, final NonceListener listener) {
        RpcRequester.getInstance().getNonce(host, address, new RpcRequester.RpcCallback() {
            @Override
            public void onError(String s) {
                listener.error(s);
            }

            @Override
            public void onResult(RPCResult rpcResult) {
                BigInteger nonce = Nonce.parse(rpcResult.getResult());
                listener.onNonce(nonce);
            }
        });
    }

    /**
     * Entry point for a single transfer. A native coin sends the value to toAddress with no data,
     * while a token sends an encoded transfer call to the contract with no native value. An empty
     * host is rejected before any request, and TransferFee carries the result on.
     */
    public static void estimateMinerFee(final String host, final long chainId, final String fromAddress, final String toAddress, String contract, final BigInteger value, final TxResultListener listener) {
        if (Utils.isEmpty(host)) {
            listener.error(BatchTxException.ErrorType.InvalidHost.getErrorMsg());
            return;
        }
        String data;
        BigInteger amount;
        String to;
        if (Utils.isEmpty(contract)) {
            to = toAddress;
            amount = value;
            data = null;
        } else {
            data = ContractCallData.encodeTransferHex(toAddress, value);
            amount = null;
            to = contract;
        }
        showMinerFeeDialog(host, chainId, fromAddress, to, contract, amount, data,
                new RPCBatchTxUtil$TransferFee(listener, host, fromAddress, data, to, amount, chainId, contract));
    }

    /**
     * Uses the stored host, so the host must be set before this is called.
     */
    public void signAndSend(Transaction transaction, String fromAddress, TxType type) {
        signAndBroadcast(host, transaction, fromAddress, type);
    }

    /**
     * Picks the signing key by sender: an imported private-key address uses the stored key for its
     * main-chain coin, and any other address uses the HD external key at the address's index. The
     * signed encoding is verified through RpcManager before SignComplete broadcasts it. A missing
     * imported key gives the import-key sign error, and any other exception gives the generic send
     * failure.
     */
    public void signAndBroadcast(final String host, final Transaction transaction, final String fromAddress, final TxType type) {
        try {
            Coin coin = CoinHelper.getMainChainCoin(fromAddress);
            ECKeyEther keyEther;
            if (AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(fromAddress)) { // 导入私钥
                // the chain's current (imported) address
                String address = CoinAddressChecker.getStoredAddress(coin.getCode());
                // Both checks must pass, a key for the stored address and a key for the coin, or
                // the flow stops with the import-key error.
                if (!AddressPrivateKeyUtils.getInstance().hasPrivateKey(address) || AddressPrivateKeyUtils.getInstance().getKey(coin.getCode()) == null) {
                    throw new AddressInvalidPrivateKeyException();
                }
                ECKey key = AddressPrivateKeyUtils.getInstance().getKey(coin.getCode());
                keyEther = new ECKeyEther(key.getPrivKeyBytes(), key.getPubKey(), true);
            } else {
                // HD私钥
                AltDeterministicKey hdKey = HDSeed.getInstance().getAccount(coin).getKey(HDSeed.Path.External, CoinAddressChecker.getAddressIndex(fromAddress));
                keyEther = new ECKeyEther(hdKey.getPrivKeyBytes(), hdKey.getPubKey(), true);
            }

            transaction.sign(keyEther);
            final String signedHex = CoinUtils.toHexString(transaction.getEncoded());
            // An empty hex means signing produced nothing, so the flow stops before verification.
            if (Utils.isEmpty(signedHex)) {
                notifyError(AppContext.context.getString(R.string.tx_send_failure));
                return;
            }
            String privacyAddress = CoinAddressChecker.getStoredAddress(fromAddress);

            // Broadcasting starts only after the signed transaction is checked, in SignComplete.
            RpcManager.verifyTransaction(host, transaction, signedHex, privacyAddress, transaction.getChainId(), false,
                    new RPCBatchTxUtil$SignComplete(this, host, signedHex, type, transaction));

        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            notifyError(AppContext.context.getString(R.string.ethereum_import_private_key_sign_error));
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(AppContext.context.getString(R.string.tx_send_failure));
        }

    }

    /**
     * Encodes the allowance call for the given type and estimates its fee, and AllowanceFee
     * continues from there. Approve sets allowanceLimit, Increase adds the shortfall and
     * ResetApprove sets zero; Batch and Transfer leave the data null. Example: amounts summing to
     * 100 with a current allowance of 70 encode an increase of 30.
     */
    public void sendAllowanceTx(String host, BigInteger allowanceLimit, String fromAddress, String contract, String toAddress, TxType type) {
        String contractData = null;
        switch (type) {
            case Approve: {
                contractData = ContractCallData.encodeApprove(toAddress, allowanceLimit);
                break;
            }
            case Increase: {
                // Here allowanceLimit is the current allowance, not the target, so the increase is
                // the summed amounts minus it.
                contractData = ContractCallData.encodeIncreaseAllowance(toAddress, sumAmounts(addresses).subtract(allowanceLimit));
                break;
            }
            case ResetApprove: {
                contractData = ContractCallData.encodeApprove(toAddress, BigInteger.ZERO);
                break;
            }
        }

        // The estimator gets the data as encoded, while AllowanceFee keeps a copy with the 0x
        // prefix removed for building.
        String finalContractData = !Utils.isEmpty(contractData) && contractData.startsWith("0x") ? contractData.substring(2) : contractData;
        // The fee is estimated for a call to the contract with zero native value.
        RPCBatchTxUtil.showMinerFeeDialog(host, chainId, fromAddress, contract, null, BigInteger.ZERO, contractData,
                new RPCBatchTxUtil$AllowanceFee(this, fromAddress, host, contract, finalContractData, type, allowanceLimit, toAddress));
    }

    /**
     * Encodes the recipients, sums their amounts, then starts estimateFee with BatchGas
     * continuing; an invalid list or an encoding failure ends with notifyError.
     */
    public void prepareBatchTx() {
        try {
            String encodeData = encodeBatchData(addresses, contract);
            BigInteger amount = sumAmounts(addresses);
            RPCBatchTxUtil.estimateFee(host, chainId, new RPCBatchTxUtil$BatchGas(this, amount, encodeData));
        } catch (BatchTxException e) {
            e.printStackTrace();
            notifyError(e.getErrorMsg());
        }
    }

    /**
     * Removes an optional 0x from to and encodeData before converting them, so both must be
     * non-null. otherGasFee is the native value the transaction carries.
     */
    public Transaction buildTransaction(String to, BigInteger otherGasFee, String encodeData, BigInteger nonce, BigInteger gasLimit, BigInteger gasPrice, long chainId) {
        byte[] toBytes = to.startsWith("0x") ? CoinUtils.hexToBytes(to.substring(2)) : CoinUtils.hexToBytes(to);
        byte[] dataBytes = encodeData.startsWith("0x") ? CoinUtils.hexToBytes(encodeData.substring(2)) : CoinUtils.hexToBytes(encodeData);
        return new Transaction(EthBytes.toBytes(nonce), EthBytes.toBytes(gasLimit), EthBytes.toBytes(gasPrice), EthBytes.toBytes(otherGasFee), toBytes, dataBytes, chainId);
    }

    /**
     * Native batches go straight to preparation, and token batches first query the allowance from
     * fromAddress to toAddress. type is Batch on a fresh start, or the type of the last allowance
     * transaction when a retry calls this.
     */
    public void startSend(TxType type) {
        if (Utils.isEmpty(contract)) {
            prepareBatchTx();
        } else {
            RpcRequester.getInstance().getAllowance(host, fromAddress, toAddress, contract, new RPCBatchTxUtil$AllowanceCallback(this, type));
        }
    }

    /**
     * Enough balance means strictly more than amount; an equal balance, a null amount or an
     * unparsable balance counts as insufficient, so a balance of 1000 against 1000 fails. RPC
     * errors go to notifyError, not the listener, and empty messages or the access error text
     * become GetBalanceError.
     */
    public void checkBalance(String host, final String address, final BigInteger amount, final BalanceListener listener) {
        RpcRequester.getInstance().getBalance(host, address, new RpcRequester.RpcCallback() {
            @Override
            public void onError(String s) {
                if (!Utils.isEmpty(s) && !s.equals(AppContext.context.getString(R.string.rpc_access_error))) {
                    notifyError(s);
                } else {
                    notifyError(BatchTxException.ErrorType.GetBalanceError.getErrorMsg());
                }
            }

            @Override
            public void onResult(RPCResult rpcResult) {
                BigInteger balance = Balance.parse(rpcResult.getResult());
                if (amount != null && balance != null && balance.subtract(amount).signum() > 0) {
                    listener.onEnoughBalance();
                } else {
                    listener.onInsufficientBalance(amount, balance);
                }
            }
        });
    }

    /**
     * Stores the batch parameters and starts sending at once, so host and chainId must already be
     * set, as setTransferParams does.
     */
    public void setBatchParams(List<MultSendAddress> addresses, String contract, String toAddress, String fromAddress, BigDecimal feeMultiplier, BigInteger gasPrice) {
        this.addresses = addresses;
        this.contract = contract;
        this.toAddress = toAddress;
        this.fromAddress = fromAddress;
        this.feeMultiplier = feeMultiplier;
        this.gasPrice = gasPrice;
        startSend(TxType.Batch);
    }

    /**
     * Host, chainId and coin code are stored before the checks, so error messages and later calls
     * use them. Chain ID 1 is refused with the batch_transfer_ban_mainnet_remind text, and an
     * empty host is refused before any request.
     */
    public void setTransferParams(List<MultSendAddress> addresses, String contract, String toAddress, String fromAddress, BigDecimal feeMultiplier, BigInteger gasPrice, String host, long chainId, String coinCode) {
        this.host = host;
        this.chainId = chainId;
        this.coinCode = coinCode;
        if (chainId == 1L) {
            notifyError(AppContext.context.getString(R.string.batch_transfer_ban_mainnet_remind));
            return;
        }
        if (Utils.isEmpty(host)) {
            notifyError(BatchTxException.ErrorType.InvalidHost.getErrorMsg());
            return;
        }
        setBatchParams(addresses, contract, toAddress, fromAddress, feeMultiplier, gasPrice);
    }

    /**
     * Static accessors that the callback classes use to read this util's state; each returns the
     * current field value.
     */
    public static List getAddresses(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.addresses;
    }

    public static String getHost(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.host;
    }

    public static String getContract(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.contract;
    }

    public static String getFromAddress(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.fromAddress;
    }

    public static String getToAddress(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.toAddress;
    }

    public static long getChainId(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.chainId;
    }

    public static BigDecimal getFeeMultiplier(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.feeMultiplier;
    }

    public static BigInteger getGasPrice(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.gasPrice;
    }

    public static RPCBatchTxUtil.TxSignListener getCallback(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.callback;
    }

    public static String getCoinCode(RPCBatchTxUtil rpcBatchTxUtil) {
        return rpcBatchTxUtil.coinCode;
    }

}
