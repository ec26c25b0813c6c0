package com.walletconnect;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;


/**
 * Descriptor of cosmos/base/abci/v1beta1/abci.proto with the TxResponse, GasInfo and Result messages that service.proto names.
 */
public final class AbciProto {
    private static Descriptors.FileDescriptor descriptor;


    static {
        String[] descriptorData = {
                "\012#cosmos/base/abci/v1beta1/abci.proto\022\030cosmos.base.abci.v1beta1\"\263"
                + "\001\012\012TxResponse\022\016\012\006height\030\001 \001(\003\022\016\012\006tx"
                + "hash\030\002 \001(\011\022\021\012\011codespace\030\003 \001(\011\022\014\012"
                + "\004code\030\004 \001(\015\022\014\012\004data\030\005 \001(\011\022\017\012\007"
                + "raw_log\030\006 \001(\011\022\014\012\004info\030\010 \001(\011\022\022\012\012g"
                + "as_wanted\030\011 \001(\003\022\020\012\010gas_used\030\012 \001(\003\022\021"
                + "\012\011timestamp\030\014 \001(\011\"/\012\007GasInfo\022\022\012\012gas_wanted"
                + "\030\001 \001(\004\022\020\012\010gas_used\030\002 \001(\004\"#\012\006Result"
                + "\022\014\012\004data\030\001 \001(\014\022\013\012\003log\030\002 \001(\011B$Z\""
                + "github.com/cosmos/cosmos-sdk/typesb\006proto3"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });

    }

    private AbciProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

}
