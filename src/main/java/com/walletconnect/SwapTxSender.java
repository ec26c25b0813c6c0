package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.service.EthereumService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.swap.SwapRateResult;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.marketplace.TransactionUtil;
import com.melrofen.util.marketplace.TransactionUtil.ApprovalTransactionCallback;
import com.melrofen.util.marketplace.TransactionUtil.BroadcastResultCallback;
import com.melrofen.util.marketplace.TransactionUtil.BuildTransactionCallback;
import com.melrofen.util.marketplace.TransactionUtil.SignedTransactionCallback;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Swap transactions on the swap chain's node: built from the node's nonce, gas price and gas
 * estimate, signed with the wallet's key and sent. Callbacks run on the main thread.
 */
public class SwapTxSender {
    /** The callback, told on the main thread. */
    static BuildTransactionCallback onMain(final BuildTransactionCallback callback) {
        return new BuildTransactionCallback() {
            @Override
            public void onSuccess(final Transaction transaction, final CoinTxMinerFee fee) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(transaction, fee);
                    }
                });
            }

            @Override
            public void onCancel() {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }

            @Override
            public void error(final String error) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.error(error);
                    }
                });
            }
        };
    }

    /** Told a value read from the chain's node, or the node's error. */
    interface NodeCallback {
        void onValue(String host, String value);

        void error(String error);
    }

    /** Asks the swap chain's node (by its coin code) and hands the host on. */
    static void withNode(String chainCode, final NodeCallback callback, final NodeRequest request) {
        ChainInfoProvider.getInstance().fetchRpcUrl(Utils.isEmpty(chainCode) ? GasUtils.CHAIN_CODE : chainCode,
                new ChainInfoProvider.ChainInfoListener() {
                    @Override
                    public void onRpcUrl(final String host) {
                        if (Utils.isEmpty(host)) {
                            callback.error(null);
                            return;
                        }
                        request.run(host, new RpcRequester.RpcCallback() {
                            @Override
                            public void onError(String message) {
                                callback.error(message);
                            }

                            @Override
                            public void onResult(RPCResult result) {
                                callback.onValue(host, result.getResult());
                            }
                        });
                    }

                    @Override
                    public void onError(RpcNodeListException e) {
                        callback.error(e.getMessage());
                    }
                });
    }

    interface NodeRequest {
        void run(String host, RpcRequester.RpcCallback callback);
    }

    static BigInteger quantity(String hex) {
        if (Utils.isEmpty(hex) || "0x".equals(hex)) {
            return BigInteger.ZERO;
        }
        return new BigInteger(hex.startsWith("0x") ? hex.substring(2) : hex, 16);
    }

    static byte[] hexBytes(String hex) {
        if (Utils.isEmpty(hex)) {
            return new byte[0];
        }
        return CoinUtils.hexToBytes(hex.startsWith("0x") ? hex.substring(2) : hex);
    }

    /** Bytes of a quantity without leading zeros (RLP form; zero is empty). */
    static byte[] unsigned(BigInteger value) {
        if (value.signum() == 0) {
            return new byte[0];
        }
        byte[] bytes = value.toByteArray();
        if (bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            return trimmed;
        }
        return bytes;
    }

    /**
     * Builds an unsigned legacy transaction from `from` to the contract with data and value (wei):
     * the node gives the nonce, the gas price and the gas estimate (with a fifth added as margin).
     * The fee proposal ranges from the node's price to three times it (no server fee table).
     */
    public static void buildContractTx(final String chainCode, final long chainId, final String from, final String to,
                                       final String data, final BigInteger value, BuildTransactionCallback resultCallback) {
        final BuildTransactionCallback callback = onMain(resultCallback);
        withNode(chainCode, new NodeCallback() {
            @Override
            public void onValue(final String host, String nonceHex) {
                final BigInteger nonce = quantity(nonceHex);
                RpcRequester.getInstance().getGasPrice(host, new RpcRequester.RpcCallback() {
                    @Override
                    public void onError(String message) {
                        callback.error(message);
                    }

                    @Override
                    public void onResult(RPCResult priceResult) {
                        final BigInteger gasPrice = quantity(priceResult.getResult());
                        RpcRequester.getInstance().estimateGas(host, from, to, data, value.toString(), new RpcRequester.RpcCallback() {
                            @Override
                            public void onError(String message) {
                                callback.error(message);
                            }

                            @Override
                            public void onResult(RPCResult gasResult) {
                                BigInteger gasLimit = quantity(gasResult.getResult()).multiply(BigInteger.valueOf(6)).divide(BigInteger.valueOf(5));
                                Transaction tx = new Transaction(unsigned(nonce), unsigned(gasLimit), unsigned(gasPrice), unsigned(value),
                                        hexBytes(to), hexBytes(data), chainId);
                                BigDecimal price = new BigDecimal(gasPrice);
                                CoinTxMinerFee fee = new CoinTxMinerFee(gasLimit.intValue(), price, price.multiply(BigDecimal.valueOf(3)), price);
                                fee.setCoinCode(chainCode);
                                callback.onSuccess(tx, fee);
                            }
                        });
                    }
                });
            }

            @Override
            public void error(String error) {
                callback.error(error);
            }
        }, new NodeRequest() {
            @Override
            public void run(String host, RpcRequester.RpcCallback rpcCallback) {
                RpcRequester.getInstance().getNonce(host, from, rpcCallback);
            }
        });
    }

    /**
     * The swap transaction of a quote: the router call the quote carries for the paying address,
     * sent from payAddress. A quote without a call (or for another receiver than the quoted
     * address, which the call can't be changed for) is reported as an error.
     */
    public static void buildSwapTx(SwapRateResult rateResult, String payAddress, String receiveAddress, String chainCode,
                                   long chainId, BuildTransactionCallback callback) {
        if (rateResult == null || Utils.isEmpty(rateResult.getRouter()) || Utils.isEmpty(rateResult.getTxData())
                || Utils.isEmpty(payAddress)) {
            onMain(callback).error("no swap call in quote");
            return;
        }
        if (!Utils.isEmpty(receiveAddress) && !receiveAddress.equalsIgnoreCase(payAddress)) {
            onMain(callback).error("receiver differs from quoted address");
            return;
        }
        buildContractTx(chainCode, chainId, payAddress, rateResult.getRouter(), rateResult.getTxData(),
                rateResult.getTxValue(), callback);
    }

    /**
     * The transaction of a pair quoted here (native coin and its wrapped token): the call the
     * quote carries (a local quote has none, so it is reported as an error).
     */
    public static void buildApproveTx(SwapRateResult rateResult, String payAddress, long chainId,
                                      final ApprovalTransactionCallback callback) {
        buildSwapTx(rateResult, payAddress, payAddress, GasUtils.CHAIN_CODE, chainId, new BuildTransactionCallback() {
            @Override
            public void onSuccess(Transaction transaction, CoinTxMinerFee fee) {
                callback.onSuccess(true, transaction, fee);
            }

            @Override
            public void onCancel() {
                callback.error(null);
            }

            @Override
            public void error(String error) {
                callback.error(error);
            }
        });
    }

    /**
     * Signs the transaction with the wallet's key of the swap chain's coin: an imported private
     * key, or the HD key at the coin's current address index.
     */
    public static void broadcastTx(long chainId, final Transaction transaction, final SignedTransactionCallback resultCallback) {
        final SignedTransactionCallback callback = new SignedTransactionCallback() {
            @Override
            public void onSuccess(final Transaction signedTx) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onSuccess(signedTx);
                    }
                });
            }

            @Override
            public void error(final String error) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.error(error);
                    }
                });
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String code = GasUtils.CHAIN_CODE;
                    Coin coin = Coin.fromValue(code);
                    ECKeyEther key;
                    if (AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(code)) {
                        com.melrofen.bitcoin.hd.DeterministicKey imported = AddressPrivateKeyUtils.getInstance().getKey(code);
                        if (imported == null) {
                            callback.error(null);
                            return;
                        }
                        key = new ECKeyEther(imported.getPrivKeyBytes(), imported.getPubKey(), true);
                    } else {
                        Integer index = CoinAddressChecker.getAddressIndex(code);
                        AltDeterministicKey hdKey = HDSeed.getInstance().getAccount(coin).getKey(HDSeed.Path.External, index == null ? 0 : index);
                        key = new ECKeyEther(hdKey.getPrivKeyBytes(), hdKey.getPubKey(), true);
                    }
                    transaction.sign(key);
                    callback.onSuccess(transaction);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    callback.error(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Sends the signed transaction to the swap chain's node. An approval (any type but swap) is
     * remembered as pending for the owner when rememberApproval is set, until its result is read.
     */
    public static void broadcastAndWatch(final long chainId, final String owner, Transaction transaction, final Enum<?> txType,
                                         final boolean rememberApproval, final BroadcastResultCallback resultCallback) {
        final BroadcastResultCallback callback = new BroadcastResultCallback() {
            @Override
            public void onSuccess(final String txHash) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onSuccess(txHash);
                    }
                });
            }

            @Override
            public void error(final String error) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.error(error);
                    }
                });
            }
        };
        final String signedHex = CoinUtils.toHexString(transaction.getEncoded());
        withNode(GasUtils.CHAIN_CODE, new NodeCallback() {
            @Override
            public void onValue(String host, String txHash) {
                if (Utils.isEmpty(txHash)) {
                    callback.error(null);
                    return;
                }
                if (rememberApproval && txType != null && !"swap".equals(txType.name())) {
                    TransactionUtil.setPendingApproval(chainId, owner, txHash);
                }
                callback.onSuccess(txHash);
            }

            @Override
            public void error(String error) {
                callback.error(error);
            }
        }, new NodeRequest() {
            @Override
            public void run(String host, RpcRequester.RpcCallback rpcCallback) {
                RpcRequester.getInstance().sendRawTransaction(host, signedHex, rpcCallback);
            }
        });
    }


    /** Records the sent swap with the server as the user's order (off the main thread; error gets the server's message). */
    public static void recordSwap(final String transactionHex, final String txHash, final String fromChain, final String toChain,
                                  final TransactionUtil.BroadcastCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient2.getService(EthereumService.class).recordSwapOrder(transactionHex, txHash, fromChain, toChain);
                    callback.success();
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.error(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }
}
