package com.walletconnect;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;


/**
 * Descriptor of google/protobuf2/any.proto, the relocated copy of google.protobuf.Any that the cosmos descriptors name.
 */
public final class AnyProtoOuterClass {
    private static Descriptors.FileDescriptor descriptor;

    static final Descriptors.Descriptor anyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable anyFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\012\032google/protobuf2/any.proto\022\020google.protobuf2\"&\012\003Any\022\020"
                + "\012\010type_url\030\001 \001(\011\022\015\012\005value\030\002 \001(\014B\"\012"
                + "\024com.google.protobuf2B\010AnyProtoP\001b\006proto3"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });

        anyDescriptor = descriptor.getMessageTypes().get(0);
        anyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(anyDescriptor, new String[] {"TypeUrl", "Value"});

    }

    public static Descriptors.Descriptor getAnyDescriptor() {
        return anyDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getAnyFieldAccessorTable() {
        return anyFieldAccessorTable;
    }

    private AnyProtoOuterClass() {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return descriptor;
    }

}
