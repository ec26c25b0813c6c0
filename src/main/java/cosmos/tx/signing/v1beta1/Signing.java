package cosmos.tx.signing.v1beta1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;


/**
 * Outer class of cosmos/tx/signing/v1beta1/signing.proto.
 */
public final class Signing {
    private static Descriptors.FileDescriptor descriptor;


    static {
        String[] descriptorData = {
                "\012'cosmos/tx/signing/v1beta1/signing.proto\022\031cosmos.tx.signing.v1beta1*s"
                + "\012\010SignMode\022\031\012\025SIGN_MODE_UNSPECIFIED\020\000\022\024\012\020SIG"
                + "N_MODE_DIRECT\020\001\022\025\012\021SIGN_MODE_TEXTUAL\020\002\022\037\012\033SI"
                + "GN_MODE_LEGACY_AMINO_JSON\020\177B/Z-github.com/cosmos/cosmos-sdk/types/tx/signi"
                + "ngb\006proto3"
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

    private Signing() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * How a transaction is signed; SIGN_MODE_DIRECT signs the SignDoc bytes.
     */
    public enum SignMode implements ProtocolMessageEnum {
        SIGN_MODE_UNSPECIFIED(0),
        SIGN_MODE_DIRECT(1),
        SIGN_MODE_TEXTUAL(2),
        SIGN_MODE_LEGACY_AMINO_JSON(127),
        UNRECOGNIZED(-1);

        private static final Internal.EnumLiteMap<SignMode> internalValueMap = new Internal.EnumLiteMap<SignMode>() {
            @Override
            public SignMode findValueByNumber(int number) {
                return SignMode.forNumber(number);
            }
        };
        private final int value;

        SignMode(int value) {
            this.value = value;
        }

        public static SignMode forNumber(int number) {
            for (SignMode e : values()) {
                if (e.value == number && e != UNRECOGNIZED) {
                    return e;
                }
            }
            return null;
        }

        public static Internal.EnumLiteMap<SignMode> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return Signing.getDescriptor().getEnumTypes().get(0);
        }
    }
}
