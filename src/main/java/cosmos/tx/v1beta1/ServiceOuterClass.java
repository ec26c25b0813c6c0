package cosmos.tx.v1beta1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.google.api.AnnotationsProto;
import com.walletconnect.AbciProto;
import com.walletconnect.GogoProto;
import com.walletconnect.PaginationProto;

import java.io.IOException;

public final class ServiceOuterClass {

    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor getTxsEventRequestDescriptor;
    public static final Descriptors.Descriptor getTxsEventResponseDescriptor;
    public static final Descriptors.Descriptor broadcastTxRequestDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable broadcastTxRequestFieldAccessorTable;
    public static final Descriptors.Descriptor broadcastTxResponseDescriptor;
    public static final Descriptors.Descriptor simulateRequestDescriptor;
    public static final Descriptors.Descriptor simulateResponseDescriptor;
    public static final Descriptors.Descriptor getTxRequestDescriptor;
    public static final Descriptors.Descriptor getTxResponseDescriptor;

    public static Descriptors.Descriptor getBroadcastTxRequestDescriptor() {
        return broadcastTxRequestDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getBroadcastTxRequestFieldAccessorTable() {
        return broadcastTxRequestFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        ServiceOuterClass.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    static {
        // Serialized descriptor of service.proto
        String[] descriptorData = {"\n\u001fcosmos/tx/v1beta1/service.proto\u0012\u0011cosmos.tx.v1beta1\u001a\u001cgoogle/api/annotations.proto\u001a#cosmos/base/abci/v1beta1/abci.proto\u001a\u001acosmos/tx/v1beta1/tx.proto\u001a\u0014gogoproto/gogo.proto\u001a*cosmos/base/query/v1beta1/pagination.proto\"\u008e\u0001\n\u0012GetTxsEventRequest\u0012\u000e\n\u0006events\u0018\u0001 \u0003(\t\u0012:\n\npagination\u0018\u0002 \u0001(\u000b2&.cosmos.base.query.v1beta1.PageRequest\u0012,\n\border_by\u0018\u0003 \u0001(\u000e2\u001a.cosmos.tx.v1beta1.OrderBy\"\u00b2\u0001\n\u0013GetTxsEventResponse\u0012\"\n\u0003txs\u0018\u0001 \u0003(\u000b2\u0015.cosmos.tx.v1beta1.Tx\u0012:\n\ftx_responses\u0018\u0002 \u0003(\u000b2$.cosmos.base.abci.v1beta1.TxResponse\u0012;\n\npagination\u0018\u0003 \u0001(\u000b2'.cosmos.base.query.v1beta1.PageResponse\"V\n\u0012BroadcastTxRequest\u0012\u0010\n\btx_bytes\u0018\u0001 \u0001(\f\u0012.\n\u0004mode\u0018\u0002 \u0001(\u000e2 .cosmos.tx.v1beta1.BroadcastMode\"P\n\u0013BroadcastTxResponse\u00129\n\u000btx_response\u0018\u0001 \u0001(\u000b2$.cosmos.base.abci.v1beta1.TxResponse\"J\n\u000fSimulateRequest\u0012%\n\u0002tx\u0018\u0001 \u0001(\u000b2\u0015.cosmos.tx.v1beta1.TxB\u0002\u0018\u0001\u0012\u0010\n\btx_bytes\u0018\u0002 \u0001(\f\"y\n\u0010SimulateResponse\u00123\n\bgas_info\u0018\u0001 \u0001(\u000b2!.cosmos.base.abci.v1beta1.GasInfo\u00120\n\u0006result\u0018\u0002 \u0001(\u000b2 .cosmos.base.abci.v1beta1.Result\"\u001c\n\fGetTxRequest\u0012\f\n\u0004hash\u0018\u0001 \u0001(\t\"m\n\rGetTxResponse\u0012!\n\u0002tx\u0018\u0001 \u0001(\u000b2\u0015.cosmos.tx.v1beta1.Tx\u00129\n\u000btx_response\u0018\u0002 \u0001(\u000b2$.cosmos.base.abci.v1beta1.TxResponse*H\n\u0007OrderBy\u0012\u0018\n\u0014ORDER_BY_UNSPECIFIED\u0010\0\u0012\u0010\n\fORDER_BY_ASC\u0010\u0001\u0012\u0011\n\rORDER_BY_DESC\u0010\u0002*|\n\rBroadcastMode\u0012\u001e\n\u001aBROADCAST_MODE_UNSPECIFIED\u0010\0\u0012\u0018\n\u0014BROADCAST_MODE_BLOCK\u0010\u0001\u0012\u0017\n\u0013BROADCAST_MODE_SYNC\u0010\u0002\u0012\u0018\n\u0014BROADCAST_MODE_ASYNC\u0010\u00032\u00f8\u0003\n\u0007Service\u0012{\n\bSimulate\u0012\".cosmos.tx.v1beta1.SimulateRequest\u001a#.cosmos.tx.v1beta1.SimulateResponse\"&\u0082\u00d3\u00e4\u0093\u0002 \"\u001b/cosmos/tx/v1beta1/simulate:\u0001*\u0012q\n\u0005GetTx\u0012\u001f.cosmos.tx.v1beta1.GetTxRequest\u001a .cosmos.tx.v1beta1.GetTxResponse\"%\u0082\u00d3\u00e4\u0093\u0002\u001f\u0012\u001d/cosmos/tx/v1beta1/txs/{hash}\u0012\u007f\n\u000bBroadcastTx\u0012%.cosmos.tx.v1beta1.BroadcastTxRequest\u001a&.cosmos.tx.v1beta1.BroadcastTxResponse\"!\u0082\u00d3\u00e4\u0093\u0002\u001b\"\u0016/cosmos/tx/v1beta1/txs:\u0001*\u0012|\n\u000bGetTxsEvent\u0012%.cosmos.tx.v1beta1.GetTxsEventRequest\u001a&.cosmos.tx.v1beta1.GetTxsEventResponse\"\u001e\u0082\u00d3\u00e4\u0093\u0002\u0018\u0012\u0016/cosmos/tx/v1beta1/txsB+Z%github.com/cosmos/cosmos-sdk/types/tx\u00c0\u00e3\u001e\u0001b\u0006proto3"};

        // Initialize file descriptor
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{AnnotationsProto.getDescriptor(), AbciProto.getDescriptor(), TxOuterClass.getDescriptor(), GogoProto.getFileDescriptor(), PaginationProto.getDescriptor(),
                }, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                setFileDescriptor(root);
                return null;
            }
        });

