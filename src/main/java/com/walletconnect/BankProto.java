package com.walletconnect;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import cosmos.base.v1beta1.CoinOuterClass;


/**
 * Descriptor of cosmos/bank/v1beta1/bank.proto with the Input and Output messages that cosmos/bank/v1beta1/tx.proto names.
 */
public final class BankProto {
    private static Descriptors.FileDescriptor descriptor;


    static {
        String[] descriptorData = {
                "\012\036cosmos/bank/v1beta1/bank.proto\022\023cosmos.bank.v1beta1\032\036cosmos/"
                + "base/v1beta1/coin.proto\"B\012\005Input\022\017\012\007address\030\001 \001(\011"
                + "\022(\012\005coins\030\002 \003(\0132\031.cosmos.base.v1beta1.Coin\"C\012\006Out"
                + "put\022\017\012\007address\030\001 \001(\011\022(\012\005coins\030\002 \003(\013"
                + "2\031.cosmos.base.v1beta1.CoinB+Z)github.com/cosmos/cosmos-sdk/x/bank/typesb\006"
                + "proto3"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {CoinOuterClass.getFileDescriptor()},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });

    }

    private BankProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

}
