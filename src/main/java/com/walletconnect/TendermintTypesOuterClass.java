package com.walletconnect;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.TimestampProto;


/**
 * Descriptor of tendermint/types/types.proto with the Header message that cosmos/staking/v1beta1/staking.proto names.
 */
public final class TendermintTypesOuterClass {
    private static Descriptors.FileDescriptor descriptor;


    static {
        String[] descriptorData = {
                "\012\034tendermint/types/types.proto\022\020tendermint.types\032\037google/proto"
                + "buf/timestamp.proto\"\256\002\012\006Header\022\020\012\010chain_id\030\002 \001"
                + "(\011\022\016\012\006height\030\003 \001(\003\022(\012\004time\030\004 \001(\013"
                + "2\032.google.protobuf.Timestamp\022\030\012\020last_commit_hash\030\006 \001("
                + "\014\022\021\012\011data_hash\030\007 \001(\014\022\027\012\017validators_hash"
                + "\030\010 \001(\014\022\034\012\024next_validators_hash\030\011 \001(\014\022\026"
                + "\012\016consensus_hash\030\012 \001(\014\022\020\012\010app_hash\030\013 \001("
                + "\014\022\031\012\021last_results_hash\030\014 \001(\014\022\025\012\015evidence_"
                + "hash\030\015 \001(\014\022\030\012\020proposer_address\030\016 \001(\014B9Z7gith"
                + "ub.com/tendermint/tendermint/proto/tendermint/typesb\006proto3"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {TimestampProto.getDescriptor()},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });

    }

    private TendermintTypesOuterClass() {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return descriptor;
    }

}