        // Initialize descriptors and field accessor tables
        getTxsEventRequestDescriptor = getFileDescriptor().getMessageTypes().get(0);
        String[] getTxsEventRequestFields = {"Events", "Pagination", "OrderBy",};
        new GeneratedMessageV3.FieldAccessorTable(getTxsEventRequestDescriptor, getTxsEventRequestFields);

        getTxsEventResponseDescriptor = getFileDescriptor().getMessageTypes().get(1);
        String[] getTxsEventResponseFields = {"Txs", "TxResponses", "Pagination",};
        new GeneratedMessageV3.FieldAccessorTable(getTxsEventResponseDescriptor, getTxsEventResponseFields);

        broadcastTxRequestDescriptor = getFileDescriptor().getMessageTypes().get(2);
        String[] broadcastTxRequestFields = {"TxBytes", "Mode",};
        broadcastTxRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(broadcastTxRequestDescriptor, broadcastTxRequestFields);

        broadcastTxResponseDescriptor = getFileDescriptor().getMessageTypes().get(3);
        String[] broadcastTxResponseFields = {"TxResponse",};
        new GeneratedMessageV3.FieldAccessorTable(broadcastTxResponseDescriptor, broadcastTxResponseFields);

        simulateRequestDescriptor = getFileDescriptor().getMessageTypes().get(4);
        String[] simulateRequestFields = {"Tx", "TxBytes",};
        new GeneratedMessageV3.FieldAccessorTable(simulateRequestDescriptor, simulateRequestFields);

