package com.walletconnect;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.melrofen.model.trx.TronNodeInfo;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$ChainParameters;
import com.melrofen.trx.protos.Protocol$DelegatedResourceAccountIndex;
import com.melrofen.trx.protos.Protocol$TransactionInfo;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.trx.protos.api.GrpcAPI$BytesMessage;
import com.melrofen.trx.protos.api.GrpcAPI$CanDelegatedMaxSizeRequestMessage;
import com.melrofen.trx.protos.api.GrpcAPI$CanDelegatedMaxSizeResponseMessage;
import com.melrofen.trx.protos.api.GrpcAPI$DelegatedResourceList;
import com.melrofen.trx.protos.api.GrpcAPI$DelegatedResourceMessage;
import com.melrofen.trx.protos.api.GrpcAPI$EmptyMessage;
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

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Blocking calls to a Tron full node's gRPC service (protocol.Wallet) at the node's grpc endpoint
 * ("host:port", plaintext). A failed call throws io.grpc.StatusRuntimeException with the call's
 * status (UNAVAILABLE when the node cannot be reached, DEADLINE_EXCEEDED after the deadline).
 */
public class TronGrpcClient {
    private static final String WALLET = "protocol.Wallet/";
    private static final String WALLET_SOLIDITY = "protocol.WalletSolidity/";
    private static final long DEADLINE_SECONDS = 30;

    /** One channel per node endpoint: AccountQuery makes a client for every call. */
    private static final Map<String, ManagedChannel> CHANNELS = new ConcurrentHashMap<>();

    private final ManagedChannel channel;

    public TronGrpcClient(TronNodeInfo info) {
        this.channel = CHANNELS.computeIfAbsent(info.getGrpc(),
                target -> NettyChannelBuilder.forTarget(target).usePlaintext().build());
    }

