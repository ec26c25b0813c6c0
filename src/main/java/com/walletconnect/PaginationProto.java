package com.walletconnect;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;


/**
 * Descriptor of cosmos/base/query/v1beta1/pagination.proto (PageRequest, PageResponse).
 */
public final class PaginationProto {
    private static Descriptors.FileDescriptor descriptor;


    static {
        String[] descriptorData = {
                "\012*cosmos/base/query/v1beta1/pagination.proto\022\031cosmos.base.query.v1beta1"
                + "\"_\012\013PageRequest\022\013\012\003key\030\001 \001(\014\022\016\012\006offse"
                + "t\030\002 \001(\004\022\015\012\005limit\030\003 \001(\004\022\023\012\013count_"
                + "total\030\004 \001(\010\022\017\012\007reverse\030\005 \001(\010\"/\012\014PageR"
                + "esponse\022\020\012\010next_key\030\001 \001(\014\022\015\012\005total\030\002 "
                + "\001(\004B*Z(github.com/cosmos/cosmos-sdk/types/queryb\006proto3"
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

    private PaginationProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

}