        simulateResponseDescriptor = getFileDescriptor().getMessageTypes().get(5);
        String[] simulateResponseFields = {"GasInfo", "Result",};
        new GeneratedMessageV3.FieldAccessorTable(simulateResponseDescriptor, simulateResponseFields);

        getTxRequestDescriptor = getFileDescriptor().getMessageTypes().get(6);
        String[] getTxRequestFields = {"Hash",};
        new GeneratedMessageV3.FieldAccessorTable(getTxRequestDescriptor, getTxRequestFields);

        getTxResponseDescriptor = getFileDescriptor().getMessageTypes().get(7);
        String[] getTxResponseFields = {"Tx", "TxResponse",};
        new GeneratedMessageV3.FieldAccessorTable(getTxResponseDescriptor, getTxResponseFields);

        // Initialize file options
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(GogoProto.fileOptionsFlag29);
        registry.add(AnnotationsProto.http);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(getFileDescriptor(), registry);

        // Add dependencies
        AnnotationsProto.getDescriptor();
        AbciProto.getDescriptor();
        TxOuterClass.getDescriptor();
        GogoProto.getFileDescriptor();
        PaginationProto.getDescriptor();

    }

    /**
     * Protobuf type {@code cosmos.tx.v1beta1.BroadcastTxRequest}
     */
    public static final class BroadcastTxRequest extends GeneratedMessageV3 implements MessageOrBuilder {

        public static final BroadcastTxRequest DEFAULT_INSTANCE = new BroadcastTxRequest();
        public static final Parser<BroadcastTxRequest> PARSER = new AbstractParser<BroadcastTxRequest>() {
            public BroadcastTxRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new BroadcastTxRequest(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;
        private int mode_;
        private com.google.protobuf.ByteString txBytes_;

        public BroadcastTxRequest() {
            txBytes_ = com.google.protobuf.ByteString.EMPTY;
            mode_ = 0;
        }

        public BroadcastTxRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {

                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        case 10:
                            {
                                txBytes_ = input.readBytes();
                                break;
                            }
                        case 16:
                            {
                                mode_ = input.readEnum();
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public BroadcastTxRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static boolean shouldAlwaysUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static ByteString setTxBytes(BroadcastTxRequest request, ByteString txBytes_) {
            request.txBytes_ = txBytes_;
            return txBytes_;
        }

        public static int getMode(BroadcastTxRequest broadcastTxRequest) {
            return broadcastTxRequest.mode_;
        }

        public static int setMode(BroadcastTxRequest request, int mode_) {
            request.mode_ = mode_;
            return mode_;
        }

        public static UnknownFieldSet getUnknownFieldSet(BroadcastTxRequest request) {
            return request.unknownFields;
        }

        public static Parser getParser() {
            return PARSER;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ServiceOuterClass.getBroadcastTxRequestDescriptor();
        }

        public static BroadcastTxRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BroadcastTxRequest)) {
                return super.equals(obj);
            }
            BroadcastTxRequest other = (BroadcastTxRequest) obj;
            if (!getTxBytes().equals(other.getTxBytes())) {
                return false;
            }
            if (mode_ != other.mode_) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public Parser<BroadcastTxRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!txBytes_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, txBytes_);
            }
            if (mode_ != BroadcastMode.BROADCAST_MODE_UNSPECIFIED.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, mode_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getTxBytes().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + mode_;
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ServiceOuterClass.getBroadcastTxRequestFieldAccessorTable().ensureFieldAccessorsInitialized(BroadcastTxRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public BroadcastTxRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFromRequest(this);
        }

        public int getMode() {
            return mode_;
        }

        /**
         * <code>bytes tx_bytes = 1;</code>
         */
        public com.google.protobuf.ByteString getTxBytes() {
            return txBytes_;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!txBytes_.isEmpty()) {
                output.writeBytes(1, txBytes_);
            }
            if (mode_ != BroadcastMode.BROADCAST_MODE_UNSPECIFIED.getNumber()) {
                output.writeEnum(2, mode_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Builder for {@code cosmos.tx.v1beta1.BroadcastTxRequest}.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

            public ByteString txBytes = ByteString.EMPTY;

            public int mode = 0;

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public BroadcastTxRequest build() {
                BroadcastTxRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                resetFields();
                return this;
            }

            @Override
            public BroadcastTxRequest buildPartial() {
                BroadcastTxRequest request = new BroadcastTxRequest(this);
                BroadcastTxRequest.setTxBytes(request, this.txBytes);
                BroadcastTxRequest.setMode(request, this.mode);
                onBuilt();
                return request;
            }

            public Builder resetFields() {
                super.clear();
                this.txBytes = ByteString.EMPTY;
                this.mode = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ServiceOuterClass.getBroadcastTxRequestDescriptor();
            }

            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ServiceOuterClass.getBroadcastTxRequestFieldAccessorTable().ensureFieldAccessorsInitialized(BroadcastTxRequest.class, Builder.class);
            }

            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder clone() {
                return super.clone();
            }

            @Override
            public BroadcastTxRequest getDefaultInstanceForType() {
                return BroadcastTxRequest.getDefaultInstance();
            }

            public Builder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
                BroadcastTxRequest parsedBroadcastRequest = null;
                try {
                    parsedBroadcastRequest = (BroadcastTxRequest) BroadcastTxRequest.getParser().parsePartialFrom(stream, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedBroadcastRequest = (BroadcastTxRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedBroadcastRequest != null) {
                        this.mergeFromRequest(parsedBroadcastRequest);
                    }
                }
                return this;
            }

            public Builder mergeFromMessage(Message message) {
                if (message instanceof BroadcastTxRequest) {
                    return mergeFromRequest((BroadcastTxRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public final void maybeForceBuilderInitialization() {
                if (BroadcastTxRequest.shouldAlwaysUseFieldBuilders()) {
                }
            }

            public Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
                mergeFromStream(stream, extensionRegistry);
                return this;
            }

            public Builder mergeFrom(Message message) {
                mergeFromMessage(message);
                return this;
            }

            public Builder mergeFromRequest(BroadcastTxRequest otherRequest) {
                if (otherRequest == BroadcastTxRequest.getDefaultInstance()) {
                    return this;
                }
                if (otherRequest.getTxBytes() != ByteString.EMPTY) {
                    this.setTxBytes(otherRequest.getTxBytes());
                }
                if (BroadcastTxRequest.getMode(otherRequest) != 0) {
                    this.setMode(otherRequest.getMode());
                }
                this.mergeUnknownFields(BroadcastTxRequest.getUnknownFieldSet(otherRequest));
                this.onChanged();
                return this;
            }

            public Builder setTxBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.txBytes = value;
                onChanged();
                return this;
            }

            public Builder setMode(int value) {
                this.mode = value;
                onChanged();
                return this;
            }

        }

    }

    /**
     * Protobuf enum {@code cosmos.tx.v1beta1.BroadcastMode}
     */
    public enum BroadcastMode implements ProtocolMessageEnum {
        BROADCAST_MODE_UNSPECIFIED(0), BROADCAST_MODE_BLOCK(1), BROADCAST_MODE_SYNC(2), BROADCAST_MODE_ASYNC(3), UNRECOGNIZED(-1);

        private final int value;

        static {
            values();
        }

        BroadcastMode(int value) {
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getEnumDescriptor() {
            return (Descriptors.EnumDescriptor) ServiceOuterClass.getFileDescriptor().getEnumTypes().get(1);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getEnumDescriptor();
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return (Descriptors.EnumValueDescriptor) getEnumDescriptor().getValues().get(this.ordinal());
        }
    }
}
