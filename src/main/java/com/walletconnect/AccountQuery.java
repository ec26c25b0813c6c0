/*
 * Builds, sends and post-processes calls to a chain node over gRPC: it reads accounts, resources,
 * chain parameters, contracts and transaction info, and it builds unsigned transactions for
 * transfers, staking, delegation, voting, permission updates and smart contract calls. Every node
 * call goes through withClient. withClient reads the current node from NodeManager, creates a new
 * TronGrpcClient and runs a ClientCallback, so results reach the ResultCallback before the calling
 * method returns. The build* methods assemble contract messages, and the matching action methods
 * send them to the node. Most action methods then rewrite the returned transaction's expiration,
 * through withExpiration or inline, and transfers and contract calls also get a memo. Call data
 * for token transfers and balance reads is hand-encoded by encodeTransfer and encodeBalanceOf.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.model.event.TronNodeErrorEvent;
import com.melrofen.model.systemconfigure.TrxMultisigExpirationDurationConfigure;
import com.melrofen.model.systemconfigure.TrxTxExpirationDurationConfigure;
import com.melrofen.model.trx.TronNodeInfo;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$ChainParameters;
import com.melrofen.trx.protos.Protocol$DelegatedResourceAccountIndex;
import com.melrofen.trx.protos.Protocol$Key;
import com.melrofen.trx.protos.Protocol$Permission;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.Protocol$TransactionInfo;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.trx.protos.api.GrpcAPI$CanDelegatedMaxSizeResponseMessage;
import com.melrofen.trx.protos.api.GrpcAPI$DelegatedResourceList;
import com.melrofen.trx.protos.api.GrpcAPI$NumberMessage;
import com.melrofen.trx.protos.api.GrpcAPI$TransactionExtention;
import com.melrofen.trx.protos.contract.AccountContract$AccountPermissionUpdateContract;
import com.melrofen.trx.protos.contract.AssetIssueContractOuterClass$TransferAssetContract;
import com.melrofen.trx.protos.contract.BalanceContract$DelegateResourceContract;
import com.melrofen.trx.protos.contract.BalanceContract$FreezeBalanceV2Contract;
import com.melrofen.trx.protos.contract.BalanceContract$TransferContract;
import com.melrofen.trx.protos.contract.BalanceContract$UnDelegateResourceContract;
import com.melrofen.trx.protos.contract.BalanceContract$UnfreezeBalanceContract;
import com.melrofen.trx.protos.contract.BalanceContract$UnfreezeBalanceV2Contract;
import com.melrofen.trx.protos.contract.BalanceContract$WithdrawBalanceContract;
import com.melrofen.trx.protos.contract.BalanceContract$WithdrawExpireUnfreezeContract;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.protos.contract.SmartContractOuterClass$SmartContract;
import com.melrofen.trx.protos.contract.SmartContractOuterClass$TriggerSmartContract;
import com.melrofen.trx.protos.contract.WitnessContract$VoteWitnessContract;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountQuery {
    /**
     * encodeTransfer hashes this string with Keccak-256 and uses the first 4 bytes of the digest
     * as the function selector at the start of the call data.
     */
    public static String TRANSFER_SIGNATURE = "transfer(address,uint256)";
    /**
     * encodeBalanceOf hashes this string the same way, with Keccak-256 and a 4-byte selector.
     */
    public static String BALANCE_OF_SIGNATURE = "balanceOf(address)";


    /**
     * Receives a method's result inside the withClient action. On failure most methods never call
     * it and the exception propagates; estimateEnergy and getTokenBalance instead pass null or
     * zero.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Runs the call through triggerConstantContract and hands back the whole TransactionExtention.
     * Any exception that escapes withClient, including a second network failure, gives the
     * callback null instead.
     */
    public static void estimateEnergy(
            String ownerAddress,
            String contractAddress,
            ByteString data,
            long value,
            ResultCallback<GrpcAPI$TransactionExtention> callback
    ) {
        ByteString ownerBytes = ByteString.copyFrom(HexUtils.decode(ownerAddress));
        ByteString contractBytes = ByteString.copyFrom(HexUtils.decode(contractAddress));

        SmartContractOuterClass$TriggerSmartContract.TriggerSmartContractBuilder builder =
                SmartContractOuterClass$TriggerSmartContract.newBuilder()
                        .setOwnerAddress(ownerBytes)
                        .setContractAddress(contractBytes)
                        .setData(data);

        // A zero or negative value both become a call value of 0, so only positive amounts are
        // attached; for example, -5 is sent as 0.
        if (value > 0) {
            builder.setCallValue(value);
        } else {
            builder.setCallValue(0);
        }

        // Whatever withClient rethrows, retryable or not, ends up here and becomes a null result
        // instead of propagating.
        try {
            withClient(client -> {
                GrpcAPI$TransactionExtention resp = client.triggerConstantContract(builder.build());
                Log.i("estimateEnergy result", resp.toString());
                callback.onResult(resp);
            });

        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(null);
        }
    }


    /**
     * The raw address bytes go to the client unchanged; a failure propagates out of withClient and
     * the callback is not called.
     */
    public static void getAccountNet(byte[] ownerAddress, ResultCallback<GrpcAPI$AccountNetMessage> callback) {
        withClient(client -> callback.onResult(client.getAccountNet(ownerAddress)));
    }

    public static void getAccountResource(byte[] ownerAddress, ResultCallback<GrpcAPI$AccountResourceMessage> callback) {
        withClient(client -> callback.onResult(client.getAccountResource(ownerAddress)));
    }

    /**
     * The catch only logs and then rethrows, so withClient can still classify the error and retry
     * on a network failure.
     */
    public static void getCanDelegatedMaxSize(byte[] ownerAddress, Common$ResourceCode resourceCode, ResultCallback<GrpcAPI$CanDelegatedMaxSizeResponseMessage> callback) {
        withClient(client -> {
            try {
                callback.onResult(client.getCanDelegatedMaxSize(ownerAddress, resourceCode));
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        });
    }

    public static void getChainParameters(ResultCallback< Protocol$ChainParameters> callback) {
        withClient(client -> callback.onResult(client.getChainParameters()));
    }

    /**
     * Unlike the byte[] queries, this one takes a hex string and decodes it inside the action, so
     * the decoding runs again on each attempt.
     */
    public static void getContract(String address, ResultCallback<SmartContractOuterClass$SmartContract> callback) {
        withClient(client -> callback.onResult(client.getContract(HexUtils.decode(address))));
    }

    public static void getDelegatedResourceAccountIndex(
            byte[] ownerAddress,
            ResultCallback<Protocol$DelegatedResourceAccountIndex> callback) {
        withClient(client -> callback.onResult(
                client.getDelegatedResourceAccountIndex(ownerAddress)));
    }

    /**
     * Same shape as getDelegatedResourceAccountIndex, but it calls the client's V2 method.
     */
    public static void getDelegatedResourceAccountIndexV2(
            byte[] ownerAddress,
            ResultCallback<Protocol$DelegatedResourceAccountIndex> callback) {
        withClient(client -> callback.onResult(
                client.getDelegatedResourceAccountIndexV2(ownerAddress)));
    }

    public static void getDelegatedResource(
            ByteString fromAddress,
            ByteString toAddress,
            ResultCallback<GrpcAPI$DelegatedResourceList> callback) {
        withClient(client -> callback.onResult(
                client.getDelegatedResource(fromAddress, toAddress)));
    }

    /**
     * Same shape as getDelegatedResource, but it calls the client's V2 method.
     */
    public static void getDelegatedResourceV2(ByteString fromAddress, ByteString toAddress,
                                              ResultCallback<GrpcAPI$DelegatedResourceList> callback) {
        withClient(client -> callback.onResult(client.getDelegatedResourceV2(fromAddress, toAddress)));
    }

    /**
     * Builds a new TronGrpcClient from the given node info each time. Nothing here caches or
     * reuses clients, so each withClient attempt gets its own.
     */
    public static TronGrpcClient createClient(TronNodeInfo info) {
        TronGrpcClient client = new TronGrpcClient(info);
        return client;
    }

    public static void getNumber(byte[] addressWithPrefix, ResultCallback<GrpcAPI$NumberMessage> callback) {
        withClient(client -> callback.onResult(client.getNumber(addressWithPrefix)));
    }


    /**
     * Returns a copy whose expiration is the transaction's own timestamp plus the configured
     * duration. When the timestamp is not set (0 or less), the current time is used instead.
     * Multisig transactions use the multisig duration. Example: a timestamp of 5,000 ms with a 60
     * s duration gives an expiration of 65,000 ms.
     */
    public static Protocol$Transaction withExpiration(
            Protocol$Transaction transaction,
            boolean hasMultisig
    ) {
        // Protobuf messages are immutable, so the raw data is rebuilt through toBuilder and placed
        // into a rebuilt transaction; the input transaction is left untouched.
        Protocol$Transaction.raw.Builder rawBuilder = transaction.getRawData().toBuilder();

        long timestamp = transaction.getRawData().getTimestamp();
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis();
        }

        // The durations are in seconds, and the 1000L factor turns them into milliseconds using
        // long arithmetic.
        timestamp += (hasMultisig ? TrxMultisigExpirationDurationConfigure.getInstance().getDurationSeconds() : TrxTxExpirationDurationConfigure.getInstance().getDurationSeconds()) * 1000L;
        rawBuilder.setExpiration(timestamp);

        Protocol$Transaction.TransactionBuilder txBuilder = transaction.toBuilder();
        txBuilder.setRawData(rawBuilder.build());
        return txBuilder.build();
    }


    public static void getTransactionInfo(String txId, ResultCallback<Protocol$TransactionInfo> callback) {
        withClient(client -> callback.onResult(client.getTransactionInfoById(txId)));
    }


    /**
     * Builds 68 bytes of call data for transfer(address,uint256): a 4-byte selector, then the
     * address left-padded to 32 bytes, then the amount left-padded to 32 bytes.
     */
    public static ByteString encodeTransfer(byte[] address, BigInteger value) {
        HashDigest keccak256Digest = new Keccak256Digest();
        keccak256Digest.update(TRANSFER_SIGNATURE.getBytes());
        byte[] hash = keccak256Digest.digest();

        byte[] paddedAddress = new byte[32];
        // Drops the address's first byte and right-aligns the rest in 32 zero bytes. For a 21-byte
        // address the destination offset is 32 - 21 + 1 = 12, and 20 bytes are copied into
        // positions 12 to 31.
        System.arraycopy(address, 1, paddedAddress, 32 - address.length + 1, address.length - 1);

        // 2. 设置参数位（金额，32字节）
        byte[] amountBytes = value.toByteArray();
        byte[] paddedAmount = new byte[32];
        // BigInteger.toByteArray returns minimal big-endian two's-complement bytes, so 255 becomes
        // 00 FF and lands in positions 30 and 31. The array must be at most 32 bytes long, or
        // arraycopy throws.
        System.arraycopy(amountBytes, 0, paddedAmount, 32 - amountBytes.length, amountBytes.length);

        // 3. 合并完整调用数据
        byte[] data = new byte[4 + 32 + 32];
        System.arraycopy(hash, 0, data, 0, 4);
        System.arraycopy(paddedAddress, 0, data, 4, 32);
        System.arraycopy(paddedAmount, 0, data, 4 + 32, 32);

        return ByteString.copyFrom(data);
    }

    /**
     * Uses the same layout as encodeTransfer without the amount: 36 bytes, made of the selector
     * and the padded address.
     */
    public static ByteString encodeBalanceOf(byte[] address) {
        HashDigest keccak256Digest = new Keccak256Digest();
        keccak256Digest.update(BALANCE_OF_SIGNATURE.getBytes());
        byte[] hash = keccak256Digest.digest();

        byte[] paddedAddress = new byte[32];
        // Uses the same first-byte drop and right alignment as encodeTransfer.
        System.arraycopy(address, 1, paddedAddress, 32 - address.length + 1, address.length - 1);

        byte[] data = new byte[4 + 32];
        System.arraycopy(hash, 0, data, 0, 4);
        System.arraycopy(paddedAddress, 0, data, 4, 32);

        return ByteString.copyFrom(data);
    }

    /**
     * Only the gRPC codes UNAVAILABLE and DEADLINE_EXCEEDED count as retryable. Any other status
     * code, and any exception that is not a StatusRuntimeException, makes withClient rethrow at
     * once.
     */
    public static boolean isRetryableNetworkError(Exception e) {
        if (e instanceof StatusRuntimeException) {
            StatusRuntimeException statusRuntimeException = (StatusRuntimeException) e;
            if (statusRuntimeException != null &&
                    statusRuntimeException.getStatus() != null &&
                    (statusRuntimeException.getStatus().getCode() == Status.Code.UNAVAILABLE ||
                            statusRuntimeException.getStatus().getCode() == Status.Code.DEADLINE_EXCEEDED)) {
                return true;
            }
        }
        return false;
    }

    // Retries once on a network error; a second failure posts a node switch event and rethrows.
    public static void withClient(ClientCallback action, Boolean... switchFlags) {
        try {
            // Node info is read again on every attempt, so the retry uses whatever node
            // NodeManager reports at that moment.
            TronNodeInfo info = NodeManager.getInstance().getNodeInfo();
            action.onClient(createClient(info));
        } catch (Exception e) {
            e.printStackTrace();
            // A non-network failure is rethrown on the first attempt, with no retry and no event.
            if (!isRetryableNetworkError(e)) {
                throw e;
            }
            // Only whether flags are present matters, not their values; the recursive call passes
            // one flag to mark the second attempt.
            if (switchFlags != null && switchFlags.length != 0) {
                EventBus.getDefault().post(new TronNodeErrorEvent("switch"));
                throw e;
            }
            // The retry runs the whole action again, so any work the action did before it failed
            // is repeated.
            withClient(action, Boolean.TRUE);
        }
    }


    /**
     * Work to run against a newly created client. It may throw unchecked exceptions, and
     * withClient inspects them.
     */
    public interface ClientCallback {
        void onClient(TronGrpcClient client);
    }


    /**
     * Every user becomes a key of weight 1 in both the owner and the active permission, so
     * threshold is the number of signers needed. With 3 users and threshold 2, any two of them can
     * sign. A user listed twice is added as two keys.
     */
    public static AccountContract$AccountPermissionUpdateContract buildPermissionUpdate(
            String ownerAddress,
            int threshold,
            ArrayList<MultisigUser> users) {

        AccountContract$AccountPermissionUpdateContract.Builder builder =
                AccountContract$AccountPermissionUpdateContract.newBuilder()
                        .setOwnerAddress(ByteString.copyFrom(HexUtils.decode(ownerAddress)));

        Protocol$Permission.Builder ownerPermission = Protocol$Permission.newBuilder();

        Protocol$Permission.Builder activePermission = Protocol$Permission.newBuilder();

        for (MultisigUser user : users) {
            Protocol$Key.Builder key = Protocol$Key.newBuilder()
                    .setAddress(ByteString.copyFrom(HexUtils.decode(user.getAddress())))
                    .setWeight(1L);

            // One built key is added to both permissions; this is possible because protobuf
            // messages are immutable.
            Protocol$Key k = key.build();
            ownerPermission.addKeys(k);
            activePermission.addKeys(k);
        }

        // --------- owner ----------
        ownerPermission
                .setThreshold(threshold)
                .setPermissionName("owner");

        builder.setOwner(ownerPermission.build());

        // A fixed 32-byte mask of operations is set as raw bytes on the active permission only; it
        // does not depend on the users.
        String operations = "7fff1fc0037e0000000000000000000000000000000000000000000000000000";
        ByteString operationsByteString = ByteString.copyFrom(CoinUtils.hexToBytes(operations));
        activePermission.setOperations(operationsByteString);
        activePermission.setThreshold(threshold);
        activePermission.setType(Protocol$Permission.PermissionType.Active);
        activePermission.setPermissionName("active");

        builder.addActives(activePermission.build());

        return builder.build();
    }


    /**
     * The contract is built outside withClient, so a retry sends the same message. The node's
     * transaction then gets the non-multisig expiration.
     */
    public static void delegateResource(
            byte[] ownerAddress,
            byte[] receiverAddress,
            long balance,
            Common$ResourceCode resourceCode,
            boolean lock,
            ResultCallback<Protocol$Transaction> callback) {

        BalanceContract$DelegateResourceContract contract =
                buildDelegateResource(ownerAddress, receiverAddress, balance, resourceCode, lock);

        withClient(client -> {
            GrpcAPI$TransactionExtention txExt = client.delegateResource(contract);
            Protocol$Transaction tx = withExpiration(txExt.getTransaction(), false);
            callback.onResult(tx);
        });
    }

    /**
     * The balance and lock flag are copied into the contract unchanged; no unit conversion happens
     * here.
     */
    public static BalanceContract$DelegateResourceContract buildDelegateResource(
            byte[] ownerAddress,
            byte[] receiverAddress,
            long balance,
            Common$ResourceCode resource,
            boolean lock) {

        BalanceContract$DelegateResourceContract.DelegateResourceContractBuilder builder = BalanceContract$DelegateResourceContract.newBuilder();
        builder.setResource(resource);
        builder.setBalance(balance);
        builder.setLock(lock);
        builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
        builder.setReceiverAddress(ByteString.copyFrom(receiverAddress));
        return builder.build();
    }

    /**
     * The contract is built once before withClient. The node's transaction gets the non-multisig
     * expiration.
     */
    public static void freezeBalanceV2(
            byte[] ownerAddress,
            long frozenBalance,
            Common$ResourceCode resource,
            ResultCallback<Protocol$Transaction> callback) {
        BalanceContract$FreezeBalanceV2Contract contract =
                buildFreezeBalanceV2(ownerAddress, frozenBalance, resource);
        withClient(client -> {
            GrpcAPI$TransactionExtention ext = client.freezeBalanceV2(contract);
            Protocol$Transaction raw = withExpiration(ext.getTransaction(), false);
            callback.onResult(raw);
        });
    }

    public static BalanceContract$FreezeBalanceV2Contract buildFreezeBalanceV2(
            byte[] ownerAddress,
            long frozenBalance,
            Common$ResourceCode resource) {

        BalanceContract$FreezeBalanceV2Contract.FreezeBalanceV2ContractBuilder builder = BalanceContract$FreezeBalanceV2Contract.newBuilder();
        builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
        builder.setFrozenBalance(frozenBalance);
        builder.setResource(resource);
        return builder.build();
    }


    /**
     * Unlike the other action methods, the expiration comes from the caller: the timestamp (or the
     * current time when it is not set) plus expirationSeconds. Example: a timestamp of 10,000 ms
     * and 60 s give 70,000 ms. When expirationSeconds is null or not positive, the expiration the
     * node returned is kept.
     */
    public static void updateAccountPermission(
            String ownerAddress,
            int threshold,
            ArrayList<MultisigUser> users,
            Long expirationSeconds,
            ResultCallback<Protocol$Transaction> callback) {

        AccountContract$AccountPermissionUpdateContract contract =
                buildPermissionUpdate(ownerAddress, threshold, users);

        withClient(client -> {
            GrpcAPI$TransactionExtention txExt = client.accountPermissionUpdate(contract);
            Protocol$Transaction tx = txExt.getTransaction();

            Protocol$Transaction.raw.Builder rawBuilder = tx.getRawData().toBuilder();
            long timestamp = tx.getRawData().getTimestamp();
            if (timestamp <= 0) {
                timestamp = System.currentTimeMillis();
            }
            if (expirationSeconds != null && expirationSeconds > 0) {
                rawBuilder.setExpiration(timestamp + expirationSeconds * 1000);
            }

            Protocol$Transaction.TransactionBuilder txBuilder = tx.toBuilder();
            txBuilder.setRawData(rawBuilder.build());
            callback.onResult(txBuilder.build());
        });
    }


    /**
     * The caller supplies the contract, for example from buildTransfer. The memo is applied before
     * the expiration; the two write different raw-data fields, so their order does not change the
     * result.
     */
    public static void transfer2(
            BalanceContract$TransferContract contract,
            boolean hasMultisig,
            String remark,
            ResultCallback<Protocol$Transaction> callback) {

        withClient(client -> {
            GrpcAPI$TransactionExtention txExt = client.transfer(contract);
            Protocol$Transaction tx = withExpiration(withMemo(txExt.getTransaction(), remark), hasMultisig);
            callback.onResult(tx);
        });
    }

    /**
     * The asset name is copied as raw bytes, with no encoding applied.
     */
    public static AssetIssueContractOuterClass$TransferAssetContract buildTransferAsset(
            byte[] ownerAddress,
            byte[] toAddress,
            byte[] assetName,
            long amount) {

        AssetIssueContractOuterClass$TransferAssetContract.Builder builder = AssetIssueContractOuterClass$TransferAssetContract.newBuilder();

        ByteString owner = ByteString.copyFrom(ownerAddress);
        ByteString to = ByteString.copyFrom(toAddress);
        ByteString asset = ByteString.copyFrom(assetName);

        builder.setOwnerAddress(owner);
        builder.setToAddress(to);
        builder.setAssetName(asset);
        builder.setAmount(amount);

        return builder.build();
    }

    /**
     * Works the same way as transfer2, but builds and sends a transfer-asset contract.
     */
    public static void transferAsset(
            byte[] ownerAddress,
            byte[] toAddress,
            byte[] assetName,
            long amount,
            boolean hasMultisig,
            String remark,
            ResultCallback<Protocol$Transaction> callback) {

        AssetIssueContractOuterClass$TransferAssetContract contract = buildTransferAsset(ownerAddress, toAddress, assetName, amount);

        withClient(client -> {
            GrpcAPI$TransactionExtention txExt = client.transferAsset(contract);
            Protocol$Transaction tx = withExpiration(withMemo(txExt.getTransaction(), remark), hasMultisig);
            callback.onResult(tx);
        });
    }

    /**
     * The destination comes first and the owner second, which differs from the order in
     * buildTransferAsset.
     */
    public static BalanceContract$TransferContract buildTransfer(
            byte[] toAddress,
            byte[] ownerAddress,
            long amount) {

        BalanceContract$TransferContract.TransferContractBuilder builder = BalanceContract$TransferContract.newBuilder();

        ByteString to = ByteString.copyFrom(toAddress);
        ByteString owner = ByteString.copyFrom(ownerAddress);

        builder.setToAddress(to);
        builder.setOwnerAddress(owner);
        builder.setAmount(amount);

        return builder.build();
    }


    /**
     * Sets only the contract address and the data, with no owner or call value. getTokenBalance
     * uses it for its constant balanceOf call.
     */
    public static SmartContractOuterClass$TriggerSmartContract buildTriggerSmartContract(
            ByteString parameter,
            String contractAddress) {

        SmartContractOuterClass$TriggerSmartContract.TriggerSmartContractBuilder builder =
                SmartContractOuterClass$TriggerSmartContract.newBuilder();

        builder.setContractAddress(ByteString.copyFrom(HexUtils.decode(contractAddress)));
        builder.setData(parameter);

        return builder.build();
    }


    /**
     * Adds the owner address to what buildTriggerSmartContract sets; triggerSmartContract uses it
     * for calls that return a transaction.
     */
    public static SmartContractOuterClass$TriggerSmartContract buildTriggerWithToken(
            ByteString parameter,
            String contractAddress,
            String ownerAddress) {

        SmartContractOuterClass$TriggerSmartContract.TriggerSmartContractBuilder builder =
                SmartContractOuterClass$TriggerSmartContract.newBuilder();

        builder.setContractAddress(ByteString.copyFrom(HexUtils.decode(contractAddress)));
        builder.setOwnerAddress(ByteString.copyFrom(HexUtils.decode(ownerAddress)));
        builder.setData(parameter);

        return builder.build();
    }


    public static void getAccount(byte[] address, ResultCallback<Protocol$Account> callback) {
        withClient(client -> {
            try {
                // The catch logs and rethrows, so network errors still reach the retry logic in
                // withClient.
                callback.onResult(client.getAccount(address, false));
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        });
    }


    /**
     * Runs balanceOf as a constant call and decodes the first returned result into a BigInteger.
     * The callback gets BigInteger.ZERO both when the result is empty and when an exception
     * escapes withClient.
     */
    public static void getTokenBalance(String contractAddr, String ownerAddress, ResultCallback<BigInteger> callback) {

        // The hex owner address is decoded and passed through a ByteString back into a byte array;
        // encodeBalanceOf then drops its first byte.
        ByteString data = encodeBalanceOf(ByteString
                .copyFrom(HexUtils.decode(ownerAddress)).toByteArray());

        SmartContractOuterClass$TriggerSmartContract tc = buildTriggerSmartContract(data, contractAddr);
        try {
            withClient(client -> {
                ByteString bs;
                List<ByteString> byteStrings;
                GrpcAPI$TransactionExtention not_blank = client.triggerConstantContract(tc);
                byteStrings = not_blank.getConstantResultList();
                bs = null;
                BigInteger bi = BigInteger.ZERO;
                // Only the first constant result is read. If it is missing or has zero length, bi
                // stays at zero.
                if (byteStrings != null && byteStrings.size() > 0) {
                    bs = byteStrings.get(0);
                    if (bs != null && bs.size() > 0) {
                        String result_hex = CoinUtils.toHexString(byteStrings.get(0).toByteArray());
                        bi = Token.hexToBigInteger(result_hex);
                    }
                }
                callback.onResult(bi);
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(BigInteger.ZERO);
        }
    }

    /**
     * The contract is built inside the action, so each retry rebuilds it. The fee limit,
     * expiration and memo are then set together in a single rebuild of the raw data, without
     * withExpiration or withMemo.
     */
    public static void triggerSmartContract(
            ByteString parameter,
            String contractAddress,
            String ownerAddress,
            boolean shortExpiration,
            long feeLimit,
            boolean hasMultisig,
            String remark,
            ResultCallback<Protocol$Transaction> callback) {

        withClient(client -> {

            SmartContractOuterClass$TriggerSmartContract contract = buildTriggerWithToken(parameter, contractAddress, ownerAddress);

            GrpcAPI$TransactionExtention ext = client.triggerContract(contract);
            Protocol$Transaction tx = ext.getTransaction();

            Protocol$Transaction.raw.Builder rawBuilder = tx.getRawData().toBuilder();

            // feeLimit replaces whatever fee limit the node put in the raw data.
            rawBuilder.setFeeLimit(feeLimit);

            long timestamp = tx.getRawData().getTimestamp();
            if (timestamp <= 0) {
                timestamp = System.currentTimeMillis();
            }

            // shortExpiration overrides both configured durations and ignores hasMultisig.
            if (shortExpiration) {
                timestamp += 43_200_000L;//unit ms, 12h
            } else {
                timestamp += (hasMultisig ? TrxMultisigExpirationDurationConfigure.getInstance().getDurationSeconds() : TrxTxExpirationDurationConfigure.getInstance().getDurationSeconds()) * 1000L;
            }
            rawBuilder.setExpiration(timestamp);

            // Follows the same rule as withMemo: a non-empty remark is stored as UTF-8 in the raw
            // data field and replaces anything already there.
            if (!Utils.isEmpty(remark)) {
                ByteString memo = ByteString.copyFromUtf8(remark);
                rawBuilder.setData(memo);
            }

            // 组装成 Transaction
            Protocol$Transaction.TransactionBuilder txBuilder = tx.toBuilder();
            txBuilder.setRawData(rawBuilder.build());
            callback.onResult(txBuilder.build());
        });
    }

    /**
     * Builds the contract once, sends it, and applies the non-multisig expiration to the result.
     */
    public static void unDelegateResource(
            byte[] ownerAddress,
            byte[] receiverAddress,
            long balance,
            Common$ResourceCode resource,
            ResultCallback<Protocol$Transaction> callback
    ) {
        BalanceContract$UnDelegateResourceContract contract
                = buildUnDelegateResource(ownerAddress, receiverAddress, balance, resource);

        withClient(client -> {
            GrpcAPI$TransactionExtention ext = client.unDelegateResource(contract);
            Protocol$Transaction tx = withExpiration(ext.getTransaction(), false);
            callback.onResult(tx);
        });
    }

    public static BalanceContract$UnDelegateResourceContract buildUnDelegateResource(
            byte[] ownerAddress,
            byte[] receiverAddress,
            long balance,
            Common$ResourceCode resource
    ) {
        BalanceContract$UnDelegateResourceContract.Builder builder = BalanceContract$UnDelegateResourceContract.newBuilder();
        builder.setResource(resource);
        builder.setBalance(balance);
        builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
        builder.setReceiverAddress(ByteString.copyFrom(receiverAddress));

        return builder.build();
    }

    /**
     * Builds the contract once, sends it, and applies the non-multisig expiration to the result.
     */
    public static void unfreezeBalance(
            byte[] ownerAddress,
            byte[] receiverAddress,
            Common$ResourceCode resource,
            ResultCallback<Protocol$Transaction> callback
    ) {
        BalanceContract$UnfreezeBalanceContract contract =
                buildUnfreezeBalance(ownerAddress, receiverAddress, resource);
        withClient(client -> {
            GrpcAPI$TransactionExtention ext = client.unfreezeBalance(contract);
            Protocol$Transaction raw = withExpiration(ext.getTransaction(), false);
            callback.onResult(raw);
        });
    }

    public static BalanceContract$UnfreezeBalanceContract buildUnfreezeBalance(
            byte[] ownerAddress,
            byte[] receiverAddress,
            Common$ResourceCode resource
    ) {
        BalanceContract$UnfreezeBalanceContract.Builder builder = BalanceContract$UnfreezeBalanceContract.newBuilder();
        builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
        // The receiver is compared with the owner by content. When they are equal, the contract
        // carries no receiver field; any other receiver is set explicitly.
        boolean self = Arrays.equals(ownerAddress, receiverAddress);
        if (!self) {
            builder.setReceiverAddress(ByteString.copyFrom(receiverAddress));
        }
        builder.setResource(resource);
        return builder.build();
    }

    public static BalanceContract$UnfreezeBalanceV2Contract buildUnfreezeBalanceV2(
            byte[] ownerAddress,
            long unfreezeBalance,
            Common$ResourceCode resource
    ) {
        BalanceContract$UnfreezeBalanceV2Contract.UnfreezeBalanceV2ContractBuilder builder
                = BalanceContract$UnfreezeBalanceV2Contract.newBuilder();
        builder.setResource(resource);
        builder.setUnfreezeBalance(unfreezeBalance);
        builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
        return builder.build();
    }


    /**
     * Builds the contract once, sends it, and applies the non-multisig expiration to the result.
     */
    public static void unfreezeBalanceV2(
            byte[] ownerAddress,
            long unfreezeBalance,
            Common$ResourceCode resource,
            ResultCallback<Protocol$Transaction> callback) {

        BalanceContract$UnfreezeBalanceV2Contract contract =
                buildUnfreezeBalanceV2(ownerAddress, unfreezeBalance, resource);

        withClient(client -> {
            GrpcAPI$TransactionExtention ext = client.unfreezeBalanceV2(contract);
            Protocol$Transaction raw = withExpiration(ext.getTransaction(), false);
            callback.onResult(raw);
        });
    }


    /**
     * Unlike withExpiration, this ignores the transaction's timestamp and always counts from the
     * current time, using the non-multisig duration. Example: a current time of 5,000 ms and a 60
     * s duration give 65,000 ms.
     */
    public static Protocol$Transaction withDefaultExpiration(Protocol$Transaction transaction) {
        Protocol$Transaction.raw.Builder rawBuilder = transaction.getRawData().toBuilder();

        long timestamp = System.currentTimeMillis();
        timestamp += TrxTxExpirationDurationConfigure.getInstance().getDurationSeconds() * 1000L;
        rawBuilder.setExpiration(timestamp);

        Protocol$Transaction.TransactionBuilder txBuilder = transaction.toBuilder();
        txBuilder.setRawData(rawBuilder.build());
        return txBuilder.build();
    }

    /**
     * The caller supplies the contract, for example from buildVoteWitness.
     */
    public static void voteWitness(WitnessContract$VoteWitnessContract contract, ResultCallback<Protocol$Transaction> callback) {
        withClient(client -> {
            GrpcAPI$TransactionExtention ext = client.voteWitness(contract);
            Protocol$Transaction tx = withExpiration(ext.getTransaction(), false);
            callback.onResult(tx);
        });
    }

    /**
     * Returns the same instance when Utils.isEmpty reports the remark as empty. Otherwise the raw
     * data field is overwritten with the UTF-8 bytes of the remark.
     */
    public static Protocol$Transaction withMemo(Protocol$Transaction transaction, String remark) {
        if (Utils.isEmpty(remark)) {
            return transaction;
        }

        Protocol$Transaction.raw.Builder rawBuilder = transaction.getRawData().toBuilder();
        ByteString memo = ByteString.copyFromUtf8(remark);
        rawBuilder.setData(memo);

        Protocol$Transaction.TransactionBuilder txBuilder = transaction.toBuilder();
        txBuilder.setRawData(rawBuilder.build());
        return txBuilder.build();
    }

    /**
     * The vote address comes first and the owner second; voteAmount becomes the vote count
     * unchanged.
     */
    public static WitnessContract$VoteWitnessContract buildVoteWitness(byte[] voteAddress, byte[] ownerAddress, long voteAmount) {
        WitnessContract$VoteWitnessContract.Builder builder = WitnessContract$VoteWitnessContract.newBuilder();
        WitnessContract$VoteWitnessContract.Vote.Builder voteBuilder = WitnessContract$VoteWitnessContract.Vote.newBuilder();
        voteBuilder.setVoteAddress(ByteString.copyFrom(voteAddress));
        voteBuilder.setVoteCount(voteAmount);
        // A fresh builder gets this one vote, so the contract holds exactly one.
        builder.addVotes(voteBuilder.build());
        builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
        return builder.build();
    }

    /**
     * Takes a hex string, unlike most other builders here, which take raw bytes.
     */
    public static BalanceContract$WithdrawBalanceContract buildWithdrawBalance(String address) {
        byte[] ownerAddress = HexUtils.decode(address);
        BalanceContract$WithdrawBalanceContract.WithdrawBalanceContractBuilder builder = BalanceContract$WithdrawBalanceContract.newBuilder();
        builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
        return builder.build();
    }

    public static void withdrawBalance(BalanceContract$WithdrawBalanceContract contract, ResultCallback<Protocol$Transaction> callback) {
        withClient(client -> {
            GrpcAPI$TransactionExtention ext = client.withdrawBalance(contract);
            Protocol$Transaction tx = withExpiration(ext.getTransaction(), false);
            callback.onResult(tx);
        });
    }

    /**
     * Builds the contract once, sends it, and applies the non-multisig expiration to the result.
     */
    public static void withdrawExpireUnfreeze(byte[] ownerAddress, ResultCallback<Protocol$Transaction> callback) {
        BalanceContract$WithdrawExpireUnfreezeContract contract = buildWithdrawExpireUnfreeze(ownerAddress);
        withClient(client -> {
            GrpcAPI$TransactionExtention ext = client.withdrawExpireUnfreeze(contract);
            Protocol$Transaction raw = withExpiration(ext.getTransaction(), false);
            callback.onResult(raw);
        });
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract buildWithdrawExpireUnfreeze(byte[] ownerAddress) {
        BalanceContract$WithdrawExpireUnfreezeContract.Builder builder = BalanceContract$WithdrawExpireUnfreezeContract.newBuilder();
        builder.setOwnerAddress(ByteString.copyFrom(ownerAddress));
        return builder.build();
    }
}
