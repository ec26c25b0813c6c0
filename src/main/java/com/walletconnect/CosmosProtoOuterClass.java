package com.walletconnect;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;


/**
 * Descriptor of cosmos_proto/cosmos.proto and its field options accepts_interface (93001) and scalar (93002).
 */
public final class CosmosProtoOuterClass {
    private static Descriptors.FileDescriptor descriptor;

    public static final GeneratedMessage.GeneratedExtension<DescriptorProtos.FieldOptions, String> fieldOptionsText1 =
            GeneratedMessage.newFileScopedGeneratedExtension(String.class, null);
    public static final GeneratedMessage.GeneratedExtension<DescriptorProtos.FieldOptions, String> fieldOptionsScalar =
            GeneratedMessage.newFileScopedGeneratedExtension(String.class, null);

    static {
        String[] descriptorData = {
                "\012\031cosmos_proto/cosmos.proto\022\014cosmos_proto\032 google/protobuf/descri"
                + "ptor.proto::\012\021accepts_interface\022\035.google.protobuf.FieldOptions\030"
                + "\311\326\005 \001(\011:/\012\006scalar\022\035.google.protobuf.FieldOptions\030"
                + "\312\326\005 \001(\011B-Z+github.com/cosmos/cosmos-proto;cosmos_protob\006proto3"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {DescriptorProtos.getDescriptor()},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });

        fieldOptionsText1.internalInit(descriptor.getExtensions().get(0));
        fieldOptionsScalar.internalInit(descriptor.getExtensions().get(1));
    }

    private CosmosProtoOuterClass() {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return descriptor;
    }

}
