/*
 * Stand-in for a Tron full node (not rebuilt here): a gRPC server on 127.0.0.1 answering the protocol.Wallet calls
 * that com.walletconnect.TronGrpcClient makes. It answers the accounts it holds (an unknown address is an account with
 * that address and nothing in it), how much an account can delegate of a resource (what it has frozen for it), the
 * resources of an account (the network's totals, with the weight staked over the accounts it holds, and the account's
 * share of them from its own and acquired stake), the stake-2.0 delegations it applied (the index of an account's
 * receivers and givers, and what one address delegated to another), empty rewards and chain parameters, builds for
 * each contract the app sends the unsigned transaction holding that contract with a reference to its current block,
 * and accepts a broadcast: a freeze moves the amount it names from the owner's balance into its frozen balance of the
 * resource and an unfreeze moves it back (the node sets no unfreeze delay), a delegation moves it from the frozen
 * balance into the balance delegated to others and into the receiver's acquired balance (a locked one can't be
 * reclaimed for 3 days), and an undelegation (a reclaim) moves it back.
 */
package com.melrofen.standin;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.melrofen.trx.protos.Any;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$DelegatedResource;
import com.melrofen.trx.protos.Protocol$DelegatedResourceAccountIndex;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$BytesMessage;
import com.melrofen.trx.protos.api.GrpcAPI$CanDelegatedMaxSizeRequestMessage;
import com.melrofen.trx.protos.api.GrpcAPI$DelegatedResourceMessage;
import com.melrofen.trx.protos.contract.BalanceContract$DelegateResourceContract;
import com.melrofen.trx.protos.contract.BalanceContract$FreezeBalanceV2Contract;
import com.melrofen.trx.protos.contract.BalanceContract$UnDelegateResourceContract;
import com.melrofen.trx.protos.contract.BalanceContract$UnfreezeBalanceV2Contract;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import io.grpc.HandlerRegistry;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerMethodDefinition;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInTronNode {
    /** Tron makes a block every 3 seconds. */
    private static final long BLOCK_MILLIS = 3000;
    /** A locked delegation can't be reclaimed for 3 days. */
    private static final long LOCK_MILLIS = 3 * 24 * 3600 * 1000L;
    /** The network's daily bandwidth and energy, shared out by the TRX staked for each. */
    private static final long TOTAL_NET_LIMIT = 43_200_000_000L;
    private static final long TOTAL_ENERGY_LIMIT = 90_000_000_000L;

    /** The contract type of the transaction each building call makes. */
    private static final Map<String, String> CONTRACTS = Map.ofEntries(
            Map.entry("CreateTransaction2", "TransferContract"),
            Map.entry("TransferAsset2", "TransferAssetContract"),
            Map.entry("VoteWitnessAccount2", "VoteWitnessContract"),
            Map.entry("FreezeBalanceV2", "FreezeBalanceV2Contract"),
            Map.entry("UnfreezeBalanceV2", "UnfreezeBalanceV2Contract"),
            Map.entry("UnfreezeBalance2", "UnfreezeBalanceContract"),
            Map.entry("WithdrawBalance2", "WithdrawBalanceContract"),
            Map.entry("WithdrawExpireUnfreeze", "WithdrawExpireUnfreezeContract"),
            Map.entry("DelegateResource", "DelegateResourceContract"),
            Map.entry("UnDelegateResource", "UnDelegateResourceContract"),
            Map.entry("AccountPermissionUpdate", "AccountPermissionUpdateContract"),
            Map.entry("TriggerContract", "TriggerSmartContract"),
            Map.entry("TriggerConstantContract", "TriggerSmartContract"));

    private static final MethodDescriptor.Marshaller<byte[]> BYTES = new MethodDescriptor.Marshaller<byte[]>() {
        @Override
        public InputStream stream(byte[] value) {
            return new ByteArrayInputStream(value);
        }

        @Override
        public byte[] parse(InputStream stream) {
            try {
                return stream.readAllBytes();
            } catch (IOException e) {
                throw Status.INTERNAL.withCause(e).asRuntimeException();
            }
        }
    };

    private final Server server;
    private final long genesis = System.currentTimeMillis();
    /** The accounts the node holds, by address. */
    private final Map<ByteString, Protocol$Account> accounts = new ConcurrentHashMap<>();
    /** The stake-2.0 delegations applied, by owner and receiver address, in the order they were first made. */
    private final Map<List<ByteString>, Protocol$DelegatedResource> delegations = new LinkedHashMap<>();

    /** Serves on 127.0.0.1:port (0: any free port). */
    public StandInTronNode(int port) throws IOException {
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .fallbackHandlerRegistry(new HandlerRegistry() {
                    @Override
                    public ServerMethodDefinition<?, ?> lookupMethod(String methodName, String authority) {
                        if (!methodName.startsWith("protocol.Wallet")) {
                            return null;
                        }
                        return ServerMethodDefinition.create(MethodDescriptor.<byte[], byte[]>newBuilder()
                                .setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(methodName)
                                .setRequestMarshaller(BYTES).setResponseMarshaller(BYTES).build(), handler(methodName));
                    }
                }).build().start();
    }

    /** The node's gRPC address (host:port), as the chain-nodes answer gives it. */
    public String address() {
        return "127.0.0.1:" + server.getPort();
    }

    public void stop() {
        server.shutdownNow();
    }

    /** Holds an account: what the node answers for its address from now on. */
    public void putAccount(Protocol$Account account) {
        accounts.put(account.getAddress(), account);
    }

    /**
     * Takes a signed transaction on: a freeze moves its amount from the owner's balance into its frozen balance of
     * the resource, an unfreeze moves it back, a delegation moves it from the frozen balance into the balance
     * delegated to others, which can't be delegated again, and into the receiver's acquired balance, and an
     * undelegation moves it back to the frozen balance.
     */
    public synchronized void broadcast(byte[] signed) throws IOException {
        for (Protocol$Transaction.Contract contract : Protocol$Transaction.parseFrom(signed).getRawData().getContractList()) {
            ByteString value = contract.getParameter().getValue();
            switch (contract.getType()) {
                case FreezeBalanceV2Contract: {
                    BalanceContract$FreezeBalanceV2Contract freeze = BalanceContract$FreezeBalanceV2Contract.parseFrom(value);
                    Protocol$Account owner = account(freeze.getOwnerAddress());
                    putAccount(frozen(owner, freeze.getResourceValue(), freeze.getFrozenBalance())
                            .setBalance(owner.getBalance() - freeze.getFrozenBalance()).build());
                    break;
                }
                case UnfreezeBalanceV2Contract: {
                    BalanceContract$UnfreezeBalanceV2Contract unfreeze = BalanceContract$UnfreezeBalanceV2Contract.parseFrom(value);
                    Protocol$Account owner = account(unfreeze.getOwnerAddress());
                    putAccount(frozen(owner, unfreeze.getResourceValue(), -unfreeze.getUnfreezeBalance())
                            .setBalance(owner.getBalance() + unfreeze.getUnfreezeBalance()).build());
                    break;
                }
                case DelegateResourceContract: {
                    BalanceContract$DelegateResourceContract delegate = BalanceContract$DelegateResourceContract.parseFrom(value);
                    putAccount(delegated(account(delegate.getOwnerAddress()), delegate.getResource(), delegate.getBalance()));
                    putAccount(acquired(account(delegate.getReceiverAddress()), delegate.getResource(), delegate.getBalance()));
                    delegation(delegate.getOwnerAddress(), delegate.getReceiverAddress(), delegate.getResource(),
                            delegate.getBalance(), delegate.getLock() ? System.currentTimeMillis() + LOCK_MILLIS : 0);
                    break;
                }
                case UnDelegateResourceContract: {
                    BalanceContract$UnDelegateResourceContract undelegate = BalanceContract$UnDelegateResourceContract.parseFrom(value);
                    putAccount(delegated(account(undelegate.getOwnerAddress()), undelegate.getResource(), -undelegate.getBalance()));
                    putAccount(acquired(account(undelegate.getReceiverAddress()), undelegate.getResource(), -undelegate.getBalance()));
                    delegation(undelegate.getOwnerAddress(), undelegate.getReceiverAddress(), undelegate.getResource(),
                            -undelegate.getBalance(), 0);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The owner with amount of the resource moved from its frozen balance into the balance it delegated to others;
     * a negative amount (an undelegation) moves it back.
     */
    private static Protocol$Account delegated(Protocol$Account owner, Common$ResourceCode resource, long amount) {
        Protocol$Account.AccountBuilder changed = frozen(owner, resource.getNumber(), -amount);
        if (resource == Common$ResourceCode.ENERGY) {
            changed.setAccountResource(owner.getAccountResource().toBuilder().setDelegatedFrozenV2BalanceForEnergy(
                    owner.getAccountResource().getDelegatedFrozenV2BalanceForEnergy() + amount).build());
        } else {
            changed.setDelegatedFrozenV2BalanceForBandwidth(owner.getDelegatedFrozenV2BalanceForBandwidth() + amount);
        }
        return changed.build();
    }

    /** The receiver with amount of the resource added to what others delegated to it (a negative amount reclaims it). */
    private static Protocol$Account acquired(Protocol$Account receiver, Common$ResourceCode resource, long amount) {
        if (resource == Common$ResourceCode.ENERGY) {
            return receiver.toBuilder().setAccountResource(receiver.getAccountResource().toBuilder()
                    .setAcquiredDelegatedFrozenV2BalanceForEnergy(
                            receiver.getAccountResource().getAcquiredDelegatedFrozenV2BalanceForEnergy() + amount).build()).build();
        }
        return receiver.toBuilder().setAcquiredDelegatedFrozenV2BalanceForBandwidth(
                receiver.getAcquiredDelegatedFrozenV2BalanceForBandwidth() + amount).build();
    }

    /**
     * Adds amount of the resource to what owner delegated to receiver (a negative amount reclaims it), locked until
     * lockedUntil when that is later than the lock it has; a delegation with nothing left is dropped.
     */
    private void delegation(ByteString owner, ByteString receiver, Common$ResourceCode resource, long amount, long lockedUntil) {
        List<ByteString> key = List.of(owner, receiver);
        Protocol$DelegatedResource held = delegations.getOrDefault(key, Protocol$DelegatedResource.newBuilder()
                .setFrom(owner).setTo(receiver).build());
        Protocol$DelegatedResource.Builder changed = held.toBuilder();
        if (resource == Common$ResourceCode.ENERGY) {
            changed.setFrozenBalanceForEnergy(held.getFrozenBalanceForEnergy() + amount)
                    .setExpireTimeForEnergy(Math.max(held.getExpireTimeForEnergy(), lockedUntil));
        } else {
            changed.setFrozenBalanceForBandwidth(held.getFrozenBalanceForBandwidth() + amount)
                    .setExpireTimeForBandwidth(Math.max(held.getExpireTimeForBandwidth(), lockedUntil));
        }
        Protocol$DelegatedResource now = changed.build();
        if (now.getFrozenBalanceForEnergy() <= 0 && now.getFrozenBalanceForBandwidth() <= 0) {
            delegations.remove(key);
        } else {
            delegations.put(key, now);
        }
    }

    /** The resources of an account: the network's totals and the account's share of them, from what it stakes. */
    private synchronized byte[] resources(ByteString address) throws IOException {
        long netStaked = 0;
        long energyStaked = 0;
        for (Protocol$Account held : accounts.values()) {
            netStaked += staked(held, Common$ResourceCode.BANDWIDTH.getNumber()) + held.getDelegatedFrozenV2BalanceForBandwidth();
            energyStaked += staked(held, Common$ResourceCode.ENERGY.getNumber()) + held.getAccountResource().getDelegatedFrozenV2BalanceForEnergy();
        }
        long netWeight = netStaked / 1000000;
        long energyWeight = energyStaked / 1000000;
        Protocol$Account account = account(address);
        long net = staked(account, Common$ResourceCode.BANDWIDTH.getNumber()) + account.getAcquiredDelegatedFrozenV2BalanceForBandwidth();
        long energy = staked(account, Common$ResourceCode.ENERGY.getNumber())
                + account.getAccountResource().getAcquiredDelegatedFrozenV2BalanceForEnergy();
        // AccountResourceMessage: NetLimit (4), TotalNetLimit (7), TotalNetWeight (8), EnergyLimit (14),
        // TotalEnergyLimit (15), TotalEnergyWeight (16)
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(4, netWeight == 0 ? 0 : (long) (net / 1e6 * TOTAL_NET_LIMIT / netWeight));
        out.writeInt64(7, TOTAL_NET_LIMIT);
        out.writeInt64(8, netWeight);
        out.writeInt64(14, energyWeight == 0 ? 0 : (long) (energy / 1e6 * TOTAL_ENERGY_LIMIT / energyWeight));
        out.writeInt64(15, TOTAL_ENERGY_LIMIT);
        out.writeInt64(16, energyWeight);
        out.flush();
        return bytes.toByteArray();
    }

    /** What the account has frozen for the resource itself (not delegated). */
    private static long staked(Protocol$Account account, int type) {
        long frozen = 0;
        for (Protocol$Account.FreezeV2 freeze : account.getFrozenV2List()) {
            frozen += freeze.getTypeValue() == type ? freeze.getAmount() : 0;
        }
        return frozen;
    }

    /** The index of the stake-2.0 delegations of an address: who it delegated to, and who delegated to it. */
    private synchronized byte[] delegationIndex(ByteString address) {
        Protocol$DelegatedResourceAccountIndex.Builder index = Protocol$DelegatedResourceAccountIndex.newBuilder().setAccount(address);
        for (List<ByteString> key : delegations.keySet()) {
            if (key.get(0).equals(address)) {
                index.addToAccounts(key.get(1));
            }
            if (key.get(1).equals(address)) {
                index.addFromAccounts(key.get(0));
            }
        }
        return index.build().toByteArray();
    }

    /** What one address delegated to another (stake 2.0), as a DelegatedResourceList: delegatedResource (1). */
    private synchronized byte[] delegationsBetween(GrpcAPI$DelegatedResourceMessage asked) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        Protocol$DelegatedResource held = delegations.get(List.of(asked.getFromAddress(), asked.getToAddress()));
        if (held != null) {
            out.writeByteArray(1, held.toByteArray());
        }
        out.flush();
        return bytes.toByteArray();
    }

    /** The account with its frozen balance of the resource (type) changed by amount. */
    private static Protocol$Account.AccountBuilder frozen(Protocol$Account account, int type, long amount) {
        Protocol$Account.AccountBuilder changed = account.toBuilder().clearFrozenV2();
        long total = amount;
        for (Protocol$Account.FreezeV2 freeze : account.getFrozenV2List()) {
            if (freeze.getTypeValue() == type) {
                total += freeze.getAmount();
            } else {
                changed.addFrozenV2(freeze);
            }
        }
        return changed.addFrozenV2(Protocol$Account.FreezeV2.newBuilder().setTypeValue(type).setAmount(total).build());
    }

    private Protocol$Account account(ByteString address) {
        return accounts.getOrDefault(address, Protocol$Account.newBuilder().setAddress(address).build());
    }

    private ServerCallHandler<byte[], byte[]> handler(String methodName) {
        return (call, headers) -> {
            call.request(1);
            return new ServerCall.Listener<byte[]>() {
                byte[] request = new byte[0];

                @Override
                public void onMessage(byte[] message) {
                    request = message;
                }

                @Override
                public void onHalfClose() {
                    try {
                        byte[] answer = answer(methodName.substring(methodName.indexOf('/') + 1), request);
                        call.sendHeaders(new Metadata());
                        call.sendMessage(answer);
                        call.close(Status.OK, new Metadata());
                    } catch (Exception e) {
                        call.close(Status.INTERNAL.withDescription(e.toString()), new Metadata());
                    }
                }
            };
        };
    }

    private byte[] answer(String method, byte[] request) throws Exception {
        if (method.equals("GetAccount")) {
            return account(Protocol$Account.parseFrom(request).getAddress()).toByteArray();
        }
        if (method.equals("BroadcastTransaction")) {
            broadcast(request);
            return new byte[]{8, 1};
        }
        if (method.equals("GetAccountResource")) {
            return resources(Protocol$Account.parseFrom(request).getAddress());
        }
        if (method.equals("GetDelegatedResourceAccountIndexV2")) {
            return delegationIndex(GrpcAPI$BytesMessage.parseFrom(request).getValue());
        }
        if (method.equals("GetDelegatedResourceV2")) {
            return delegationsBetween(GrpcAPI$DelegatedResourceMessage.parseFrom(request));
        }
        if (method.equals("GetCanDelegatedMaxSize")) {
            GrpcAPI$CanDelegatedMaxSizeRequestMessage asked = GrpcAPI$CanDelegatedMaxSizeRequestMessage.parseFrom(request);
            long frozen = staked(account(asked.getOwnerAddress()), asked.getType());
            // CanDelegatedMaxSizeResponseMessage: max_size (1)
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeInt64(1, frozen);
            out.flush();
            return bytes.toByteArray();
        }
        String contract = CONTRACTS.get(method);
        if (contract == null) {
            // rewards, chain parameters, stake-1.0 delegations: nothing held
            return new byte[0];
        }
        long head = (System.currentTimeMillis() - genesis) / BLOCK_MILLIS + 1;
        byte[] blockId = sha256(ByteBuffer.allocate(8).putLong(head).array());
        System.arraycopy(ByteBuffer.allocate(8).putLong(head).array(), 0, blockId, 0, 8);
        long now = System.currentTimeMillis();
        Protocol$Transaction.raw raw = Protocol$Transaction.raw.newBuilder()
                .setRefBlockBytes(ByteString.copyFrom(blockId, 6, 2))
                .setRefBlockHash(ByteString.copyFrom(blockId, 8, 8))
                .setExpiration(now + 60000)
                .setTimestamp(now)
                .addContract(Protocol$Transaction.Contract.newBuilder()
                        .setType(Protocol$Transaction.Contract.ContractType.valueOf(contract))
                        .setParameter(Any.newBuilder().setTypeUrl("type.googleapis.com/protocol." + contract)
                                .setValue(ByteString.copyFrom(request)).build())
                        .build())
                .build();
        Protocol$Transaction transaction = Protocol$Transaction.newBuilder().setRawData(raw).build();
        // TransactionExtention: transaction (1), txid (2), result (4: Return with result true)
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeByteArray(1, transaction.toByteArray());
        out.writeByteArray(2, sha256(raw.toByteArray()));
        out.writeByteArray(4, new byte[]{8, 1});
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(data), 32);
    }
}