    public GrpcAPI$TransactionExtention triggerConstantContract(SmartContractOuterClass$TriggerSmartContract contract) {
        return call(WALLET + "TriggerConstantContract", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention triggerContract(SmartContractOuterClass$TriggerSmartContract contract) {
        return call(WALLET + "TriggerContract", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$AccountNetMessage getAccountNet(byte[] address) {
        return call(WALLET + "GetAccountNet", account(address), GrpcAPI$AccountNetMessage.getDefaultInstance());
    }

    public GrpcAPI$AccountResourceMessage getAccountResource(byte[] address) {
        return call(WALLET + "GetAccountResource", account(address), GrpcAPI$AccountResourceMessage.getDefaultInstance());
    }

    public GrpcAPI$CanDelegatedMaxSizeResponseMessage getCanDelegatedMaxSize(byte[] ownerAddress, Common$ResourceCode resourceCode) {
        GrpcAPI$CanDelegatedMaxSizeRequestMessage request = GrpcAPI$CanDelegatedMaxSizeRequestMessage.newBuilder()
                .setOwnerAddress(ByteString.copyFrom(ownerAddress))
                .setType(resourceCode.getNumber())
                .build();
        return call(WALLET + "GetCanDelegatedMaxSize", request, GrpcAPI$CanDelegatedMaxSizeResponseMessage.getDefaultInstance());
    }

    public Protocol$ChainParameters getChainParameters() {
        return call(WALLET + "GetChainParameters", GrpcAPI$EmptyMessage.getDefaultInstance(), Protocol$ChainParameters.getDefaultInstance());
    }

    public SmartContractOuterClass$SmartContract getContract(byte[] address) {
        return call(WALLET + "GetContract", bytes(address), SmartContractOuterClass$SmartContract.getDefaultInstance());
    }

    public Protocol$DelegatedResourceAccountIndex getDelegatedResourceAccountIndex(byte[] address) {
        return call(WALLET + "GetDelegatedResourceAccountIndex", bytes(address), Protocol$DelegatedResourceAccountIndex.getDefaultInstance());
    }

    public Protocol$DelegatedResourceAccountIndex getDelegatedResourceAccountIndexV2(byte[] address) {
        return call(WALLET + "GetDelegatedResourceAccountIndexV2", bytes(address), Protocol$DelegatedResourceAccountIndex.getDefaultInstance());
    }

    public GrpcAPI$DelegatedResourceList getDelegatedResource(ByteString fromAddress, ByteString toAddress) {
        return call(WALLET + "GetDelegatedResource", delegatedResource(fromAddress, toAddress), GrpcAPI$DelegatedResourceList.getDefaultInstance());
    }

    public GrpcAPI$DelegatedResourceList getDelegatedResourceV2(ByteString fromAddress, ByteString toAddress) {
        return call(WALLET + "GetDelegatedResourceV2", delegatedResource(fromAddress, toAddress), GrpcAPI$DelegatedResourceList.getDefaultInstance());
    }

    /** The unclaimed voting reward of an address. */
    public GrpcAPI$NumberMessage getNumber(byte[] addressWithPrefix) {
        return call(WALLET + "GetRewardInfo", bytes(addressWithPrefix), GrpcAPI$NumberMessage.getDefaultInstance());
    }

    /** txId is the transaction hash in hex. */
    public Protocol$TransactionInfo getTransactionInfoById(String txId) {
        return call(WALLET + "GetTransactionInfoById", bytes(CoinUtils.hexToBytes(txId)), Protocol$TransactionInfo.getDefaultInstance());
    }

    /** The account as the node has it now, or as the solidity node has it (confirmed blocks only). */
    public Protocol$Account getAccount(byte[] address, boolean solidity) {
        return call((solidity ? WALLET_SOLIDITY : WALLET) + "GetAccount", account(address), Protocol$Account.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention delegateResource(BalanceContract$DelegateResourceContract contract) {
        return call(WALLET + "DelegateResource", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention freezeBalanceV2(BalanceContract$FreezeBalanceV2Contract contract) {
        return call(WALLET + "FreezeBalanceV2", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention accountPermissionUpdate(AccountContract$AccountPermissionUpdateContract contract) {
        return call(WALLET + "AccountPermissionUpdate", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention transfer(BalanceContract$TransferContract contract) {
        return call(WALLET + "CreateTransaction2", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention transferAsset(AssetIssueContractOuterClass$TransferAssetContract contract) {
        return call(WALLET + "TransferAsset2", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention unDelegateResource(BalanceContract$UnDelegateResourceContract contract) {
        return call(WALLET + "UnDelegateResource", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention unfreezeBalance(BalanceContract$UnfreezeBalanceContract contract) {
        return call(WALLET + "UnfreezeBalance2", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention unfreezeBalanceV2(BalanceContract$UnfreezeBalanceV2Contract contract) {
        return call(WALLET + "UnfreezeBalanceV2", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention voteWitness(WitnessContract$VoteWitnessContract contract) {
        return call(WALLET + "VoteWitnessAccount2", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention withdrawBalance(BalanceContract$WithdrawBalanceContract contract) {
        return call(WALLET + "WithdrawBalance2", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    public GrpcAPI$TransactionExtention withdrawExpireUnfreeze(BalanceContract$WithdrawExpireUnfreezeContract contract) {
        return call(WALLET + "WithdrawExpireUnfreeze", contract, GrpcAPI$TransactionExtention.getDefaultInstance());
    }

    private static Protocol$Account account(byte[] address) {
        return Protocol$Account.newBuilder().setAddress(ByteString.copyFrom(address)).build();
    }

    private static GrpcAPI$BytesMessage bytes(byte[] value) {
        return GrpcAPI$BytesMessage.newBuilder().setValue(ByteString.copyFrom(value)).build();
    }

    private static GrpcAPI$DelegatedResourceMessage delegatedResource(ByteString fromAddress, ByteString toAddress) {
        return GrpcAPI$DelegatedResourceMessage.newBuilder().setFromAddress(fromAddress).setToAddress(toAddress).build();
    }

    /** One unary call, waiting for its result; a status other than OK is thrown. */
    @SuppressWarnings("unchecked")
    private <Req extends MessageLite, Resp extends MessageLite> Resp call(String fullMethodName, Req request, Resp responseDefault) {
        MethodDescriptor<Req, Resp> method = MethodDescriptor.<Req, Resp>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(fullMethodName)
                .setRequestMarshaller(marshaller((Req) request.getDefaultInstanceForType()))
                .setResponseMarshaller(marshaller(responseDefault))
                .build();
        ClientCall<Req, Resp> call = channel.newCall(method, CallOptions.DEFAULT.withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS));
        final Object[] response = new Object[1];
        final Status[] status = new Status[1];
        final CountDownLatch closed = new CountDownLatch(1);
        call.start(new ClientCall.Listener<Resp>() {
            @Override
            public void onMessage(Resp message) {
                response[0] = message;
            }

            @Override
            public void onClose(Status s, Metadata trailers) {
                status[0] = s;
                closed.countDown();
            }
        }, new Metadata());
        call.request(2);
        call.sendMessage(request);
        call.halfClose();
        try {
            closed.await();
        } catch (InterruptedException e) {
            call.cancel("Interrupted", e);
            Thread.currentThread().interrupt();
            throw Status.CANCELLED.withCause(e).asRuntimeException();
        }
        if (!status[0].isOk()) {
            throw status[0].asRuntimeException();
        }
        if (response[0] == null) {
            throw Status.INTERNAL.withDescription("No response to " + fullMethodName).asRuntimeException();
        }
        return (Resp) response[0];
    }

    private static <T extends MessageLite> MethodDescriptor.Marshaller<T> marshaller(final T defaultInstance) {
        return new MethodDescriptor.Marshaller<T>() {
            @Override
            public InputStream stream(T value) {
                return new ByteArrayInputStream(value.toByteArray());
            }

            @Override
            @SuppressWarnings("unchecked")
            public T parse(InputStream stream) {
                try {
                    return (T) defaultInstance.getParserForType().parseFrom(stream);
                } catch (InvalidProtocolBufferException e) {
                    throw Status.INTERNAL.withDescription("Invalid response").withCause(e).asRuntimeException();
                }
            }
        };
    }
}
