package com.ixronex.trezor.lib.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Outer class of the hardware wallet's messages.proto (proto2, no package). TronSignature and TronMessageSignature keep their fields as unknown fields.
 */
public final class TrezorMessage {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor successDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable successFieldAccessorTable;
    static final Descriptors.Descriptor failureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable failureFieldAccessorTable;
    static final Descriptors.Descriptor cancelDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable cancelFieldAccessorTable;
    static final Descriptors.Descriptor publicKeyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable publicKeyFieldAccessorTable;
    static final Descriptors.Descriptor featuresDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable featuresFieldAccessorTable;
    static final Descriptors.Descriptor pinMatrixRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable pinMatrixRequestFieldAccessorTable;
    static final Descriptors.Descriptor passphraseRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable passphraseRequestFieldAccessorTable;
    static final Descriptors.Descriptor messageSignatureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable messageSignatureFieldAccessorTable;
    static final Descriptors.Descriptor ethereumMessageSignatureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ethereumMessageSignatureFieldAccessorTable;
    static final Descriptors.Descriptor encryptMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable encryptMessageFieldAccessorTable;
    static final Descriptors.Descriptor encryptedMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable encryptedMessageFieldAccessorTable;
    static final Descriptors.Descriptor decryptMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable decryptMessageFieldAccessorTable;
    static final Descriptors.Descriptor decryptedMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable decryptedMessageFieldAccessorTable;
    static final Descriptors.Descriptor tronSignatureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tronSignatureFieldAccessorTable;
    static final Descriptors.Descriptor tronMessageSignatureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tronMessageSignatureFieldAccessorTable;
    static final Descriptors.Descriptor initializeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable initializeFieldAccessorTable;
    static final Descriptors.Descriptor wipeDeviceDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable wipeDeviceFieldAccessorTable;
    static final Descriptors.Descriptor getPublicKeyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable getPublicKeyFieldAccessorTable;
    static final Descriptors.Descriptor pinMatrixAckDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable pinMatrixAckFieldAccessorTable;
    static final Descriptors.Descriptor applySettingsDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable applySettingsFieldAccessorTable;
    static final Descriptors.Descriptor buttonRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable buttonRequestFieldAccessorTable;
    static final Descriptors.Descriptor buttonAckDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable buttonAckFieldAccessorTable;
    static final Descriptors.Descriptor getAddressDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable getAddressFieldAccessorTable;
    static final Descriptors.Descriptor addressDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable addressFieldAccessorTable;
    static final Descriptors.Descriptor signMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable signMessageFieldAccessorTable;
    static final Descriptors.Descriptor ethereumGetAddressDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ethereumGetAddressFieldAccessorTable;
    static final Descriptors.Descriptor ethereumAddressDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ethereumAddressFieldAccessorTable;
    static final Descriptors.Descriptor ethereumSignTxDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ethereumSignTxFieldAccessorTable;
    static final Descriptors.Descriptor ethereumTxRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ethereumTxRequestFieldAccessorTable;
    static final Descriptors.Descriptor ethereumSignMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ethereumSignMessageFieldAccessorTable;
    static final Descriptors.Descriptor resetDeviceDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable resetDeviceFieldAccessorTable;
    static final Descriptors.Descriptor recoveryDeviceDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable recoveryDeviceFieldAccessorTable;
    static final Descriptors.Descriptor wordRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable wordRequestFieldAccessorTable;
    static final Descriptors.Descriptor wordAckDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable wordAckFieldAccessorTable;
    static final Descriptors.Descriptor signTxDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable signTxFieldAccessorTable;
    static final Descriptors.Descriptor txRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable txRequestFieldAccessorTable;
    static final Descriptors.Descriptor txAckDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable txAckFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\012\016messages.proto\032\013types.proto\"\032\012\007Success"
                + "\022\017\012\007message\030\001 \001(\011\"6\012\007Failure\022\032\012\004code\030\001 \001"
                + "(\0162\014.FailureType\022\017\012\007message\030\002 \001(\011\"\010\012\006Can"
                + "cel\"4\012\011PublicKey\022\031\012\004node\030\001 \002(\0132\013.HDNodeT"
                + "ype\022\014\012\004xpub\030\002 \001(\011\"d\012\010Features\022\023\012\013initial"
                + "ized\030\014 \001(\010\022\025\012\015major_version\030\002 \001(\015\022\025\012\015mino"
                + "r_version\030\003 \001(\015\022\025\012\015patch_version\030\004 \001(\015\"7\012\020PinMatrixRequest\022#\012\004type\030\001"
                + " \001(\0162\025.PinMatrixRequestType\"\023\012\021Passphras"
                + "eRequest\"6\012\020MessageSignature\022\017\012\007address\030"
                + "\001 \001(\011\022\021\012\011signature\030\002 \001(\014\">\012\030EthereumMess"
                + "ageSignature\022\017\012\007address\030\001 \001(\014\022\021\012\011signatu"
                + "re\030\002 \001(\014\"m\012\016EncryptMessage\022\016\012\006pubkey\030\001 \001"
                + "(\014\022\017\012\007message\030\002 \001(\014\022\024\012\014display_only\030\003 \001("
                + "\010\022\021\012\011address_n\030\004 \003(\015\022\021\012\011coin_name\030\005 \001(\011\""
                + "@\012\020EncryptedMessage\022\015\012\005nonce\030\001 \001(\014\022\017\012\007me"
                + "ssage\030\002 \001(\014\022\014\012\004hmac\030\003 \001(\014\"Q\012\016DecryptMess"
                + "age\022\021\012\011address_n\030\001 \003(\015\022\015\012\005nonce\030\002 \001(\014\022\017\012"
                + "\007message\030\003 \001(\014\022\014\012\004hmac\030\004 \001(\014\"4\012\020Decrypte"
                + "dMessage\022\017\012\007message\030\001 \001(\014\022\017\012\007address\030\002 \001"
                + "(\011\"\017\012\015TronSignature\"\026\012\024TronMessageSignat"
                + "ure\"\014\012\012Initialize\"\014\012\012WipeDevice\"J\012\014GetPu"
                + "blicKey\022\021\012\011address_n\030\001 \003(\015\022\024\012\014show_displ"
                + "ay\030\003 \001(\010\022\021\012\011coin_name\030\004 \001(\011\"\033\012\014PinMatrix"
                + "Ack\022\013\012\003pin\030\001 \001(\011\"\036\012\015ApplySettings\022\015\012\005lab"
                + "el\030\002 \001(\011\"\017\012\015ButtonRequest\"\013\012\011ButtonAck\"o"
                + "\012\012GetAddress\022\021\012\011address_n\030\001 \003(\015\022\021\012\011coin_"
                + "name\030\002 \001(\011\022\024\012\014show_display\030\003 \001(\010\022%\012\013scri"
                + "pt_type\030\005 \001(\0162\020.InputScriptType\"\032\012\007Addre"
                + "ss\022\017\012\007address\030\001 \001(\011\"k\012\013SignMessage\022\021\012\011ad"
                + "dress_n\030\001 \003(\015\022\017\012\007message\030\002 \001(\014\022\021\012\011coin_n"
                + "ame\030\003 \001(\011\022%\012\013script_type\030\004 \001(\0162\020.InputSc"
                + "riptType\"=\012\022EthereumGetAddress\022\021\012\011addres"
                + "s_n\030\001 \003(\015\022\024\012\014show_display\030\002 \001(\010\"\"\012\017Ether"
                + "eumAddress\022\017\012\007address\030\001 \001(\014\"\266\001\012\016Ethereum"
                + "SignTx\022\021\012\011address_n\030\001 \003(\015\022\015\012\005nonce\030\002 \001(\014"
                + "\022\021\012\011gas_price\030\003 \001(\014\022\021\012\011gas_limit\030\004 \001(\014\022\012"
                + "\012\002to\030\005 \001(\014\022\015\012\005value\030\006 \001(\014\022\032\012\022data_initia"
                + "l_chunk\030\007 \001(\014\022\023\012\013data_length\030\010 \001(\015\022\020\012\010ch"
                + "ain_id\030\011 \001(\015\"g\012\021EthereumTxRequest\022\023\012\013dat"
                + "a_length\030\001 \001(\015\022\023\012\013signature_v\030\002 \001(\015\022\023\012\013s"
                + "ignature_r\030\003 \001(\014\022\023\012\013signature_s\030\004 \001(\014\"9\012"
                + "\023EthereumSignMessage\022\021\012\011address_n\030\001 \003(\015\022"
                + "\017\012\007message\030\002 \001(\014\"X\012\013ResetDevice\022\020\012\010stren"
                + "gth\030\002 \001(\015\022\026\012\016pin_protection\030\004 \001(\010\022\020\012\010lan"
                + "guage\030\005 \001(\011\022\015\012\005label\030\006 \001(\011\"n\012\016RecoveryDe"
                + "vice\022\022\012\012word_count\030\001 \001(\015\022\026\012\016pin_protecti"
                + "on\030\003 \001(\010\022\020\012\010language\030\004 \001(\011\022\015\012\005label\030\005 \001("
                + "\011\022\017\012\007dry_run\030\012 \001(\010\"-\012\013WordRequest\022\036\012\004typ"
                + "e\030\001 \001(\0162\020.WordRequestType\"\027\012\007WordAck\022\014\012\004"
                + "word\030\001 \001(\011\"{\012\006SignTx\022\025\012\015outputs_count\030\001 "
                + "\002(\015\022\024\012\014inputs_count\030\002 \002(\015\022\032\012\011coin_name\030\003"
                + " \001(\011:\007Bitcoin\022\022\012\007version\030\004 \001(\015:\0011\022\024\012\011loc"
                + "k_time\030\005 \001(\015:\0010\"\205\001\012\011TxRequest\022\"\012\014request"
                + "_type\030\001 \001(\0162\014.RequestType\022&\012\007details\030\002 \001"
                + "(\0132\025.TxRequestDetailsType\022,\012\012serialized\030"
                + "\003 \001(\0132\030.TxRequestSerializedType\"%\012\005TxAck"
                + "\022\034\012\002tx\030\001 \001(\0132\020.TransactionType*\252\010\012\013Messa"
                + "geType\022\027\012\023MessageType_Success\020\002\022\027\012\023Messa"
                + "geType_Failure\020\003\022\031\012\025MessageType_PublicKe"
                + "y\020\014\022\030\012\024MessageType_Features\020\021\022 \012\034Message"
                + "Type_PinMatrixRequest\020\022\022\026\012\022MessageType_C"
                + "ancel\020\024\022 \012\034MessageType_MessageSignature\020"
                + "(\022!\012\035MessageType_PassphraseRequest\020)\022\036\012\032"
                + "MessageType_EncryptMessage\0201\022 \012\034MessageT"
                + "ype_EncryptedMessage\0202\022\036\012\032MessageType_De"
                + "cryptMessage\0203\022 \012\034MessageType_DecryptedM"
                + "essage\0204\022(\012$MessageType_EthereumMessageS"
                + "ignature\020B\022\032\012\026MessageType_Initialize\020\000\022\032"
                + "\012\026MessageType_WipeDevice\020\005\022\034\012\030MessageTyp"
                + "e_GetPublicKey\020\013\022\034\012\030MessageType_PinMatri"
                + "xAck\020\023\022\035\012\031MessageType_ApplySettings\020\031\022\035\012"
                + "\031MessageType_ButtonRequest\020\032\022\031\012\025MessageT"
                + "ype_ButtonAck\020\033\022\032\012\026MessageType_GetAddres"
                + "s\020\035\022\027\012\023MessageType_Address\020\036\022\033\012\027MessageT"
                + "ype_SignMessage\020&\022\"\012\036MessageType_Ethereu"
                + "mGetAddress\0208\022\037\012\033MessageType_EthereumAdd"
                + "ress\0209\022\036\012\032MessageType_EthereumSignTx\020:\022!"
                + "\012\035MessageType_EthereumTxRequest\020;\022#\012\037Mes"
                + "sageType_EthereumSignMessage\020@\022\033\012\027Messag"
                + "eType_ResetDevice\020\016\022\036\012\032MessageType_Recov"
                + "eryDevice\020-\022\033\012\027MessageType_WordRequest\020."
                + "\022\027\012\023MessageType_WordAck\020/\022\026\012\022MessageType"
                + "_SignTx\020\017\022\031\012\025MessageType_TxRequest\020\025\022\025\012\021"
                + "MessageType_TxAck\020\026B0\012\037com.ixronex.trezo"
                + "r.lib.protobufB\015TrezorMessage"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {TrezorType.getDescriptor()},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });
        successDescriptor = descriptor.getMessageTypes().get(0);
        successFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(successDescriptor, new String[] {"Message"});
        failureDescriptor = descriptor.getMessageTypes().get(1);
        failureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(failureDescriptor, new String[] {"Code", "Message"});
        cancelDescriptor = descriptor.getMessageTypes().get(2);
        cancelFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cancelDescriptor, new String[] {});
        publicKeyDescriptor = descriptor.getMessageTypes().get(3);
        publicKeyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(publicKeyDescriptor, new String[] {"Node", "Xpub"});
        featuresDescriptor = descriptor.getMessageTypes().get(4);
        featuresFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(featuresDescriptor, new String[] {"Initialized", "MajorVersion", "MinorVersion", "PatchVersion"});
        pinMatrixRequestDescriptor = descriptor.getMessageTypes().get(5);
        pinMatrixRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pinMatrixRequestDescriptor, new String[] {"Type"});
        passphraseRequestDescriptor = descriptor.getMessageTypes().get(6);
        passphraseRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(passphraseRequestDescriptor, new String[] {});
        messageSignatureDescriptor = descriptor.getMessageTypes().get(7);
        messageSignatureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageSignatureDescriptor, new String[] {"Address", "Signature"});
        ethereumMessageSignatureDescriptor = descriptor.getMessageTypes().get(8);
        ethereumMessageSignatureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ethereumMessageSignatureDescriptor, new String[] {"Address", "Signature"});
        encryptMessageDescriptor = descriptor.getMessageTypes().get(9);
        encryptMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(encryptMessageDescriptor, new String[] {"Pubkey", "Message", "DisplayOnly", "AddressN", "CoinName"});
        encryptedMessageDescriptor = descriptor.getMessageTypes().get(10);
        encryptedMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(encryptedMessageDescriptor, new String[] {"Nonce", "Message", "Hmac"});
        decryptMessageDescriptor = descriptor.getMessageTypes().get(11);
        decryptMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(decryptMessageDescriptor, new String[] {"AddressN", "Nonce", "Message", "Hmac"});
        decryptedMessageDescriptor = descriptor.getMessageTypes().get(12);
        decryptedMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(decryptedMessageDescriptor, new String[] {"Message", "Address"});
        tronSignatureDescriptor = descriptor.getMessageTypes().get(13);
        tronSignatureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tronSignatureDescriptor, new String[] {});
        tronMessageSignatureDescriptor = descriptor.getMessageTypes().get(14);
        tronMessageSignatureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tronMessageSignatureDescriptor, new String[] {});
        initializeDescriptor = descriptor.getMessageTypes().get(15);
        initializeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(initializeDescriptor, new String[] {});
        wipeDeviceDescriptor = descriptor.getMessageTypes().get(16);
        wipeDeviceFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(wipeDeviceDescriptor, new String[] {});
        getPublicKeyDescriptor = descriptor.getMessageTypes().get(17);
        getPublicKeyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(getPublicKeyDescriptor, new String[] {"AddressN", "ShowDisplay", "CoinName"});
        pinMatrixAckDescriptor = descriptor.getMessageTypes().get(18);
        pinMatrixAckFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pinMatrixAckDescriptor, new String[] {"Pin"});
        applySettingsDescriptor = descriptor.getMessageTypes().get(19);
        applySettingsFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(applySettingsDescriptor, new String[] {"Label"});
        buttonRequestDescriptor = descriptor.getMessageTypes().get(20);
        buttonRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(buttonRequestDescriptor, new String[] {});
        buttonAckDescriptor = descriptor.getMessageTypes().get(21);
        buttonAckFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(buttonAckDescriptor, new String[] {});
        getAddressDescriptor = descriptor.getMessageTypes().get(22);
        getAddressFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(getAddressDescriptor, new String[] {"AddressN", "CoinName", "ShowDisplay", "ScriptType"});
        addressDescriptor = descriptor.getMessageTypes().get(23);
        addressFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(addressDescriptor, new String[] {"Address"});
        signMessageDescriptor = descriptor.getMessageTypes().get(24);
        signMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(signMessageDescriptor, new String[] {"AddressN", "Message", "CoinName", "ScriptType"});
        ethereumGetAddressDescriptor = descriptor.getMessageTypes().get(25);
        ethereumGetAddressFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ethereumGetAddressDescriptor, new String[] {"AddressN", "ShowDisplay"});
        ethereumAddressDescriptor = descriptor.getMessageTypes().get(26);
        ethereumAddressFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ethereumAddressDescriptor, new String[] {"Address"});
        ethereumSignTxDescriptor = descriptor.getMessageTypes().get(27);
        ethereumSignTxFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ethereumSignTxDescriptor, new String[] {"AddressN", "Nonce", "GasPrice", "GasLimit", "To", "Value", "DataInitialChunk", "DataLength", "ChainId"});
        ethereumTxRequestDescriptor = descriptor.getMessageTypes().get(28);
        ethereumTxRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ethereumTxRequestDescriptor, new String[] {"DataLength", "SignatureV", "SignatureR", "SignatureS"});
        ethereumSignMessageDescriptor = descriptor.getMessageTypes().get(29);
        ethereumSignMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ethereumSignMessageDescriptor, new String[] {"AddressN", "Message"});
        resetDeviceDescriptor = descriptor.getMessageTypes().get(30);
        resetDeviceFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(resetDeviceDescriptor, new String[] {"Strength", "PinProtection", "Language", "Label"});
        recoveryDeviceDescriptor = descriptor.getMessageTypes().get(31);
        recoveryDeviceFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(recoveryDeviceDescriptor, new String[] {"WordCount", "PinProtection", "Language", "Label", "DryRun"});
        wordRequestDescriptor = descriptor.getMessageTypes().get(32);
        wordRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(wordRequestDescriptor, new String[] {"Type"});
        wordAckDescriptor = descriptor.getMessageTypes().get(33);
        wordAckFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(wordAckDescriptor, new String[] {"Word"});
        signTxDescriptor = descriptor.getMessageTypes().get(34);
        signTxFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(signTxDescriptor, new String[] {"OutputsCount", "InputsCount", "CoinName", "Version", "LockTime"});
        txRequestDescriptor = descriptor.getMessageTypes().get(35);
        txRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(txRequestDescriptor, new String[] {"RequestType", "Details", "Serialized"});
        txAckDescriptor = descriptor.getMessageTypes().get(36);
        txAckFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(txAckDescriptor, new String[] {"Tx"});
    }

    private TrezorMessage() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Wire id of each message exchanged with the device.
     */
    public enum MessageType implements ProtocolMessageEnum {
        MessageType_Success(2),
        MessageType_Failure(3),
        MessageType_PublicKey(12),
        MessageType_Features(17),
        MessageType_PinMatrixRequest(18),
        MessageType_Cancel(20),
        MessageType_MessageSignature(40),
        MessageType_PassphraseRequest(41),
        MessageType_EncryptMessage(49),
        MessageType_EncryptedMessage(50),
        MessageType_DecryptMessage(51),
        MessageType_DecryptedMessage(52),
        MessageType_EthereumMessageSignature(66),
        MessageType_Initialize(0),
        MessageType_WipeDevice(5),
        MessageType_GetPublicKey(11),
        MessageType_PinMatrixAck(19),
        MessageType_ApplySettings(25),
        MessageType_ButtonRequest(26),
        MessageType_ButtonAck(27),
        MessageType_GetAddress(29),
        MessageType_Address(30),
        MessageType_SignMessage(38),
        MessageType_EthereumGetAddress(56),
        MessageType_EthereumAddress(57),
        MessageType_EthereumSignTx(58),
        MessageType_EthereumTxRequest(59),
        MessageType_EthereumSignMessage(64),
        MessageType_ResetDevice(14),
        MessageType_RecoveryDevice(45),
        MessageType_WordRequest(46),
        MessageType_WordAck(47),
        MessageType_SignTx(15),
        MessageType_TxRequest(21),
        MessageType_TxAck(22);

        private static final Internal.EnumLiteMap<MessageType> internalValueMap = new Internal.EnumLiteMap<MessageType>() {
            @Override
            public MessageType findValueByNumber(int number) {
                return MessageType.forNumber(number);
            }
        };
        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public static MessageType forNumber(int number) {
            for (MessageType e : values()) {
                if (e.value == number) {
                    return e;
                }
            }
            return null;
        }

        public static Internal.EnumLiteMap<MessageType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return TrezorMessage.getDescriptor().getEnumTypes().get(0);
        }
    }

    public static final class Success extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Success DEFAULT_INSTANCE = new Success();
        public static final Parser<Success> PARSER = new AbstractParser<Success>() {
            @Override
            public Success parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Success(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private String message_;
        private byte memoizedIsInitialized = -1;

        private Success(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Success() {
            this.message_ = "";
        }

        private Success(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.message_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.successDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.successFieldAccessorTable.ensureFieldAccessorsInitialized(Success.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public String getMessage() {
            return this.message_;
        }

        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeString(1, this.message_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeStringSize(1, this.message_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return super.equals(obj);
            }
            Success other = (Success) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getMessage().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Success parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Success parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Success prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Success getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Success> parser() {
            return PARSER;
        }

        @Override
        public Parser<Success> getParserForType() {
            return PARSER;
        }

        @Override
        public Success getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private String message_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.successFieldAccessorTable.ensureFieldAccessorsInitialized(Success.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.message_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.successDescriptor;
            }

            @Override
            public Success getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Success build() {
                Success result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Success buildPartial() {
                Success result = new Success(this);
                result.bitField0_ = this.bitField0_;
                result.message_ = this.message_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Success) {
                    return mergeFrom((Success) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Success other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Success parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Success) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setMessage(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.message_ = value;
                onChanged();
                return this;
            }

            public boolean hasMessage() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public String getMessage() {
                return this.message_;
            }

            public ByteString getMessageBytes() {
                return ByteString.copyFromUtf8(this.message_);
            }

            public Builder setMessageBytes(ByteString value) {
                return setMessage(value.toStringUtf8());
            }

            public Builder clearMessage() {
                this.bitField0_ &= ~0x1;
                this.message_ = "";
                onChanged();
                return this;
            }
        }
    }

    public static final class Failure extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Failure DEFAULT_INSTANCE = new Failure();
        public static final Parser<Failure> PARSER = new AbstractParser<Failure>() {
            @Override
            public Failure parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Failure(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int code_;
        private String message_;
        private byte memoizedIsInitialized = -1;

        private Failure(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Failure() {
            this.code_ = 1;
            this.message_ = "";
        }

        private Failure(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int value = input.readEnum();
                            if (TrezorType.FailureType.forNumber(value) == null) {
                                unknownFields.mergeVarintField(1, value);
                            } else {
                                this.bitField0_ |= 0x1;
                                this.code_ = value;
                            }
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.message_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.failureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.failureFieldAccessorTable.ensureFieldAccessorsInitialized(Failure.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasCode() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public TrezorType.FailureType getCode() {
            TrezorType.FailureType result = TrezorType.FailureType.forNumber(this.code_);
            return result == null ? TrezorType.FailureType.forNumber(1) : result;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public String getMessage() {
            return this.message_;
        }

        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeEnum(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeString(2, this.message_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeStringSize(2, this.message_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return super.equals(obj);
            }
            Failure other = (Failure) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasCode() == other.hasCode() && (!hasCode() || this.code_ == other.code_)
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.code_;
            hash = 37 * hash + 2;
            hash = 53 * hash + getMessage().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Failure parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Failure parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Failure prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Failure getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Failure> parser() {
            return PARSER;
        }

        @Override
        public Parser<Failure> getParserForType() {
            return PARSER;
        }

        @Override
        public Failure getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private int code_ = 1;
            private String message_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.failureFieldAccessorTable.ensureFieldAccessorsInitialized(Failure.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.code_ = 1;
                this.message_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.failureDescriptor;
            }

            @Override
            public Failure getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Failure build() {
                Failure result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Failure buildPartial() {
                Failure result = new Failure(this);
                result.bitField0_ = this.bitField0_;
                result.code_ = this.code_;
                result.message_ = this.message_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Failure) {
                    return mergeFrom((Failure) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Failure other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasCode()) {
                    this.code_ = other.code_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Failure parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Failure) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setCode(TrezorType.FailureType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.code_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder setMessage(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.message_ = value;
                onChanged();
                return this;
            }

            public boolean hasCode() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public TrezorType.FailureType getCode() {
                TrezorType.FailureType result = TrezorType.FailureType.forNumber(this.code_);
                return result == null ? TrezorType.FailureType.forNumber(1) : result;
            }

            public Builder clearCode() {
                this.bitField0_ &= ~0x1;
                this.code_ = 1;
                onChanged();
                return this;
            }

            public boolean hasMessage() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public String getMessage() {
                return this.message_;
            }

            public ByteString getMessageBytes() {
                return ByteString.copyFromUtf8(this.message_);
            }

            public Builder setMessageBytes(ByteString value) {
                return setMessage(value.toStringUtf8());
            }

            public Builder clearMessage() {
                this.bitField0_ &= ~0x2;
                this.message_ = "";
                onChanged();
                return this;
            }
        }
    }

    public static final class Cancel extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Cancel DEFAULT_INSTANCE = new Cancel();
        public static final Parser<Cancel> PARSER = new AbstractParser<Cancel>() {
            @Override
            public Cancel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Cancel(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized = -1;

        private Cancel(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Cancel() {

        }

        private Cancel(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;

                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.cancelDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.cancelFieldAccessorTable.ensureFieldAccessorsInitialized(Cancel.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Cancel)) {
                return super.equals(obj);
            }
            Cancel other = (Cancel) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Cancel parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Cancel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Cancel prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Cancel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Cancel> parser() {
            return PARSER;
        }

        @Override
        public Parser<Cancel> getParserForType() {
            return PARSER;
        }

        @Override
        public Cancel getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;


            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.cancelFieldAccessorTable.ensureFieldAccessorsInitialized(Cancel.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.cancelDescriptor;
            }

            @Override
            public Cancel getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Cancel build() {
                Cancel result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Cancel buildPartial() {
                Cancel result = new Cancel(this);
                result.bitField0_ = this.bitField0_;

                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Cancel) {
                    return mergeFrom((Cancel) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Cancel other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }

                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Cancel parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Cancel) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }
        }
    }

    public static final class PublicKey extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PublicKey DEFAULT_INSTANCE = new PublicKey();
        public static final Parser<PublicKey> PARSER = new AbstractParser<PublicKey>() {
            @Override
            public PublicKey parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PublicKey(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private TrezorType.HDNodeType node_;
        private String xpub_;
        private byte memoizedIsInitialized = -1;

        private PublicKey(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PublicKey() {
            this.node_ = null;
            this.xpub_ = "";
        }

        private PublicKey(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            TrezorType.HDNodeType parsed = input.readMessage(TrezorType.HDNodeType.PARSER, extensionRegistry);
                            this.node_ = this.node_ == null ? parsed : this.node_.toBuilder().mergeFrom(parsed).buildPartial();
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.xpub_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.publicKeyDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.publicKeyFieldAccessorTable.ensureFieldAccessorsInitialized(PublicKey.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasNode() {
            return this.node_ != null;
        }

        public TrezorType.HDNodeType getNode() {
            return this.node_ == null ? TrezorType.HDNodeType.getDefaultInstance() : this.node_;
        }

        public boolean hasXpub() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public String getXpub() {
            return this.xpub_;
        }

        public ByteString getXpubBytes() {
            return ByteString.copyFromUtf8(this.xpub_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            if (!hasNode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasNode() && !getNode().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.node_ != null) {
                output.writeMessage(1, getNode());
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeString(2, this.xpub_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.node_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getNode());
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeStringSize(2, this.xpub_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PublicKey)) {
                return super.equals(obj);
            }
            PublicKey other = (PublicKey) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasNode() == other.hasNode() && (!hasNode() || getNode().equals(other.getNode()))
                    && hasXpub() == other.hasXpub() && (!hasXpub() || getXpub().equals(other.getXpub()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getNode().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getXpub().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PublicKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PublicKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PublicKey prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PublicKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PublicKey> parser() {
            return PARSER;
        }

        @Override
        public Parser<PublicKey> getParserForType() {
            return PARSER;
        }

        @Override
        public PublicKey getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private TrezorType.HDNodeType node_ = null;
            private SingleFieldBuilderV3<TrezorType.HDNodeType, TrezorType.HDNodeType.Builder, TrezorType.HDNodeTypeOrBuilder> nodeBuilder_;
            private String xpub_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.publicKeyFieldAccessorTable.ensureFieldAccessorsInitialized(PublicKey.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.node_ = null;
                this.nodeBuilder_ = null;
                this.xpub_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.publicKeyDescriptor;
            }

            @Override
            public PublicKey getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public PublicKey build() {
                PublicKey result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PublicKey buildPartial() {
                PublicKey result = new PublicKey(this);
                result.bitField0_ = this.bitField0_;
                result.node_ = this.nodeBuilder_ == null ? this.node_ : this.nodeBuilder_.build();
                result.xpub_ = this.xpub_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PublicKey) {
                    return mergeFrom((PublicKey) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PublicKey other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasNode()) {
                    setNode(hasNode() ? getNode().toBuilder().mergeFrom(other.node_).buildPartial() : other.node_);
                }
                if (other.hasXpub()) {
                    this.xpub_ = other.xpub_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PublicKey parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (PublicKey) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setNode(TrezorType.HDNodeType value) {
                Objects.requireNonNull(value);
                if (this.nodeBuilder_ == null) {
                    this.node_ = value;
                    onChanged();
                } else {
                    this.nodeBuilder_.setMessage(value);
                }
                return this;
            }

            public boolean hasNode() {
                return this.nodeBuilder_ != null || this.node_ != null;
            }

            public TrezorType.HDNodeType getNode() {
                if (this.nodeBuilder_ != null) {
                    return this.nodeBuilder_.getMessage();
                }
                return this.node_ == null ? TrezorType.HDNodeType.getDefaultInstance() : this.node_;
            }

            /**
             * The node moves into a nested builder on first use; later reads and writes go through it.
             */
            public TrezorType.HDNodeType.Builder getNodeBuilder() {
                if (this.nodeBuilder_ == null) {
                    this.nodeBuilder_ = new SingleFieldBuilderV3<>(getNode(), getParentForChildren(), isClean());
                    this.node_ = null;
                }
                onChanged();
                return this.nodeBuilder_.getBuilder();
            }

            public Builder clearNode() {
                this.node_ = null;
                this.nodeBuilder_ = null;
                onChanged();
                return this;
            }

            public Builder setXpub(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.xpub_ = value;
                onChanged();
                return this;
            }

            public boolean hasXpub() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public String getXpub() {
                return this.xpub_;
            }

            public ByteString getXpubBytes() {
                return ByteString.copyFromUtf8(this.xpub_);
            }

            public Builder setXpubBytes(ByteString value) {
                return setXpub(value.toStringUtf8());
            }

            public Builder clearXpub() {
                this.bitField0_ &= ~0x2;
                this.xpub_ = "";
                onChanged();
                return this;
            }
        }
    }

    public static final class Features extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Features DEFAULT_INSTANCE = new Features();
        public static final Parser<Features> PARSER = new AbstractParser<Features>() {
            @Override
            public Features parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Features(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private boolean initialized_;
        private int majorVersion_;
        private int minorVersion_;
        private int patchVersion_;
        private byte memoizedIsInitialized = -1;

        private Features(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Features() {
            this.initialized_ = false;
        }

        private Features(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 96:
                            this.bitField0_ |= 0x1;
                            this.initialized_ = input.readBool();
                            break;
                        case 16:
                            this.bitField0_ |= 0x2;
                            this.majorVersion_ = input.readUInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 0x4;
                            this.minorVersion_ = input.readUInt32();
                            break;
                        case 32:
                            this.bitField0_ |= 0x8;
                            this.patchVersion_ = input.readUInt32();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.featuresDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.featuresFieldAccessorTable.ensureFieldAccessorsInitialized(Features.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasInitialized() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public boolean getInitialized() {
            return this.initialized_;
        }

        public boolean hasMajorVersion() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public int getMajorVersion() {
            return this.majorVersion_;
        }

        public boolean hasMinorVersion() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public int getMinorVersion() {
            return this.minorVersion_;
        }

        public boolean hasPatchVersion() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public int getPatchVersion() {
            return this.patchVersion_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBool(12, this.initialized_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeUInt32(2, this.majorVersion_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeUInt32(3, this.minorVersion_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeUInt32(4, this.patchVersion_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeBoolSize(12, this.initialized_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.majorVersion_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeUInt32Size(3, this.minorVersion_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.patchVersion_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Features)) {
                return super.equals(obj);
            }
            Features other = (Features) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasInitialized() == other.hasInitialized() && (!hasInitialized() || this.initialized_ == other.initialized_)
                    && hasMajorVersion() == other.hasMajorVersion() && (!hasMajorVersion() || this.majorVersion_ == other.majorVersion_)
                    && hasMinorVersion() == other.hasMinorVersion() && (!hasMinorVersion() || this.minorVersion_ == other.minorVersion_)
                    && hasPatchVersion() == other.hasPatchVersion() && (!hasPatchVersion() || this.patchVersion_ == other.patchVersion_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 12;
            hash = 53 * hash + Internal.hashBoolean(this.initialized_);
            hash = 53 * (37 * hash + 2) + this.majorVersion_;
            hash = 53 * (37 * hash + 3) + this.minorVersion_;
            hash = 53 * (37 * hash + 4) + this.patchVersion_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Features parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Features parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Features prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Features getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Features> parser() {
            return PARSER;
        }

        @Override
        public Parser<Features> getParserForType() {
            return PARSER;
        }

        @Override
        public Features getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private boolean initialized_ = false;
            private int majorVersion_;
            private int minorVersion_;
            private int patchVersion_;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.featuresFieldAccessorTable.ensureFieldAccessorsInitialized(Features.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.initialized_ = false;
                this.majorVersion_ = 0;
                this.minorVersion_ = 0;
                this.patchVersion_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.featuresDescriptor;
            }

            @Override
            public Features getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Features build() {
                Features result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Features buildPartial() {
                Features result = new Features(this);
                result.bitField0_ = this.bitField0_;
                result.initialized_ = this.initialized_;
                result.majorVersion_ = this.majorVersion_;
                result.minorVersion_ = this.minorVersion_;
                result.patchVersion_ = this.patchVersion_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Features) {
                    return mergeFrom((Features) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Features other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasInitialized()) {
                    this.initialized_ = other.initialized_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasMajorVersion()) {
                    setMajorVersion(other.getMajorVersion());
                }
                if (other.hasMinorVersion()) {
                    setMinorVersion(other.getMinorVersion());
                }
                if (other.hasPatchVersion()) {
                    setPatchVersion(other.getPatchVersion());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Features parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Features) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setInitialized(boolean value) {
                this.bitField0_ |= 0x1;
                this.initialized_ = value;
                onChanged();
                return this;
            }

            public boolean hasInitialized() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public boolean getInitialized() {
                return this.initialized_;
            }

            public Builder clearInitialized() {
                this.bitField0_ &= ~0x1;
                this.initialized_ = false;
                onChanged();
                return this;
            }

            public Builder setMajorVersion(int value) {
                this.bitField0_ |= 0x2;
                this.majorVersion_ = value;
                onChanged();
                return this;
            }

            public boolean hasMajorVersion() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public int getMajorVersion() {
                return this.majorVersion_;
            }

            public Builder clearMajorVersion() {
                this.bitField0_ &= ~0x2;
                this.majorVersion_ = 0;
                onChanged();
                return this;
            }

            public Builder setMinorVersion(int value) {
                this.bitField0_ |= 0x4;
                this.minorVersion_ = value;
                onChanged();
                return this;
            }

            public boolean hasMinorVersion() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public int getMinorVersion() {
                return this.minorVersion_;
            }

            public Builder clearMinorVersion() {
                this.bitField0_ &= ~0x4;
                this.minorVersion_ = 0;
                onChanged();
                return this;
            }

            public Builder setPatchVersion(int value) {
                this.bitField0_ |= 0x8;
                this.patchVersion_ = value;
                onChanged();
                return this;
            }

            public boolean hasPatchVersion() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public int getPatchVersion() {
                return this.patchVersion_;
            }

            public Builder clearPatchVersion() {
                this.bitField0_ &= ~0x8;
                this.patchVersion_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public static final class PinMatrixRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PinMatrixRequest DEFAULT_INSTANCE = new PinMatrixRequest();
        public static final Parser<PinMatrixRequest> PARSER = new AbstractParser<PinMatrixRequest>() {
            @Override
            public PinMatrixRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PinMatrixRequest(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int type_;
        private byte memoizedIsInitialized = -1;

        private PinMatrixRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PinMatrixRequest() {
            this.type_ = 1;
        }

        private PinMatrixRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int value = input.readEnum();
                            if (TrezorType.PinMatrixRequestType.forNumber(value) == null) {
                                unknownFields.mergeVarintField(1, value);
                            } else {
                                this.bitField0_ |= 0x1;
                                this.type_ = value;
                            }
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.pinMatrixRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.pinMatrixRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PinMatrixRequest.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasType() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public TrezorType.PinMatrixRequestType getType() {
            TrezorType.PinMatrixRequestType result = TrezorType.PinMatrixRequestType.forNumber(this.type_);
            return result == null ? TrezorType.PinMatrixRequestType.forNumber(1) : result;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeEnum(1, this.type_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.type_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PinMatrixRequest)) {
                return super.equals(obj);
            }
            PinMatrixRequest other = (PinMatrixRequest) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasType() == other.hasType() && (!hasType() || this.type_ == other.type_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.type_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PinMatrixRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PinMatrixRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PinMatrixRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PinMatrixRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PinMatrixRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<PinMatrixRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public PinMatrixRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private int type_ = 1;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.pinMatrixRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PinMatrixRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.type_ = 1;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.pinMatrixRequestDescriptor;
            }

            @Override
            public PinMatrixRequest getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public PinMatrixRequest build() {
                PinMatrixRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PinMatrixRequest buildPartial() {
                PinMatrixRequest result = new PinMatrixRequest(this);
                result.bitField0_ = this.bitField0_;
                result.type_ = this.type_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PinMatrixRequest) {
                    return mergeFrom((PinMatrixRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PinMatrixRequest other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasType()) {
                    this.type_ = other.type_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PinMatrixRequest parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (PinMatrixRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setType(TrezorType.PinMatrixRequestType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.type_ = value.getNumber();
                onChanged();
                return this;
            }

            public boolean hasType() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public TrezorType.PinMatrixRequestType getType() {
                TrezorType.PinMatrixRequestType result = TrezorType.PinMatrixRequestType.forNumber(this.type_);
                return result == null ? TrezorType.PinMatrixRequestType.forNumber(1) : result;
            }

            public Builder clearType() {
                this.bitField0_ &= ~0x1;
                this.type_ = 1;
                onChanged();
                return this;
            }
        }
    }

    public static final class PassphraseRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PassphraseRequest DEFAULT_INSTANCE = new PassphraseRequest();
        public static final Parser<PassphraseRequest> PARSER = new AbstractParser<PassphraseRequest>() {
            @Override
            public PassphraseRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PassphraseRequest(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized = -1;

        private PassphraseRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PassphraseRequest() {

        }

        private PassphraseRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;

                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.passphraseRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.passphraseRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PassphraseRequest.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PassphraseRequest)) {
                return super.equals(obj);
            }
            PassphraseRequest other = (PassphraseRequest) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PassphraseRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PassphraseRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PassphraseRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PassphraseRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PassphraseRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<PassphraseRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public PassphraseRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;


            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.passphraseRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PassphraseRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.passphraseRequestDescriptor;
            }

            @Override
            public PassphraseRequest getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public PassphraseRequest build() {
                PassphraseRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PassphraseRequest buildPartial() {
                PassphraseRequest result = new PassphraseRequest(this);
                result.bitField0_ = this.bitField0_;

                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PassphraseRequest) {
                    return mergeFrom((PassphraseRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PassphraseRequest other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }

                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PassphraseRequest parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (PassphraseRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }
        }
    }

    public static final class MessageSignature extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final MessageSignature DEFAULT_INSTANCE = new MessageSignature();
        public static final Parser<MessageSignature> PARSER = new AbstractParser<MessageSignature>() {
            @Override
            public MessageSignature parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MessageSignature(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private String address_;
        private ByteString signature_;
        private byte memoizedIsInitialized = -1;

        private MessageSignature(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MessageSignature() {
            this.address_ = "";
            this.signature_ = ByteString.EMPTY;
        }

        private MessageSignature(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.address_ = input.readString();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.signature_ = input.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.messageSignatureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.messageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(MessageSignature.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAddress() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public String getAddress() {
            return this.address_;
        }

        public boolean hasSignature() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getSignature() {
            return this.signature_;
        }

        public ByteString getAddressBytes() {
            return ByteString.copyFromUtf8(this.address_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeString(1, this.address_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.signature_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeStringSize(1, this.address_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.signature_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MessageSignature)) {
                return super.equals(obj);
            }
            MessageSignature other = (MessageSignature) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasAddress() == other.hasAddress() && (!hasAddress() || getAddress().equals(other.getAddress()))
                    && hasSignature() == other.hasSignature() && (!hasSignature() || getSignature().equals(other.getSignature()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getAddress().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getSignature().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static MessageSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MessageSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MessageSignature prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static MessageSignature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageSignature> parser() {
            return PARSER;
        }

        @Override
        public Parser<MessageSignature> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageSignature getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private String address_ = "";
            private ByteString signature_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.messageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(MessageSignature.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.address_ = "";
                this.signature_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.messageSignatureDescriptor;
            }

            @Override
            public MessageSignature getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageSignature build() {
                MessageSignature result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageSignature buildPartial() {
                MessageSignature result = new MessageSignature(this);
                result.bitField0_ = this.bitField0_;
                result.address_ = this.address_;
                result.signature_ = this.signature_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MessageSignature) {
                    return mergeFrom((MessageSignature) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(MessageSignature other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasAddress()) {
                    this.address_ = other.address_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasSignature()) {
                    this.signature_ = other.signature_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MessageSignature parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (MessageSignature) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setAddress(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.address_ = value;
                onChanged();
                return this;
            }

            public Builder setSignature(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.signature_ = value;
                onChanged();
                return this;
            }

            public boolean hasAddress() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public String getAddress() {
                return this.address_;
            }

            public ByteString getAddressBytes() {
                return ByteString.copyFromUtf8(this.address_);
            }

            public Builder setAddressBytes(ByteString value) {
                return setAddress(value.toStringUtf8());
            }

            public Builder clearAddress() {
                this.bitField0_ &= ~0x1;
                this.address_ = "";
                onChanged();
                return this;
            }

            public boolean hasSignature() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public ByteString getSignature() {
                return this.signature_;
            }

            public Builder clearSignature() {
                this.bitField0_ &= ~0x2;
                this.signature_ = ByteString.EMPTY;
                onChanged();
                return this;
            }
        }
    }

    public static final class EthereumMessageSignature extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EthereumMessageSignature DEFAULT_INSTANCE = new EthereumMessageSignature();
        public static final Parser<EthereumMessageSignature> PARSER = new AbstractParser<EthereumMessageSignature>() {
            @Override
            public EthereumMessageSignature parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EthereumMessageSignature(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString address_;
        private ByteString signature_;
        private byte memoizedIsInitialized = -1;

        private EthereumMessageSignature(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EthereumMessageSignature() {
            this.address_ = ByteString.EMPTY;
            this.signature_ = ByteString.EMPTY;
        }

        private EthereumMessageSignature(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.address_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.signature_ = input.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.ethereumMessageSignatureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.ethereumMessageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumMessageSignature.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAddress() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getAddress() {
            return this.address_;
        }

        public boolean hasSignature() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getSignature() {
            return this.signature_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.address_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.signature_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeBytesSize(1, this.address_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.signature_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EthereumMessageSignature)) {
                return super.equals(obj);
            }
            EthereumMessageSignature other = (EthereumMessageSignature) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasAddress() == other.hasAddress() && (!hasAddress() || getAddress().equals(other.getAddress()))
                    && hasSignature() == other.hasSignature() && (!hasSignature() || getSignature().equals(other.getSignature()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getAddress().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getSignature().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EthereumMessageSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EthereumMessageSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EthereumMessageSignature prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static EthereumMessageSignature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EthereumMessageSignature> parser() {
            return PARSER;
        }

        @Override
        public Parser<EthereumMessageSignature> getParserForType() {
            return PARSER;
        }

        @Override
        public EthereumMessageSignature getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString address_ = ByteString.EMPTY;
            private ByteString signature_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.ethereumMessageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumMessageSignature.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.address_ = ByteString.EMPTY;
                this.signature_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.ethereumMessageSignatureDescriptor;
            }

            @Override
            public EthereumMessageSignature getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EthereumMessageSignature build() {
                EthereumMessageSignature result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EthereumMessageSignature buildPartial() {
                EthereumMessageSignature result = new EthereumMessageSignature(this);
                result.bitField0_ = this.bitField0_;
                result.address_ = this.address_;
                result.signature_ = this.signature_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EthereumMessageSignature) {
                    return mergeFrom((EthereumMessageSignature) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EthereumMessageSignature other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasAddress()) {
                    this.address_ = other.address_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasSignature()) {
                    this.signature_ = other.signature_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EthereumMessageSignature parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EthereumMessageSignature) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setAddress(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.address_ = value;
                onChanged();
                return this;
            }

            public Builder setSignature(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.signature_ = value;
                onChanged();
                return this;
            }

            public boolean hasAddress() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public ByteString getAddress() {
                return this.address_;
            }

            public Builder clearAddress() {
                this.bitField0_ &= ~0x1;
                this.address_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public boolean hasSignature() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public ByteString getSignature() {
                return this.signature_;
            }

            public Builder clearSignature() {
                this.bitField0_ &= ~0x2;
                this.signature_ = ByteString.EMPTY;
                onChanged();
                return this;
            }
        }
    }

    public static final class EncryptMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EncryptMessage DEFAULT_INSTANCE = new EncryptMessage();
        public static final Parser<EncryptMessage> PARSER = new AbstractParser<EncryptMessage>() {
            @Override
            public EncryptMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EncryptMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString pubkey_;
        private ByteString message_;
        private boolean displayOnly_;
        private List<Integer> addressN_;
        private String coinName_;
        private byte memoizedIsInitialized = -1;

        private EncryptMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EncryptMessage() {
            this.pubkey_ = ByteString.EMPTY;
            this.message_ = ByteString.EMPTY;
            this.displayOnly_ = false;
            this.addressN_ = Collections.emptyList();
            this.coinName_ = "";
        }

        private EncryptMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.pubkey_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.message_ = input.readBytes();
                            break;
                        case 24:
                            this.bitField0_ |= 0x4;
                            this.displayOnly_ = input.readBool();
                            break;
                        case 32:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 34: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 42:
                            this.bitField0_ |= 0x10;
                            this.coinName_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.encryptMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.encryptMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EncryptMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasPubkey() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getPubkey() {
            return this.pubkey_;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasDisplayOnly() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public boolean getDisplayOnly() {
            return this.displayOnly_;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public boolean hasCoinName() {
            return (this.bitField0_ & 0x10) != 0;
        }

        public String getCoinName() {
            return this.coinName_;
        }

        public int getAddressN(int index) {
            return this.addressN_.get(index);
        }

        public ByteString getCoinNameBytes() {
            return ByteString.copyFromUtf8(this.coinName_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.pubkey_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBool(3, this.displayOnly_);
            }
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(4, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x10) != 0) {
                output.writeString(5, this.coinName_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeBytesSize(1, this.pubkey_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBoolSize(3, this.displayOnly_);
            }
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(4, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x10) != 0) {
                size += CodedOutputStream.computeStringSize(5, this.coinName_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EncryptMessage)) {
                return super.equals(obj);
            }
            EncryptMessage other = (EncryptMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasPubkey() == other.hasPubkey() && (!hasPubkey() || getPubkey().equals(other.getPubkey()))
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasDisplayOnly() == other.hasDisplayOnly() && (!hasDisplayOnly() || this.displayOnly_ == other.displayOnly_)
                    && this.addressN_.equals(other.addressN_)
                    && hasCoinName() == other.hasCoinName() && (!hasCoinName() || getCoinName().equals(other.getCoinName()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getPubkey().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashBoolean(this.displayOnly_);
            hash = 37 * hash + 4;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + getCoinName().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EncryptMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EncryptMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EncryptMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static EncryptMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EncryptMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<EncryptMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public EncryptMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString pubkey_ = ByteString.EMPTY;
            private ByteString message_ = ByteString.EMPTY;
            private boolean displayOnly_ = false;
            private List<Integer> addressN_ = new ArrayList<>();
            private String coinName_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.encryptMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EncryptMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.pubkey_ = ByteString.EMPTY;
                this.message_ = ByteString.EMPTY;
                this.displayOnly_ = false;
                this.addressN_ = new ArrayList<>();
                this.coinName_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.encryptMessageDescriptor;
            }

            @Override
            public EncryptMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EncryptMessage build() {
                EncryptMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EncryptMessage buildPartial() {
                EncryptMessage result = new EncryptMessage(this);
                result.bitField0_ = this.bitField0_;
                result.pubkey_ = this.pubkey_;
                result.message_ = this.message_;
                result.displayOnly_ = this.displayOnly_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.coinName_ = this.coinName_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EncryptMessage) {
                    return mergeFrom((EncryptMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EncryptMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasPubkey()) {
                    this.pubkey_ = other.pubkey_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasDisplayOnly()) {
                    this.displayOnly_ = other.displayOnly_;
                    this.bitField0_ |= 0x4;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasCoinName()) {
                    this.coinName_ = other.coinName_;
                    this.bitField0_ |= 0x10;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EncryptMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EncryptMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setPubkey(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.pubkey_ = value;
                onChanged();
                return this;
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setDisplayOnly(boolean value) {
                this.bitField0_ |= 0x4;
                this.displayOnly_ = value;
                onChanged();
                return this;
            }

            public Builder addAddressN(int value) {
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder setCoinName(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x10;
                this.coinName_ = value;
                onChanged();
                return this;
            }

            public boolean hasPubkey() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public ByteString getPubkey() {
                return this.pubkey_;
            }

            public Builder clearPubkey() {
                this.bitField0_ &= ~0x1;
                this.pubkey_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public boolean hasMessage() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public ByteString getMessage() {
                return this.message_;
            }

            public Builder clearMessage() {
                this.bitField0_ &= ~0x2;
                this.message_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public boolean hasDisplayOnly() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public boolean getDisplayOnly() {
                return this.displayOnly_;
            }

            public Builder clearDisplayOnly() {
                this.bitField0_ &= ~0x4;
                this.displayOnly_ = false;
                onChanged();
                return this;
            }

            public List<Integer> getAddressNList() {
                return this.addressN_;
            }

            public int getAddressNCount() {
                return this.addressN_.size();
            }

            public int getAddressN(int index) {
                return this.addressN_.get(index);
            }

            public Builder setAddressN(int index, int value) {
                this.addressN_.set(index, value);
                onChanged();
                return this;
            }

            public Builder clearAddressN() {
                this.addressN_ = new ArrayList<>();
                onChanged();
                return this;
            }

            public boolean hasCoinName() {
                return (this.bitField0_ & 0x10) != 0;
            }

            public String getCoinName() {
                return this.coinName_;
            }

            public ByteString getCoinNameBytes() {
                return ByteString.copyFromUtf8(this.coinName_);
            }

            public Builder setCoinNameBytes(ByteString value) {
                return setCoinName(value.toStringUtf8());
            }

            public Builder clearCoinName() {
                this.bitField0_ &= ~0x10;
                this.coinName_ = "";
                onChanged();
                return this;
            }
        }
    }

    public static final class EncryptedMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EncryptedMessage DEFAULT_INSTANCE = new EncryptedMessage();
        public static final Parser<EncryptedMessage> PARSER = new AbstractParser<EncryptedMessage>() {
            @Override
            public EncryptedMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EncryptedMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString nonce_;
        private ByteString message_;
        private ByteString hmac_;
        private byte memoizedIsInitialized = -1;

        private EncryptedMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EncryptedMessage() {
            this.nonce_ = ByteString.EMPTY;
            this.message_ = ByteString.EMPTY;
            this.hmac_ = ByteString.EMPTY;
        }

        private EncryptedMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.nonce_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.message_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 0x4;
                            this.hmac_ = input.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.encryptedMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.encryptedMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EncryptedMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasNonce() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getNonce() {
            return this.nonce_;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasHmac() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public ByteString getHmac() {
            return this.hmac_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.nonce_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBytes(3, this.hmac_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeBytesSize(1, this.nonce_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBytesSize(3, this.hmac_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EncryptedMessage)) {
                return super.equals(obj);
            }
            EncryptedMessage other = (EncryptedMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasNonce() == other.hasNonce() && (!hasNonce() || getNonce().equals(other.getNonce()))
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasHmac() == other.hasHmac() && (!hasHmac() || getHmac().equals(other.getHmac()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getNonce().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getHmac().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EncryptedMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EncryptedMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EncryptedMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static EncryptedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EncryptedMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<EncryptedMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public EncryptedMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString nonce_ = ByteString.EMPTY;
            private ByteString message_ = ByteString.EMPTY;
            private ByteString hmac_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.encryptedMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EncryptedMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.nonce_ = ByteString.EMPTY;
                this.message_ = ByteString.EMPTY;
                this.hmac_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.encryptedMessageDescriptor;
            }

            @Override
            public EncryptedMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EncryptedMessage build() {
                EncryptedMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EncryptedMessage buildPartial() {
                EncryptedMessage result = new EncryptedMessage(this);
                result.bitField0_ = this.bitField0_;
                result.nonce_ = this.nonce_;
                result.message_ = this.message_;
                result.hmac_ = this.hmac_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EncryptedMessage) {
                    return mergeFrom((EncryptedMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EncryptedMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasNonce()) {
                    this.nonce_ = other.nonce_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasHmac()) {
                    this.hmac_ = other.hmac_;
                    this.bitField0_ |= 0x4;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EncryptedMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EncryptedMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setNonce(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.nonce_ = value;
                onChanged();
                return this;
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setHmac(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.hmac_ = value;
                onChanged();
                return this;
            }

            public boolean hasNonce() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public ByteString getNonce() {
                return this.nonce_;
            }

            public Builder clearNonce() {
                this.bitField0_ &= ~0x1;
                this.nonce_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public boolean hasMessage() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public ByteString getMessage() {
                return this.message_;
            }

            public Builder clearMessage() {
                this.bitField0_ &= ~0x2;
                this.message_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public boolean hasHmac() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public ByteString getHmac() {
                return this.hmac_;
            }

            public Builder clearHmac() {
                this.bitField0_ &= ~0x4;
                this.hmac_ = ByteString.EMPTY;
                onChanged();
                return this;
            }
        }
    }

    public static final class DecryptMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final DecryptMessage DEFAULT_INSTANCE = new DecryptMessage();
        public static final Parser<DecryptMessage> PARSER = new AbstractParser<DecryptMessage>() {
            @Override
            public DecryptMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DecryptMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private List<Integer> addressN_;
        private ByteString nonce_;
        private ByteString message_;
        private ByteString hmac_;
        private byte memoizedIsInitialized = -1;

        private DecryptMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DecryptMessage() {
            this.addressN_ = Collections.emptyList();
            this.nonce_ = ByteString.EMPTY;
            this.message_ = ByteString.EMPTY;
            this.hmac_ = ByteString.EMPTY;
        }

        private DecryptMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.nonce_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 0x4;
                            this.message_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 0x8;
                            this.hmac_ = input.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.decryptMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.decryptMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DecryptMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public boolean hasNonce() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getNonce() {
            return this.nonce_;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasHmac() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public ByteString getHmac() {
            return this.hmac_;
        }

        public int getAddressN(int index) {
            return this.addressN_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.nonce_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBytes(3, this.message_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeBytes(4, this.hmac_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.nonce_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBytesSize(3, this.message_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeBytesSize(4, this.hmac_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DecryptMessage)) {
                return super.equals(obj);
            }
            DecryptMessage other = (DecryptMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.addressN_.equals(other.addressN_)
                    && hasNonce() == other.hasNonce() && (!hasNonce() || getNonce().equals(other.getNonce()))
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasHmac() == other.hasHmac() && (!hasHmac() || getHmac().equals(other.getHmac()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getNonce().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + getHmac().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static DecryptMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DecryptMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DecryptMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static DecryptMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DecryptMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<DecryptMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public DecryptMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private List<Integer> addressN_ = new ArrayList<>();
            private ByteString nonce_ = ByteString.EMPTY;
            private ByteString message_ = ByteString.EMPTY;
            private ByteString hmac_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.decryptMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DecryptMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.addressN_ = new ArrayList<>();
                this.nonce_ = ByteString.EMPTY;
                this.message_ = ByteString.EMPTY;
                this.hmac_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.decryptMessageDescriptor;
            }

            @Override
            public DecryptMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public DecryptMessage build() {
                DecryptMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DecryptMessage buildPartial() {
                DecryptMessage result = new DecryptMessage(this);
                result.bitField0_ = this.bitField0_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.nonce_ = this.nonce_;
                result.message_ = this.message_;
                result.hmac_ = this.hmac_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DecryptMessage) {
                    return mergeFrom((DecryptMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DecryptMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasNonce()) {
                    this.nonce_ = other.nonce_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasHmac()) {
                    this.hmac_ = other.hmac_;
                    this.bitField0_ |= 0x8;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DecryptMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (DecryptMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder addAddressN(int value) {
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder setNonce(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.nonce_ = value;
                onChanged();
                return this;
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setHmac(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.hmac_ = value;
                onChanged();
                return this;
            }

            public List<Integer> getAddressNList() {
                return this.addressN_;
            }

            public int getAddressNCount() {
                return this.addressN_.size();
            }

            public int getAddressN(int index) {
                return this.addressN_.get(index);
            }

            public Builder setAddressN(int index, int value) {
                this.addressN_.set(index, value);
                onChanged();
                return this;
            }

            public Builder clearAddressN() {
                this.addressN_ = new ArrayList<>();
                onChanged();
                return this;
            }

            public boolean hasNonce() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public ByteString getNonce() {
                return this.nonce_;
            }

            public Builder clearNonce() {
                this.bitField0_ &= ~0x2;
                this.nonce_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public boolean hasMessage() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public ByteString getMessage() {
                return this.message_;
            }

            public Builder clearMessage() {
                this.bitField0_ &= ~0x4;
                this.message_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public boolean hasHmac() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public ByteString getHmac() {
                return this.hmac_;
            }

            public Builder clearHmac() {
                this.bitField0_ &= ~0x8;
                this.hmac_ = ByteString.EMPTY;
                onChanged();
                return this;
            }
        }
    }

    public static final class DecryptedMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final DecryptedMessage DEFAULT_INSTANCE = new DecryptedMessage();
        public static final Parser<DecryptedMessage> PARSER = new AbstractParser<DecryptedMessage>() {
            @Override
            public DecryptedMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DecryptedMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString message_;
        private String address_;
        private byte memoizedIsInitialized = -1;

        private DecryptedMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DecryptedMessage() {
            this.message_ = ByteString.EMPTY;
            this.address_ = "";
        }

        private DecryptedMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.message_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.address_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.decryptedMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.decryptedMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DecryptedMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasAddress() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public String getAddress() {
            return this.address_;
        }

        public ByteString getAddressBytes() {
            return ByteString.copyFromUtf8(this.address_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.message_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeString(2, this.address_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeBytesSize(1, this.message_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeStringSize(2, this.address_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DecryptedMessage)) {
                return super.equals(obj);
            }
            DecryptedMessage other = (DecryptedMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasAddress() == other.hasAddress() && (!hasAddress() || getAddress().equals(other.getAddress()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getAddress().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static DecryptedMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DecryptedMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DecryptedMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static DecryptedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DecryptedMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<DecryptedMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public DecryptedMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString message_ = ByteString.EMPTY;
            private String address_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.decryptedMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DecryptedMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.message_ = ByteString.EMPTY;
                this.address_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.decryptedMessageDescriptor;
            }

            @Override
            public DecryptedMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public DecryptedMessage build() {
                DecryptedMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DecryptedMessage buildPartial() {
                DecryptedMessage result = new DecryptedMessage(this);
                result.bitField0_ = this.bitField0_;
                result.message_ = this.message_;
                result.address_ = this.address_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DecryptedMessage) {
                    return mergeFrom((DecryptedMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DecryptedMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasAddress()) {
                    this.address_ = other.address_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DecryptedMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (DecryptedMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setAddress(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.address_ = value;
                onChanged();
                return this;
            }

            public boolean hasMessage() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public ByteString getMessage() {
                return this.message_;
            }

            public Builder clearMessage() {
                this.bitField0_ &= ~0x1;
                this.message_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public boolean hasAddress() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public String getAddress() {
                return this.address_;
            }

            public ByteString getAddressBytes() {
                return ByteString.copyFromUtf8(this.address_);
            }

            public Builder setAddressBytes(ByteString value) {
                return setAddress(value.toStringUtf8());
            }

            public Builder clearAddress() {
                this.bitField0_ &= ~0x2;
                this.address_ = "";
                onChanged();
                return this;
            }
        }
    }

    public static final class TronSignature extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final TronSignature DEFAULT_INSTANCE = new TronSignature();
        public static final Parser<TronSignature> PARSER = new AbstractParser<TronSignature>() {
            @Override
            public TronSignature parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TronSignature(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized = -1;

        private TronSignature(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TronSignature() {

        }

        private TronSignature(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;

                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.tronSignatureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.tronSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(TronSignature.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TronSignature)) {
                return super.equals(obj);
            }
            TronSignature other = (TronSignature) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TronSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TronSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TronSignature prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static TronSignature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TronSignature> parser() {
            return PARSER;
        }

        @Override
        public Parser<TronSignature> getParserForType() {
            return PARSER;
        }

        @Override
        public TronSignature getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;


            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.tronSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(TronSignature.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.tronSignatureDescriptor;
            }

            @Override
            public TronSignature getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public TronSignature build() {
                TronSignature result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TronSignature buildPartial() {
                TronSignature result = new TronSignature(this);
                result.bitField0_ = this.bitField0_;

                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TronSignature) {
                    return mergeFrom((TronSignature) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TronSignature other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }

                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TronSignature parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (TronSignature) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }
        }
    }

    public static final class TronMessageSignature extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final TronMessageSignature DEFAULT_INSTANCE = new TronMessageSignature();
        public static final Parser<TronMessageSignature> PARSER = new AbstractParser<TronMessageSignature>() {
            @Override
            public TronMessageSignature parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TronMessageSignature(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized = -1;

        private TronMessageSignature(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TronMessageSignature() {

        }

        private TronMessageSignature(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;

                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.tronMessageSignatureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.tronMessageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(TronMessageSignature.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TronMessageSignature)) {
                return super.equals(obj);
            }
            TronMessageSignature other = (TronMessageSignature) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TronMessageSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TronMessageSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TronMessageSignature prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static TronMessageSignature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TronMessageSignature> parser() {
            return PARSER;
        }

        @Override
        public Parser<TronMessageSignature> getParserForType() {
            return PARSER;
        }

        @Override
        public TronMessageSignature getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;


            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.tronMessageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(TronMessageSignature.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.tronMessageSignatureDescriptor;
            }

            @Override
            public TronMessageSignature getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public TronMessageSignature build() {
                TronMessageSignature result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TronMessageSignature buildPartial() {
                TronMessageSignature result = new TronMessageSignature(this);
                result.bitField0_ = this.bitField0_;

                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TronMessageSignature) {
                    return mergeFrom((TronMessageSignature) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TronMessageSignature other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }

                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TronMessageSignature parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (TronMessageSignature) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }
        }
    }

    public static final class Initialize extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Initialize DEFAULT_INSTANCE = new Initialize();
        public static final Parser<Initialize> PARSER = new AbstractParser<Initialize>() {
            @Override
            public Initialize parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Initialize(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;

        private Initialize(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Initialize() {
        }

        private Initialize(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.initializeDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.initializeFieldAccessorTable.ensureFieldAccessorsInitialized(Initialize.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Initialize)) {
                return super.equals(obj);
            }
            Initialize other = (Initialize) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Initialize parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Initialize parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Initialize prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Initialize getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Initialize> parser() {
            return PARSER;
        }

        @Override
        public Parser<Initialize> getParserForType() {
            return PARSER;
        }

        @Override
        public Initialize getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.initializeFieldAccessorTable.ensureFieldAccessorsInitialized(Initialize.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.initializeDescriptor;
            }

            @Override
            public Initialize getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Initialize build() {
                Initialize result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Initialize buildPartial() {
                Initialize result = new Initialize(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Initialize) {
                    return mergeFrom((Initialize) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Initialize other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Initialize parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Initialize) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }
        }
    }

    public static final class WipeDevice extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final WipeDevice DEFAULT_INSTANCE = new WipeDevice();
        public static final Parser<WipeDevice> PARSER = new AbstractParser<WipeDevice>() {
            @Override
            public WipeDevice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WipeDevice(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;

        private WipeDevice(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private WipeDevice() {
        }

        private WipeDevice(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.wipeDeviceDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.wipeDeviceFieldAccessorTable.ensureFieldAccessorsInitialized(WipeDevice.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WipeDevice)) {
                return super.equals(obj);
            }
            WipeDevice other = (WipeDevice) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static WipeDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WipeDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WipeDevice prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static WipeDevice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WipeDevice> parser() {
            return PARSER;
        }

        @Override
        public Parser<WipeDevice> getParserForType() {
            return PARSER;
        }

        @Override
        public WipeDevice getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.wipeDeviceFieldAccessorTable.ensureFieldAccessorsInitialized(WipeDevice.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.wipeDeviceDescriptor;
            }

            @Override
            public WipeDevice getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public WipeDevice build() {
                WipeDevice result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WipeDevice buildPartial() {
                WipeDevice result = new WipeDevice(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof WipeDevice) {
                    return mergeFrom((WipeDevice) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(WipeDevice other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WipeDevice parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (WipeDevice) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }
        }
    }

    public static final class GetPublicKey extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final GetPublicKey DEFAULT_INSTANCE = new GetPublicKey();
        public static final Parser<GetPublicKey> PARSER = new AbstractParser<GetPublicKey>() {
            @Override
            public GetPublicKey parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetPublicKey(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private List<Integer> addressN_;
        private boolean showDisplay_;
        private String coinName_;
        private byte memoizedIsInitialized = -1;

        private GetPublicKey(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GetPublicKey() {
            this.addressN_ = Collections.emptyList();
            this.showDisplay_ = false;
            this.coinName_ = "";
        }

        private GetPublicKey(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 24:
                            this.bitField0_ |= 0x2;
                            this.showDisplay_ = input.readBool();
                            break;
                        case 34:
                            this.bitField0_ |= 0x4;
                            this.coinName_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.getPublicKeyDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.getPublicKeyFieldAccessorTable.ensureFieldAccessorsInitialized(GetPublicKey.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public int getAddressN(int index) {
            return this.addressN_.get(index);
        }

        public boolean hasShowDisplay() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public boolean getShowDisplay() {
            return this.showDisplay_;
        }

        public boolean hasCoinName() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public String getCoinName() {
            return this.coinName_;
        }

        public ByteString getCoinNameBytes() {
            return ByteString.copyFromUtf8(this.coinName_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBool(3, this.showDisplay_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeString(4, this.coinName_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBoolSize(3, this.showDisplay_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeStringSize(4, this.coinName_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetPublicKey)) {
                return super.equals(obj);
            }
            GetPublicKey other = (GetPublicKey) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.addressN_.equals(other.addressN_)
                    && hasShowDisplay() == other.hasShowDisplay() && (!hasShowDisplay() || this.showDisplay_ == other.showDisplay_)
                    && hasCoinName() == other.hasCoinName() && (!hasCoinName() || getCoinName().equals(other.getCoinName()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashBoolean(this.showDisplay_);
            hash = 37 * hash + 4;
            hash = 53 * hash + getCoinName().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static GetPublicKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetPublicKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetPublicKey prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static GetPublicKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetPublicKey> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetPublicKey> getParserForType() {
            return PARSER;
        }

        @Override
        public GetPublicKey getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private List<Integer> addressN_ = new ArrayList<>();
            private boolean showDisplay_ = false;
            private String coinName_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.getPublicKeyFieldAccessorTable.ensureFieldAccessorsInitialized(GetPublicKey.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.addressN_ = new ArrayList<>();
                this.showDisplay_ = false;
                this.coinName_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.getPublicKeyDescriptor;
            }

            @Override
            public GetPublicKey getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public GetPublicKey build() {
                GetPublicKey result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetPublicKey buildPartial() {
                GetPublicKey result = new GetPublicKey(this);
                result.bitField0_ = this.bitField0_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.showDisplay_ = this.showDisplay_;
                result.coinName_ = this.coinName_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetPublicKey) {
                    return mergeFrom((GetPublicKey) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GetPublicKey other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasShowDisplay()) {
                    this.showDisplay_ = other.showDisplay_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasCoinName()) {
                    this.coinName_ = other.coinName_;
                    this.bitField0_ |= 0x4;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetPublicKey parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (GetPublicKey) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public List<Integer> getAddressNList() {
                return this.addressN_;
            }

            public int getAddressNCount() {
                return this.addressN_.size();
            }

            public int getAddressN(int index) {
                return this.addressN_.get(index);
            }

            public boolean hasShowDisplay() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public boolean getShowDisplay() {
                return this.showDisplay_;
            }

            public boolean hasCoinName() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public String getCoinName() {
                return this.coinName_;
            }

            public Builder setAddressN(int index, int value) {
                this.addressN_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addAddressN(int value) {
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder clearAddressN() {
                this.addressN_ = new ArrayList<>();
                onChanged();
                return this;
            }

            public Builder setShowDisplay(boolean value) {
                this.bitField0_ |= 0x2;
                this.showDisplay_ = value;
                onChanged();
                return this;
            }

            public Builder clearShowDisplay() {
                this.bitField0_ &= ~0x2;
                this.showDisplay_ = false;
                onChanged();
                return this;
            }

            public Builder setCoinName(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.coinName_ = value;
                onChanged();
                return this;
            }

            public Builder clearCoinName() {
                this.bitField0_ &= ~0x4;
                this.coinName_ = "";
                onChanged();
                return this;
            }

            public ByteString getCoinNameBytes() {
                return ByteString.copyFromUtf8(this.coinName_);
            }

            public Builder setCoinNameBytes(ByteString value) {
                return setCoinName(value.toStringUtf8());
            }
        }
    }

    public static final class PinMatrixAck extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PinMatrixAck DEFAULT_INSTANCE = new PinMatrixAck();
        public static final Parser<PinMatrixAck> PARSER = new AbstractParser<PinMatrixAck>() {
            @Override
            public PinMatrixAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PinMatrixAck(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private String pin_;
        private byte memoizedIsInitialized = -1;

        private PinMatrixAck(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PinMatrixAck() {
            this.pin_ = "";
        }

        private PinMatrixAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.pin_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.pinMatrixAckDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.pinMatrixAckFieldAccessorTable.ensureFieldAccessorsInitialized(PinMatrixAck.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasPin() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public String getPin() {
            return this.pin_;
        }

        public ByteString getPinBytes() {
            return ByteString.copyFromUtf8(this.pin_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pin_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeStringSize(1, this.pin_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PinMatrixAck)) {
                return super.equals(obj);
            }
            PinMatrixAck other = (PinMatrixAck) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasPin() == other.hasPin() && (!hasPin() || getPin().equals(other.getPin()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getPin().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PinMatrixAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PinMatrixAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PinMatrixAck prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PinMatrixAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PinMatrixAck> parser() {
            return PARSER;
        }

        @Override
        public Parser<PinMatrixAck> getParserForType() {
            return PARSER;
        }

        @Override
        public PinMatrixAck getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private String pin_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.pinMatrixAckFieldAccessorTable.ensureFieldAccessorsInitialized(PinMatrixAck.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.pin_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.pinMatrixAckDescriptor;
            }

            @Override
            public PinMatrixAck getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public PinMatrixAck build() {
                PinMatrixAck result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PinMatrixAck buildPartial() {
                PinMatrixAck result = new PinMatrixAck(this);
                result.bitField0_ = this.bitField0_;
                result.pin_ = this.pin_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PinMatrixAck) {
                    return mergeFrom((PinMatrixAck) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PinMatrixAck other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasPin()) {
                    this.pin_ = other.pin_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PinMatrixAck parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (PinMatrixAck) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasPin() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public String getPin() {
                return this.pin_;
            }

            public Builder setPin(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.pin_ = value;
                onChanged();
                return this;
            }

            public Builder clearPin() {
                this.bitField0_ &= ~0x1;
                this.pin_ = "";
                onChanged();
                return this;
            }

            public ByteString getPinBytes() {
                return ByteString.copyFromUtf8(this.pin_);
            }

            public Builder setPinBytes(ByteString value) {
                return setPin(value.toStringUtf8());
            }
        }
    }

    public static final class ApplySettings extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final ApplySettings DEFAULT_INSTANCE = new ApplySettings();
        public static final Parser<ApplySettings> PARSER = new AbstractParser<ApplySettings>() {
            @Override
            public ApplySettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ApplySettings(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private String label_;
        private byte memoizedIsInitialized = -1;

        private ApplySettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ApplySettings() {
            this.label_ = "";
        }

        private ApplySettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 18:
                            this.bitField0_ |= 0x1;
                            this.label_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.applySettingsDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.applySettingsFieldAccessorTable.ensureFieldAccessorsInitialized(ApplySettings.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasLabel() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public String getLabel() {
            return this.label_;
        }

        public ByteString getLabelBytes() {
            return ByteString.copyFromUtf8(this.label_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeString(2, this.label_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeStringSize(2, this.label_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ApplySettings)) {
                return super.equals(obj);
            }
            ApplySettings other = (ApplySettings) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasLabel() == other.hasLabel() && (!hasLabel() || getLabel().equals(other.getLabel()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getLabel().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ApplySettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApplySettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ApplySettings prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ApplySettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ApplySettings> parser() {
            return PARSER;
        }

        @Override
        public Parser<ApplySettings> getParserForType() {
            return PARSER;
        }

        @Override
        public ApplySettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private String label_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.applySettingsFieldAccessorTable.ensureFieldAccessorsInitialized(ApplySettings.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.label_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.applySettingsDescriptor;
            }

            @Override
            public ApplySettings getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public ApplySettings build() {
                ApplySettings result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ApplySettings buildPartial() {
                ApplySettings result = new ApplySettings(this);
                result.bitField0_ = this.bitField0_;
                result.label_ = this.label_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ApplySettings) {
                    return mergeFrom((ApplySettings) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ApplySettings other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasLabel()) {
                    this.label_ = other.label_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ApplySettings parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (ApplySettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasLabel() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public String getLabel() {
                return this.label_;
            }

            public Builder setLabel(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.label_ = value;
                onChanged();
                return this;
            }

            public Builder clearLabel() {
                this.bitField0_ &= ~0x1;
                this.label_ = "";
                onChanged();
                return this;
            }

            public ByteString getLabelBytes() {
                return ByteString.copyFromUtf8(this.label_);
            }

            public Builder setLabelBytes(ByteString value) {
                return setLabel(value.toStringUtf8());
            }
        }
    }

    public static final class ButtonRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final ButtonRequest DEFAULT_INSTANCE = new ButtonRequest();
        public static final Parser<ButtonRequest> PARSER = new AbstractParser<ButtonRequest>() {
            @Override
            public ButtonRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ButtonRequest(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;

        private ButtonRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ButtonRequest() {
        }

        private ButtonRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.buttonRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.buttonRequestFieldAccessorTable.ensureFieldAccessorsInitialized(ButtonRequest.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ButtonRequest)) {
                return super.equals(obj);
            }
            ButtonRequest other = (ButtonRequest) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ButtonRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ButtonRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ButtonRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ButtonRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ButtonRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<ButtonRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public ButtonRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.buttonRequestFieldAccessorTable.ensureFieldAccessorsInitialized(ButtonRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.buttonRequestDescriptor;
            }

            @Override
            public ButtonRequest getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public ButtonRequest build() {
                ButtonRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ButtonRequest buildPartial() {
                ButtonRequest result = new ButtonRequest(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ButtonRequest) {
                    return mergeFrom((ButtonRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ButtonRequest other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ButtonRequest parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (ButtonRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }
        }
    }

    public static final class ButtonAck extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final ButtonAck DEFAULT_INSTANCE = new ButtonAck();
        public static final Parser<ButtonAck> PARSER = new AbstractParser<ButtonAck>() {
            @Override
            public ButtonAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ButtonAck(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;

        private ButtonAck(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ButtonAck() {
        }

        private ButtonAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.buttonAckDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.buttonAckFieldAccessorTable.ensureFieldAccessorsInitialized(ButtonAck.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ButtonAck)) {
                return super.equals(obj);
            }
            ButtonAck other = (ButtonAck) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ButtonAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ButtonAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ButtonAck prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ButtonAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ButtonAck> parser() {
            return PARSER;
        }

        @Override
        public Parser<ButtonAck> getParserForType() {
            return PARSER;
        }

        @Override
        public ButtonAck getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.buttonAckFieldAccessorTable.ensureFieldAccessorsInitialized(ButtonAck.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.buttonAckDescriptor;
            }

            @Override
            public ButtonAck getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public ButtonAck build() {
                ButtonAck result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ButtonAck buildPartial() {
                ButtonAck result = new ButtonAck(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ButtonAck) {
                    return mergeFrom((ButtonAck) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ButtonAck other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ButtonAck parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (ButtonAck) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }
        }
    }

    public static final class GetAddress extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final GetAddress DEFAULT_INSTANCE = new GetAddress();
        public static final Parser<GetAddress> PARSER = new AbstractParser<GetAddress>() {
            @Override
            public GetAddress parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GetAddress(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private List<Integer> addressN_;
        private String coinName_;
        private boolean showDisplay_;
        private int scriptType_;
        private byte memoizedIsInitialized = -1;

        private GetAddress(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GetAddress() {
            this.addressN_ = Collections.emptyList();
            this.coinName_ = "";
            this.showDisplay_ = false;
            this.scriptType_ = 0;
        }

        private GetAddress(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.coinName_ = input.readString();
                            break;
                        case 24:
                            this.bitField0_ |= 0x4;
                            this.showDisplay_ = input.readBool();
                            break;
                        case 40: {
                            int value = input.readEnum();
                            if (TrezorType.InputScriptType.forNumber(value) == null) {
                                unknownFields.mergeVarintField(5, value);
                            } else {
                                this.bitField0_ |= 0x8;
                                this.scriptType_ = value;
                            }
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.getAddressDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.getAddressFieldAccessorTable.ensureFieldAccessorsInitialized(GetAddress.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public int getAddressN(int index) {
            return this.addressN_.get(index);
        }

        public boolean hasCoinName() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public String getCoinName() {
            return this.coinName_;
        }

        public boolean hasShowDisplay() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public boolean getShowDisplay() {
            return this.showDisplay_;
        }

        public boolean hasScriptType() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public TrezorType.InputScriptType getScriptType() {
            TrezorType.InputScriptType result = TrezorType.InputScriptType.forNumber(this.scriptType_);
            return result == null ? TrezorType.InputScriptType.forNumber(0) : result;
        }

        public ByteString getCoinNameBytes() {
            return ByteString.copyFromUtf8(this.coinName_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeString(2, this.coinName_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBool(3, this.showDisplay_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeEnum(5, this.scriptType_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeStringSize(2, this.coinName_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBoolSize(3, this.showDisplay_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeEnumSize(5, this.scriptType_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetAddress)) {
                return super.equals(obj);
            }
            GetAddress other = (GetAddress) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.addressN_.equals(other.addressN_)
                    && hasCoinName() == other.hasCoinName() && (!hasCoinName() || getCoinName().equals(other.getCoinName()))
                    && hasShowDisplay() == other.hasShowDisplay() && (!hasShowDisplay() || this.showDisplay_ == other.showDisplay_)
                    && hasScriptType() == other.hasScriptType() && (!hasScriptType() || this.scriptType_ == other.scriptType_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getCoinName().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashBoolean(this.showDisplay_);
            hash = 37 * hash + 5;
            hash = 53 * hash + this.scriptType_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static GetAddress parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetAddress parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetAddress prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static GetAddress getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetAddress> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetAddress> getParserForType() {
            return PARSER;
        }

        @Override
        public GetAddress getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private List<Integer> addressN_ = new ArrayList<>();
            private String coinName_ = "";
            private boolean showDisplay_ = false;
            private int scriptType_ = 0;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.getAddressFieldAccessorTable.ensureFieldAccessorsInitialized(GetAddress.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.addressN_ = new ArrayList<>();
                this.coinName_ = "";
                this.showDisplay_ = false;
                this.scriptType_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.getAddressDescriptor;
            }

            @Override
            public GetAddress getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public GetAddress build() {
                GetAddress result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetAddress buildPartial() {
                GetAddress result = new GetAddress(this);
                result.bitField0_ = this.bitField0_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.coinName_ = this.coinName_;
                result.showDisplay_ = this.showDisplay_;
                result.scriptType_ = this.scriptType_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetAddress) {
                    return mergeFrom((GetAddress) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GetAddress other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasCoinName()) {
                    this.coinName_ = other.coinName_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasShowDisplay()) {
                    this.showDisplay_ = other.showDisplay_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasScriptType()) {
                    this.scriptType_ = other.scriptType_;
                    this.bitField0_ |= 0x8;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GetAddress parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (GetAddress) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public List<Integer> getAddressNList() {
                return this.addressN_;
            }

            public int getAddressNCount() {
                return this.addressN_.size();
            }

            public int getAddressN(int index) {
                return this.addressN_.get(index);
            }

            public boolean hasCoinName() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public String getCoinName() {
                return this.coinName_;
            }

            public boolean hasShowDisplay() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public boolean getShowDisplay() {
                return this.showDisplay_;
            }

            public boolean hasScriptType() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public TrezorType.InputScriptType getScriptType() {
                TrezorType.InputScriptType result = TrezorType.InputScriptType.forNumber(this.scriptType_);
                return result == null ? TrezorType.InputScriptType.forNumber(0) : result;
            }

            public Builder setAddressN(int index, int value) {
                this.addressN_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addAddressN(int value) {
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder clearAddressN() {
                this.addressN_ = new ArrayList<>();
                onChanged();
                return this;
            }

            public Builder setCoinName(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.coinName_ = value;
                onChanged();
                return this;
            }

            public Builder clearCoinName() {
                this.bitField0_ &= ~0x2;
                this.coinName_ = "";
                onChanged();
                return this;
            }

            public Builder setShowDisplay(boolean value) {
                this.bitField0_ |= 0x4;
                this.showDisplay_ = value;
                onChanged();
                return this;
            }

            public Builder clearShowDisplay() {
                this.bitField0_ &= ~0x4;
                this.showDisplay_ = false;
                onChanged();
                return this;
            }

            public Builder setScriptType(TrezorType.InputScriptType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.scriptType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearScriptType() {
                this.bitField0_ &= ~0x8;
                this.scriptType_ = 0;
                onChanged();
                return this;
            }

            public ByteString getCoinNameBytes() {
                return ByteString.copyFromUtf8(this.coinName_);
            }

            public Builder setCoinNameBytes(ByteString value) {
                return setCoinName(value.toStringUtf8());
            }
        }
    }

    public static final class Address extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Address DEFAULT_INSTANCE = new Address();
        public static final Parser<Address> PARSER = new AbstractParser<Address>() {
            @Override
            public Address parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Address(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private String address_;
        private byte memoizedIsInitialized = -1;

        private Address(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Address() {
            this.address_ = "";
        }

        private Address(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.address_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.addressDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.addressFieldAccessorTable.ensureFieldAccessorsInitialized(Address.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAddress() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public String getAddress() {
            return this.address_;
        }

        public ByteString getAddressBytes() {
            return ByteString.copyFromUtf8(this.address_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeString(1, this.address_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeStringSize(1, this.address_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Address)) {
                return super.equals(obj);
            }
            Address other = (Address) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasAddress() == other.hasAddress() && (!hasAddress() || getAddress().equals(other.getAddress()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getAddress().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Address parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Address parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Address prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Address getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Address> parser() {
            return PARSER;
        }

        @Override
        public Parser<Address> getParserForType() {
            return PARSER;
        }

        @Override
        public Address getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private String address_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.addressFieldAccessorTable.ensureFieldAccessorsInitialized(Address.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.address_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.addressDescriptor;
            }

            @Override
            public Address getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Address build() {
                Address result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Address buildPartial() {
                Address result = new Address(this);
                result.bitField0_ = this.bitField0_;
                result.address_ = this.address_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Address) {
                    return mergeFrom((Address) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Address other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasAddress()) {
                    this.address_ = other.address_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Address parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Address) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasAddress() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public String getAddress() {
                return this.address_;
            }

            public Builder setAddress(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.address_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddress() {
                this.bitField0_ &= ~0x1;
                this.address_ = "";
                onChanged();
                return this;
            }

            public ByteString getAddressBytes() {
                return ByteString.copyFromUtf8(this.address_);
            }

            public Builder setAddressBytes(ByteString value) {
                return setAddress(value.toStringUtf8());
            }
        }
    }

    public static final class SignMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final SignMessage DEFAULT_INSTANCE = new SignMessage();
        public static final Parser<SignMessage> PARSER = new AbstractParser<SignMessage>() {
            @Override
            public SignMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SignMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private List<Integer> addressN_;
        private ByteString message_;
        private String coinName_;
        private int scriptType_;
        private byte memoizedIsInitialized = -1;

        private SignMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SignMessage() {
            this.addressN_ = Collections.emptyList();
            this.message_ = ByteString.EMPTY;
            this.coinName_ = "";
            this.scriptType_ = 0;
        }

        private SignMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.message_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 0x4;
                            this.coinName_ = input.readString();
                            break;
                        case 32: {
                            int value = input.readEnum();
                            if (TrezorType.InputScriptType.forNumber(value) == null) {
                                unknownFields.mergeVarintField(4, value);
                            } else {
                                this.bitField0_ |= 0x8;
                                this.scriptType_ = value;
                            }
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.signMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.signMessageFieldAccessorTable.ensureFieldAccessorsInitialized(SignMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public int getAddressN(int index) {
            return this.addressN_.get(index);
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasCoinName() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public String getCoinName() {
            return this.coinName_;
        }

        public boolean hasScriptType() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public TrezorType.InputScriptType getScriptType() {
            TrezorType.InputScriptType result = TrezorType.InputScriptType.forNumber(this.scriptType_);
            return result == null ? TrezorType.InputScriptType.forNumber(0) : result;
        }

        public ByteString getCoinNameBytes() {
            return ByteString.copyFromUtf8(this.coinName_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeString(3, this.coinName_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeEnum(4, this.scriptType_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeStringSize(3, this.coinName_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeEnumSize(4, this.scriptType_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SignMessage)) {
                return super.equals(obj);
            }
            SignMessage other = (SignMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.addressN_.equals(other.addressN_)
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasCoinName() == other.hasCoinName() && (!hasCoinName() || getCoinName().equals(other.getCoinName()))
                    && hasScriptType() == other.hasScriptType() && (!hasScriptType() || this.scriptType_ == other.scriptType_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getCoinName().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.scriptType_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static SignMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SignMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static SignMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SignMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<SignMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public SignMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private List<Integer> addressN_ = new ArrayList<>();
            private ByteString message_ = ByteString.EMPTY;
            private String coinName_ = "";
            private int scriptType_ = 0;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.signMessageFieldAccessorTable.ensureFieldAccessorsInitialized(SignMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.addressN_ = new ArrayList<>();
                this.message_ = ByteString.EMPTY;
                this.coinName_ = "";
                this.scriptType_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.signMessageDescriptor;
            }

            @Override
            public SignMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public SignMessage build() {
                SignMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SignMessage buildPartial() {
                SignMessage result = new SignMessage(this);
                result.bitField0_ = this.bitField0_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.message_ = this.message_;
                result.coinName_ = this.coinName_;
                result.scriptType_ = this.scriptType_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SignMessage) {
                    return mergeFrom((SignMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SignMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasCoinName()) {
                    this.coinName_ = other.coinName_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasScriptType()) {
                    this.scriptType_ = other.scriptType_;
                    this.bitField0_ |= 0x8;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SignMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (SignMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public List<Integer> getAddressNList() {
                return this.addressN_;
            }

            public int getAddressNCount() {
                return this.addressN_.size();
            }

            public int getAddressN(int index) {
                return this.addressN_.get(index);
            }

            public boolean hasMessage() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public ByteString getMessage() {
                return this.message_;
            }

            public boolean hasCoinName() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public String getCoinName() {
                return this.coinName_;
            }

            public boolean hasScriptType() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public TrezorType.InputScriptType getScriptType() {
                TrezorType.InputScriptType result = TrezorType.InputScriptType.forNumber(this.scriptType_);
                return result == null ? TrezorType.InputScriptType.forNumber(0) : result;
            }

            public Builder setAddressN(int index, int value) {
                this.addressN_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addAddressN(int value) {
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder clearAddressN() {
                this.addressN_ = new ArrayList<>();
                onChanged();
                return this;
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder clearMessage() {
                this.bitField0_ &= ~0x2;
                this.message_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public Builder setCoinName(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.coinName_ = value;
                onChanged();
                return this;
            }

            public Builder clearCoinName() {
                this.bitField0_ &= ~0x4;
                this.coinName_ = "";
                onChanged();
                return this;
            }

            public Builder setScriptType(TrezorType.InputScriptType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.scriptType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearScriptType() {
                this.bitField0_ &= ~0x8;
                this.scriptType_ = 0;
                onChanged();
                return this;
            }

            public ByteString getCoinNameBytes() {
                return ByteString.copyFromUtf8(this.coinName_);
            }

            public Builder setCoinNameBytes(ByteString value) {
                return setCoinName(value.toStringUtf8());
            }
        }
    }

    public static final class EthereumGetAddress extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EthereumGetAddress DEFAULT_INSTANCE = new EthereumGetAddress();
        public static final Parser<EthereumGetAddress> PARSER = new AbstractParser<EthereumGetAddress>() {
            @Override
            public EthereumGetAddress parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EthereumGetAddress(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private List<Integer> addressN_;
        private boolean showDisplay_;
        private byte memoizedIsInitialized = -1;

        private EthereumGetAddress(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EthereumGetAddress() {
            this.addressN_ = Collections.emptyList();
            this.showDisplay_ = false;
        }

        private EthereumGetAddress(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 16:
                            this.bitField0_ |= 0x2;
                            this.showDisplay_ = input.readBool();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.ethereumGetAddressDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.ethereumGetAddressFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumGetAddress.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public int getAddressN(int index) {
            return this.addressN_.get(index);
        }

        public boolean hasShowDisplay() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public boolean getShowDisplay() {
            return this.showDisplay_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.showDisplay_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBoolSize(2, this.showDisplay_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EthereumGetAddress)) {
                return super.equals(obj);
            }
            EthereumGetAddress other = (EthereumGetAddress) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.addressN_.equals(other.addressN_)
                    && hasShowDisplay() == other.hasShowDisplay() && (!hasShowDisplay() || this.showDisplay_ == other.showDisplay_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashBoolean(this.showDisplay_);
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EthereumGetAddress parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EthereumGetAddress parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EthereumGetAddress prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static EthereumGetAddress getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EthereumGetAddress> parser() {
            return PARSER;
        }

        @Override
        public Parser<EthereumGetAddress> getParserForType() {
            return PARSER;
        }

        @Override
        public EthereumGetAddress getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private List<Integer> addressN_ = new ArrayList<>();
            private boolean showDisplay_ = false;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.ethereumGetAddressFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumGetAddress.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.addressN_ = new ArrayList<>();
                this.showDisplay_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.ethereumGetAddressDescriptor;
            }

            @Override
            public EthereumGetAddress getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EthereumGetAddress build() {
                EthereumGetAddress result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EthereumGetAddress buildPartial() {
                EthereumGetAddress result = new EthereumGetAddress(this);
                result.bitField0_ = this.bitField0_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.showDisplay_ = this.showDisplay_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EthereumGetAddress) {
                    return mergeFrom((EthereumGetAddress) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EthereumGetAddress other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasShowDisplay()) {
                    this.showDisplay_ = other.showDisplay_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EthereumGetAddress parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EthereumGetAddress) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public List<Integer> getAddressNList() {
                return this.addressN_;
            }

            public int getAddressNCount() {
                return this.addressN_.size();
            }

            public int getAddressN(int index) {
                return this.addressN_.get(index);
            }

            public boolean hasShowDisplay() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public boolean getShowDisplay() {
                return this.showDisplay_;
            }

            public Builder setAddressN(int index, int value) {
                this.addressN_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addAddressN(int value) {
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder clearAddressN() {
                this.addressN_ = new ArrayList<>();
                onChanged();
                return this;
            }

            public Builder setShowDisplay(boolean value) {
                this.bitField0_ |= 0x2;
                this.showDisplay_ = value;
                onChanged();
                return this;
            }

            public Builder clearShowDisplay() {
                this.bitField0_ &= ~0x2;
                this.showDisplay_ = false;
                onChanged();
                return this;
            }
        }
    }

    public static final class EthereumAddress extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EthereumAddress DEFAULT_INSTANCE = new EthereumAddress();
        public static final Parser<EthereumAddress> PARSER = new AbstractParser<EthereumAddress>() {
            @Override
            public EthereumAddress parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EthereumAddress(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString address_;
        private byte memoizedIsInitialized = -1;

        private EthereumAddress(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EthereumAddress() {
            this.address_ = ByteString.EMPTY;
        }

        private EthereumAddress(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.address_ = input.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.ethereumAddressDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.ethereumAddressFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumAddress.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAddress() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getAddress() {
            return this.address_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.address_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeBytesSize(1, this.address_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EthereumAddress)) {
                return super.equals(obj);
            }
            EthereumAddress other = (EthereumAddress) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasAddress() == other.hasAddress() && (!hasAddress() || getAddress().equals(other.getAddress()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getAddress().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EthereumAddress parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EthereumAddress parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EthereumAddress prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static EthereumAddress getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EthereumAddress> parser() {
            return PARSER;
        }

        @Override
        public Parser<EthereumAddress> getParserForType() {
            return PARSER;
        }

        @Override
        public EthereumAddress getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString address_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.ethereumAddressFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumAddress.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.address_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.ethereumAddressDescriptor;
            }

            @Override
            public EthereumAddress getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EthereumAddress build() {
                EthereumAddress result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EthereumAddress buildPartial() {
                EthereumAddress result = new EthereumAddress(this);
                result.bitField0_ = this.bitField0_;
                result.address_ = this.address_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EthereumAddress) {
                    return mergeFrom((EthereumAddress) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EthereumAddress other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasAddress()) {
                    this.address_ = other.address_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EthereumAddress parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EthereumAddress) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasAddress() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public ByteString getAddress() {
                return this.address_;
            }

            public Builder setAddress(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.address_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddress() {
                this.bitField0_ &= ~0x1;
                this.address_ = ByteString.EMPTY;
                onChanged();
                return this;
            }
        }
    }

    public static final class EthereumSignTx extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EthereumSignTx DEFAULT_INSTANCE = new EthereumSignTx();
        public static final Parser<EthereumSignTx> PARSER = new AbstractParser<EthereumSignTx>() {
            @Override
            public EthereumSignTx parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EthereumSignTx(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private List<Integer> addressN_;
        private ByteString nonce_;
        private ByteString gasPrice_;
        private ByteString gasLimit_;
        private ByteString to_;
        private ByteString value_;
        private ByteString dataInitialChunk_;
        private int dataLength_;
        private int chainId_;
        private byte memoizedIsInitialized = -1;

        private EthereumSignTx(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EthereumSignTx() {
            this.addressN_ = Collections.emptyList();
            this.nonce_ = ByteString.EMPTY;
            this.gasPrice_ = ByteString.EMPTY;
            this.gasLimit_ = ByteString.EMPTY;
            this.to_ = ByteString.EMPTY;
            this.value_ = ByteString.EMPTY;
            this.dataInitialChunk_ = ByteString.EMPTY;
            this.dataLength_ = 0;
            this.chainId_ = 0;
        }

        private EthereumSignTx(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.nonce_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 0x4;
                            this.gasPrice_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 0x8;
                            this.gasLimit_ = input.readBytes();
                            break;
                        case 42:
                            this.bitField0_ |= 0x10;
                            this.to_ = input.readBytes();
                            break;
                        case 50:
                            this.bitField0_ |= 0x20;
                            this.value_ = input.readBytes();
                            break;
                        case 58:
                            this.bitField0_ |= 0x40;
                            this.dataInitialChunk_ = input.readBytes();
                            break;
                        case 64:
                            this.bitField0_ |= 0x80;
                            this.dataLength_ = input.readUInt32();
                            break;
                        case 72:
                            this.bitField0_ |= 0x100;
                            this.chainId_ = input.readUInt32();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.ethereumSignTxDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.ethereumSignTxFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumSignTx.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public int getAddressN(int index) {
            return this.addressN_.get(index);
        }

        public boolean hasNonce() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getNonce() {
            return this.nonce_;
        }

        public boolean hasGasPrice() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public ByteString getGasPrice() {
            return this.gasPrice_;
        }

        public boolean hasGasLimit() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public ByteString getGasLimit() {
            return this.gasLimit_;
        }

        public boolean hasTo() {
            return (this.bitField0_ & 0x10) != 0;
        }

        public ByteString getTo() {
            return this.to_;
        }

        public boolean hasValue() {
            return (this.bitField0_ & 0x20) != 0;
        }

        public ByteString getValue() {
            return this.value_;
        }

        public boolean hasDataInitialChunk() {
            return (this.bitField0_ & 0x40) != 0;
        }

        public ByteString getDataInitialChunk() {
            return this.dataInitialChunk_;
        }

        public boolean hasDataLength() {
            return (this.bitField0_ & 0x80) != 0;
        }

        public int getDataLength() {
            return this.dataLength_;
        }

        public boolean hasChainId() {
            return (this.bitField0_ & 0x100) != 0;
        }

        public int getChainId() {
            return this.chainId_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.nonce_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBytes(3, this.gasPrice_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeBytes(4, this.gasLimit_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                output.writeBytes(5, this.to_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                output.writeBytes(6, this.value_);
            }
            if ((this.bitField0_ & 0x40) != 0) {
                output.writeBytes(7, this.dataInitialChunk_);
            }
            if ((this.bitField0_ & 0x80) != 0) {
                output.writeUInt32(8, this.dataLength_);
            }
            if ((this.bitField0_ & 0x100) != 0) {
                output.writeUInt32(9, this.chainId_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.nonce_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBytesSize(3, this.gasPrice_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeBytesSize(4, this.gasLimit_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                size += CodedOutputStream.computeBytesSize(5, this.to_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                size += CodedOutputStream.computeBytesSize(6, this.value_);
            }
            if ((this.bitField0_ & 0x40) != 0) {
                size += CodedOutputStream.computeBytesSize(7, this.dataInitialChunk_);
            }
            if ((this.bitField0_ & 0x80) != 0) {
                size += CodedOutputStream.computeUInt32Size(8, this.dataLength_);
            }
            if ((this.bitField0_ & 0x100) != 0) {
                size += CodedOutputStream.computeUInt32Size(9, this.chainId_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EthereumSignTx)) {
                return super.equals(obj);
            }
            EthereumSignTx other = (EthereumSignTx) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.addressN_.equals(other.addressN_)
                    && hasNonce() == other.hasNonce() && (!hasNonce() || getNonce().equals(other.getNonce()))
                    && hasGasPrice() == other.hasGasPrice() && (!hasGasPrice() || getGasPrice().equals(other.getGasPrice()))
                    && hasGasLimit() == other.hasGasLimit() && (!hasGasLimit() || getGasLimit().equals(other.getGasLimit()))
                    && hasTo() == other.hasTo() && (!hasTo() || getTo().equals(other.getTo()))
                    && hasValue() == other.hasValue() && (!hasValue() || getValue().equals(other.getValue()))
                    && hasDataInitialChunk() == other.hasDataInitialChunk() && (!hasDataInitialChunk() || getDataInitialChunk().equals(other.getDataInitialChunk()))
                    && hasDataLength() == other.hasDataLength() && (!hasDataLength() || this.dataLength_ == other.dataLength_)
                    && hasChainId() == other.hasChainId() && (!hasChainId() || this.chainId_ == other.chainId_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getNonce().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getGasPrice().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + getGasLimit().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + getTo().hashCode();
            hash = 37 * hash + 6;
            hash = 53 * hash + getValue().hashCode();
            hash = 37 * hash + 7;
            hash = 53 * hash + getDataInitialChunk().hashCode();
            hash = 37 * hash + 8;
            hash = 53 * hash + this.dataLength_;
            hash = 37 * hash + 9;
            hash = 53 * hash + this.chainId_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EthereumSignTx parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EthereumSignTx parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EthereumSignTx prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static EthereumSignTx getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EthereumSignTx> parser() {
            return PARSER;
        }

        @Override
        public Parser<EthereumSignTx> getParserForType() {
            return PARSER;
        }

        @Override
        public EthereumSignTx getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private List<Integer> addressN_ = new ArrayList<>();
            private ByteString nonce_ = ByteString.EMPTY;
            private ByteString gasPrice_ = ByteString.EMPTY;
            private ByteString gasLimit_ = ByteString.EMPTY;
            private ByteString to_ = ByteString.EMPTY;
            private ByteString value_ = ByteString.EMPTY;
            private ByteString dataInitialChunk_ = ByteString.EMPTY;
            private int dataLength_ = 0;
            private int chainId_ = 0;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.ethereumSignTxFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumSignTx.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.addressN_ = new ArrayList<>();
                this.nonce_ = ByteString.EMPTY;
                this.gasPrice_ = ByteString.EMPTY;
                this.gasLimit_ = ByteString.EMPTY;
                this.to_ = ByteString.EMPTY;
                this.value_ = ByteString.EMPTY;
                this.dataInitialChunk_ = ByteString.EMPTY;
                this.dataLength_ = 0;
                this.chainId_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.ethereumSignTxDescriptor;
            }

            @Override
            public EthereumSignTx getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EthereumSignTx build() {
                EthereumSignTx result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EthereumSignTx buildPartial() {
                EthereumSignTx result = new EthereumSignTx(this);
                result.bitField0_ = this.bitField0_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.nonce_ = this.nonce_;
                result.gasPrice_ = this.gasPrice_;
                result.gasLimit_ = this.gasLimit_;
                result.to_ = this.to_;
                result.value_ = this.value_;
                result.dataInitialChunk_ = this.dataInitialChunk_;
                result.dataLength_ = this.dataLength_;
                result.chainId_ = this.chainId_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EthereumSignTx) {
                    return mergeFrom((EthereumSignTx) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EthereumSignTx other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasNonce()) {
                    this.nonce_ = other.nonce_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasGasPrice()) {
                    this.gasPrice_ = other.gasPrice_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasGasLimit()) {
                    this.gasLimit_ = other.gasLimit_;
                    this.bitField0_ |= 0x8;
                }
                if (other.hasTo()) {
                    this.to_ = other.to_;
                    this.bitField0_ |= 0x10;
                }
                if (other.hasValue()) {
                    this.value_ = other.value_;
                    this.bitField0_ |= 0x20;
                }
                if (other.hasDataInitialChunk()) {
                    this.dataInitialChunk_ = other.dataInitialChunk_;
                    this.bitField0_ |= 0x40;
                }
                if (other.hasDataLength()) {
                    this.dataLength_ = other.dataLength_;
                    this.bitField0_ |= 0x80;
                }
                if (other.hasChainId()) {
                    this.chainId_ = other.chainId_;
                    this.bitField0_ |= 0x100;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EthereumSignTx parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EthereumSignTx) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public List<Integer> getAddressNList() {
                return this.addressN_;
            }

            public int getAddressNCount() {
                return this.addressN_.size();
            }

            public int getAddressN(int index) {
                return this.addressN_.get(index);
            }

            public boolean hasNonce() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public ByteString getNonce() {
                return this.nonce_;
            }

            public boolean hasGasPrice() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public ByteString getGasPrice() {
                return this.gasPrice_;
            }

            public boolean hasGasLimit() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public ByteString getGasLimit() {
                return this.gasLimit_;
            }

            public boolean hasTo() {
                return (this.bitField0_ & 0x10) != 0;
            }

            public ByteString getTo() {
                return this.to_;
            }

            public boolean hasValue() {
                return (this.bitField0_ & 0x20) != 0;
            }

            public ByteString getValue() {
                return this.value_;
            }

            public boolean hasDataInitialChunk() {
                return (this.bitField0_ & 0x40) != 0;
            }

            public ByteString getDataInitialChunk() {
                return this.dataInitialChunk_;
            }

            public boolean hasDataLength() {
                return (this.bitField0_ & 0x80) != 0;
            }

            public int getDataLength() {
                return this.dataLength_;
            }

            public boolean hasChainId() {
                return (this.bitField0_ & 0x100) != 0;
            }

            public int getChainId() {
                return this.chainId_;
            }

            public Builder setAddressN(int index, int value) {
                this.addressN_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addAddressN(int value) {
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder clearAddressN() {
                this.addressN_ = new ArrayList<>();
                onChanged();
                return this;
            }

            public Builder setNonce(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.nonce_ = value;
                onChanged();
                return this;
            }

            public Builder clearNonce() {
                this.bitField0_ &= ~0x2;
                this.nonce_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public Builder setGasPrice(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.gasPrice_ = value;
                onChanged();
                return this;
            }

            public Builder clearGasPrice() {
                this.bitField0_ &= ~0x4;
                this.gasPrice_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public Builder setGasLimit(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.gasLimit_ = value;
                onChanged();
                return this;
            }

            public Builder clearGasLimit() {
                this.bitField0_ &= ~0x8;
                this.gasLimit_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public Builder setTo(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x10;
                this.to_ = value;
                onChanged();
                return this;
            }

            public Builder clearTo() {
                this.bitField0_ &= ~0x10;
                this.to_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public Builder setValue(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x20;
                this.value_ = value;
                onChanged();
                return this;
            }

            public Builder clearValue() {
                this.bitField0_ &= ~0x20;
                this.value_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public Builder setDataInitialChunk(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x40;
                this.dataInitialChunk_ = value;
                onChanged();
                return this;
            }

            public Builder clearDataInitialChunk() {
                this.bitField0_ &= ~0x40;
                this.dataInitialChunk_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public Builder setDataLength(int value) {
                this.bitField0_ |= 0x80;
                this.dataLength_ = value;
                onChanged();
                return this;
            }

            public Builder clearDataLength() {
                this.bitField0_ &= ~0x80;
                this.dataLength_ = 0;
                onChanged();
                return this;
            }

            public Builder setChainId(int value) {
                this.bitField0_ |= 0x100;
                this.chainId_ = value;
                onChanged();
                return this;
            }

            public Builder clearChainId() {
                this.bitField0_ &= ~0x100;
                this.chainId_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public static final class EthereumTxRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EthereumTxRequest DEFAULT_INSTANCE = new EthereumTxRequest();
        public static final Parser<EthereumTxRequest> PARSER = new AbstractParser<EthereumTxRequest>() {
            @Override
            public EthereumTxRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EthereumTxRequest(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int dataLength_;
        private int signatureV_;
        private ByteString signatureR_;
        private ByteString signatureS_;
        private byte memoizedIsInitialized = -1;

        private EthereumTxRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EthereumTxRequest() {
            this.dataLength_ = 0;
            this.signatureV_ = 0;
            this.signatureR_ = ByteString.EMPTY;
            this.signatureS_ = ByteString.EMPTY;
        }

        private EthereumTxRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 0x1;
                            this.dataLength_ = input.readUInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 0x2;
                            this.signatureV_ = input.readUInt32();
                            break;
                        case 26:
                            this.bitField0_ |= 0x4;
                            this.signatureR_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 0x8;
                            this.signatureS_ = input.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.ethereumTxRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.ethereumTxRequestFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumTxRequest.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasDataLength() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public int getDataLength() {
            return this.dataLength_;
        }

        public boolean hasSignatureV() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public int getSignatureV() {
            return this.signatureV_;
        }

        public boolean hasSignatureR() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public ByteString getSignatureR() {
            return this.signatureR_;
        }

        public boolean hasSignatureS() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public ByteString getSignatureS() {
            return this.signatureS_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeUInt32(1, this.dataLength_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeUInt32(2, this.signatureV_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBytes(3, this.signatureR_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeBytes(4, this.signatureS_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.dataLength_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.signatureV_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBytesSize(3, this.signatureR_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeBytesSize(4, this.signatureS_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EthereumTxRequest)) {
                return super.equals(obj);
            }
            EthereumTxRequest other = (EthereumTxRequest) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasDataLength() == other.hasDataLength() && (!hasDataLength() || this.dataLength_ == other.dataLength_)
                    && hasSignatureV() == other.hasSignatureV() && (!hasSignatureV() || this.signatureV_ == other.signatureV_)
                    && hasSignatureR() == other.hasSignatureR() && (!hasSignatureR() || getSignatureR().equals(other.getSignatureR()))
                    && hasSignatureS() == other.hasSignatureS() && (!hasSignatureS() || getSignatureS().equals(other.getSignatureS()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.dataLength_;
            hash = 37 * hash + 2;
            hash = 53 * hash + this.signatureV_;
            hash = 37 * hash + 3;
            hash = 53 * hash + getSignatureR().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + getSignatureS().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EthereumTxRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EthereumTxRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EthereumTxRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static EthereumTxRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EthereumTxRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<EthereumTxRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public EthereumTxRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private int dataLength_ = 0;
            private int signatureV_ = 0;
            private ByteString signatureR_ = ByteString.EMPTY;
            private ByteString signatureS_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.ethereumTxRequestFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumTxRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.dataLength_ = 0;
                this.signatureV_ = 0;
                this.signatureR_ = ByteString.EMPTY;
                this.signatureS_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.ethereumTxRequestDescriptor;
            }

            @Override
            public EthereumTxRequest getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EthereumTxRequest build() {
                EthereumTxRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EthereumTxRequest buildPartial() {
                EthereumTxRequest result = new EthereumTxRequest(this);
                result.bitField0_ = this.bitField0_;
                result.dataLength_ = this.dataLength_;
                result.signatureV_ = this.signatureV_;
                result.signatureR_ = this.signatureR_;
                result.signatureS_ = this.signatureS_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EthereumTxRequest) {
                    return mergeFrom((EthereumTxRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EthereumTxRequest other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasDataLength()) {
                    this.dataLength_ = other.dataLength_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasSignatureV()) {
                    this.signatureV_ = other.signatureV_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasSignatureR()) {
                    this.signatureR_ = other.signatureR_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasSignatureS()) {
                    this.signatureS_ = other.signatureS_;
                    this.bitField0_ |= 0x8;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EthereumTxRequest parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EthereumTxRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasDataLength() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public int getDataLength() {
                return this.dataLength_;
            }

            public boolean hasSignatureV() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public int getSignatureV() {
                return this.signatureV_;
            }

            public boolean hasSignatureR() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public ByteString getSignatureR() {
                return this.signatureR_;
            }

            public boolean hasSignatureS() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public ByteString getSignatureS() {
                return this.signatureS_;
            }

            public Builder setDataLength(int value) {
                this.bitField0_ |= 0x1;
                this.dataLength_ = value;
                onChanged();
                return this;
            }

            public Builder clearDataLength() {
                this.bitField0_ &= ~0x1;
                this.dataLength_ = 0;
                onChanged();
                return this;
            }

            public Builder setSignatureV(int value) {
                this.bitField0_ |= 0x2;
                this.signatureV_ = value;
                onChanged();
                return this;
            }

            public Builder clearSignatureV() {
                this.bitField0_ &= ~0x2;
                this.signatureV_ = 0;
                onChanged();
                return this;
            }

            public Builder setSignatureR(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.signatureR_ = value;
                onChanged();
                return this;
            }

            public Builder clearSignatureR() {
                this.bitField0_ &= ~0x4;
                this.signatureR_ = ByteString.EMPTY;
                onChanged();
                return this;
            }

            public Builder setSignatureS(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.signatureS_ = value;
                onChanged();
                return this;
            }

            public Builder clearSignatureS() {
                this.bitField0_ &= ~0x8;
                this.signatureS_ = ByteString.EMPTY;
                onChanged();
                return this;
            }
        }
    }

    public static final class EthereumSignMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EthereumSignMessage DEFAULT_INSTANCE = new EthereumSignMessage();
        public static final Parser<EthereumSignMessage> PARSER = new AbstractParser<EthereumSignMessage>() {
            @Override
            public EthereumSignMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EthereumSignMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private List<Integer> addressN_;
        private ByteString message_;
        private byte memoizedIsInitialized = -1;

        private EthereumSignMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EthereumSignMessage() {
            this.addressN_ = Collections.emptyList();
            this.message_ = ByteString.EMPTY;
        }

        private EthereumSignMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.message_ = input.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.ethereumSignMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.ethereumSignMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumSignMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public int getAddressN(int index) {
            return this.addressN_.get(index);
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.message_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.message_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EthereumSignMessage)) {
                return super.equals(obj);
            }
            EthereumSignMessage other = (EthereumSignMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.addressN_.equals(other.addressN_)
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getMessage().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EthereumSignMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EthereumSignMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EthereumSignMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static EthereumSignMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EthereumSignMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<EthereumSignMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public EthereumSignMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private List<Integer> addressN_ = new ArrayList<>();
            private ByteString message_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.ethereumSignMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumSignMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.addressN_ = new ArrayList<>();
                this.message_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.ethereumSignMessageDescriptor;
            }

            @Override
            public EthereumSignMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EthereumSignMessage build() {
                EthereumSignMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EthereumSignMessage buildPartial() {
                EthereumSignMessage result = new EthereumSignMessage(this);
                result.bitField0_ = this.bitField0_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.message_ = this.message_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EthereumSignMessage) {
                    return mergeFrom((EthereumSignMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EthereumSignMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EthereumSignMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EthereumSignMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public List<Integer> getAddressNList() {
                return this.addressN_;
            }

            public int getAddressNCount() {
                return this.addressN_.size();
            }

            public int getAddressN(int index) {
                return this.addressN_.get(index);
            }

            public boolean hasMessage() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public ByteString getMessage() {
                return this.message_;
            }

            public Builder setAddressN(int index, int value) {
                this.addressN_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addAddressN(int value) {
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder clearAddressN() {
                this.addressN_ = new ArrayList<>();
                onChanged();
                return this;
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder clearMessage() {
                this.bitField0_ &= ~0x2;
                this.message_ = ByteString.EMPTY;
                onChanged();
                return this;
            }
        }
    }



    public static final class ResetDevice extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final ResetDevice DEFAULT_INSTANCE = new ResetDevice();
        public static final Parser<ResetDevice> PARSER = new AbstractParser<ResetDevice>() {
            @Override
            public ResetDevice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ResetDevice(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int strength_;
        private boolean pinProtection_;
        private String language_;
        private String label_;
        private byte memoizedIsInitialized = -1;

        private ResetDevice(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ResetDevice() {
            this.language_ = "";
            this.label_ = "";
        }

        private ResetDevice(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 16:
                            this.bitField0_ |= 0x1;
                            this.strength_ = input.readUInt32();
                            break;
                        case 32:
                            this.bitField0_ |= 0x2;
                            this.pinProtection_ = input.readBool();
                            break;
                        case 42:
                            this.bitField0_ |= 0x4;
                            this.language_ = input.readString();
                            break;
                        case 50:
                            this.bitField0_ |= 0x8;
                            this.label_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.resetDeviceDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.resetDeviceFieldAccessorTable.ensureFieldAccessorsInitialized(ResetDevice.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasStrength() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public int getStrength() {
            return this.strength_;
        }

        public boolean hasPinProtection() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public boolean getPinProtection() {
            return this.pinProtection_;
        }

        public boolean hasLanguage() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public String getLanguage() {
            return this.language_;
        }

        public ByteString getLanguageBytes() {
            return ByteString.copyFromUtf8(this.language_);
        }

        public boolean hasLabel() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public String getLabel() {
            return this.label_;
        }

        public ByteString getLabelBytes() {
            return ByteString.copyFromUtf8(this.label_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeUInt32(2, this.strength_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBool(4, this.pinProtection_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeString(5, this.language_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeString(6, this.label_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.strength_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBoolSize(4, this.pinProtection_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeStringSize(5, this.language_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeStringSize(6, this.label_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ResetDevice)) {
                return super.equals(obj);
            }
            ResetDevice other = (ResetDevice) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasStrength() == other.hasStrength() && (!hasStrength() || this.strength_ == other.strength_)
                    && hasPinProtection() == other.hasPinProtection() && (!hasPinProtection() || this.pinProtection_ == other.pinProtection_)
                    && hasLanguage() == other.hasLanguage() && (!hasLanguage() || getLanguage().equals(other.getLanguage()))
                    && hasLabel() == other.hasLabel() && (!hasLabel() || getLabel().equals(other.getLabel()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasStrength()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.strength_;
            }
            if (hasPinProtection()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + Internal.hashBoolean(this.pinProtection_);
            }
            if (hasLanguage()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + getLanguage().hashCode();
            }
            if (hasLabel()) {
                hash = 37 * hash + 6;
                hash = 53 * hash + getLabel().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ResetDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResetDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ResetDevice prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ResetDevice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ResetDevice> parser() {
            return PARSER;
        }

        @Override
        public Parser<ResetDevice> getParserForType() {
            return PARSER;
        }

        @Override
        public ResetDevice getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private int strength_ = 0;
            private boolean pinProtection_ = false;
            private String language_ = "";
            private String label_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.resetDeviceFieldAccessorTable.ensureFieldAccessorsInitialized(ResetDevice.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.strength_ = 0;
                this.pinProtection_ = false;
                this.language_ = "";
                this.label_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.resetDeviceDescriptor;
            }

            @Override
            public ResetDevice getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public ResetDevice build() {
                ResetDevice result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ResetDevice buildPartial() {
                ResetDevice result = new ResetDevice(this);
                result.bitField0_ = this.bitField0_;
                result.strength_ = this.strength_;
                result.pinProtection_ = this.pinProtection_;
                result.language_ = this.language_;
                result.label_ = this.label_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ResetDevice) {
                    return mergeFrom((ResetDevice) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ResetDevice other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasStrength()) {
                    this.strength_ = other.strength_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasPinProtection()) {
                    this.pinProtection_ = other.pinProtection_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasLanguage()) {
                    this.language_ = other.language_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasLabel()) {
                    this.label_ = other.label_;
                    this.bitField0_ |= 0x8;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ResetDevice parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (ResetDevice) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasStrength() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public int getStrength() {
                return this.strength_;
            }

            public Builder setStrength(int value) {
                this.bitField0_ |= 0x1;
                this.strength_ = value;
                onChanged();
                return this;
            }

            public Builder clearStrength() {
                this.bitField0_ &= ~0x1;
                this.strength_ = 0;
                onChanged();
                return this;
            }

            public boolean hasPinProtection() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public boolean getPinProtection() {
                return this.pinProtection_;
            }

            public Builder setPinProtection(boolean value) {
                this.bitField0_ |= 0x2;
                this.pinProtection_ = value;
                onChanged();
                return this;
            }

            public Builder clearPinProtection() {
                this.bitField0_ &= ~0x2;
                this.pinProtection_ = false;
                onChanged();
                return this;
            }

            public boolean hasLanguage() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public String getLanguage() {
                return this.language_;
            }

            public Builder setLanguage(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.language_ = value;
                onChanged();
                return this;
            }

            public ByteString getLanguageBytes() {
                return ByteString.copyFromUtf8(this.language_);
            }

            public Builder setLanguageBytes(ByteString value) {
                return setLanguage(value.toStringUtf8());
            }

            public Builder clearLanguage() {
                this.bitField0_ &= ~0x4;
                this.language_ = "";
                onChanged();
                return this;
            }

            public boolean hasLabel() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public String getLabel() {
                return this.label_;
            }

            public Builder setLabel(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.label_ = value;
                onChanged();
                return this;
            }

            public ByteString getLabelBytes() {
                return ByteString.copyFromUtf8(this.label_);
            }

            public Builder setLabelBytes(ByteString value) {
                return setLabel(value.toStringUtf8());
            }

            public Builder clearLabel() {
                this.bitField0_ &= ~0x8;
                this.label_ = "";
                onChanged();
                return this;
            }
        }
    }

    public static final class RecoveryDevice extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final RecoveryDevice DEFAULT_INSTANCE = new RecoveryDevice();
        public static final Parser<RecoveryDevice> PARSER = new AbstractParser<RecoveryDevice>() {
            @Override
            public RecoveryDevice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RecoveryDevice(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int wordCount_;
        private boolean pinProtection_;
        private String language_;
        private String label_;
        private boolean dryRun_;
        private byte memoizedIsInitialized = -1;

        private RecoveryDevice(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private RecoveryDevice() {
            this.language_ = "";
            this.label_ = "";
        }

        private RecoveryDevice(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 0x1;
                            this.wordCount_ = input.readUInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 0x2;
                            this.pinProtection_ = input.readBool();
                            break;
                        case 34:
                            this.bitField0_ |= 0x4;
                            this.language_ = input.readString();
                            break;
                        case 42:
                            this.bitField0_ |= 0x8;
                            this.label_ = input.readString();
                            break;
                        case 80:
                            this.bitField0_ |= 0x10;
                            this.dryRun_ = input.readBool();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.recoveryDeviceDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.recoveryDeviceFieldAccessorTable.ensureFieldAccessorsInitialized(RecoveryDevice.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasWordCount() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public int getWordCount() {
            return this.wordCount_;
        }

        public boolean hasPinProtection() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public boolean getPinProtection() {
            return this.pinProtection_;
        }

        public boolean hasLanguage() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public String getLanguage() {
            return this.language_;
        }

        public ByteString getLanguageBytes() {
            return ByteString.copyFromUtf8(this.language_);
        }

        public boolean hasLabel() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public String getLabel() {
            return this.label_;
        }

        public ByteString getLabelBytes() {
            return ByteString.copyFromUtf8(this.label_);
        }

        public boolean hasDryRun() {
            return (this.bitField0_ & 0x10) != 0;
        }

        public boolean getDryRun() {
            return this.dryRun_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeUInt32(1, this.wordCount_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBool(3, this.pinProtection_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeString(4, this.language_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeString(5, this.label_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                output.writeBool(10, this.dryRun_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.wordCount_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBoolSize(3, this.pinProtection_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeStringSize(4, this.language_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeStringSize(5, this.label_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                size += CodedOutputStream.computeBoolSize(10, this.dryRun_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RecoveryDevice)) {
                return super.equals(obj);
            }
            RecoveryDevice other = (RecoveryDevice) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasWordCount() == other.hasWordCount() && (!hasWordCount() || this.wordCount_ == other.wordCount_)
                    && hasPinProtection() == other.hasPinProtection() && (!hasPinProtection() || this.pinProtection_ == other.pinProtection_)
                    && hasLanguage() == other.hasLanguage() && (!hasLanguage() || getLanguage().equals(other.getLanguage()))
                    && hasLabel() == other.hasLabel() && (!hasLabel() || getLabel().equals(other.getLabel()))
                    && hasDryRun() == other.hasDryRun() && (!hasDryRun() || this.dryRun_ == other.dryRun_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasWordCount()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.wordCount_;
            }
            if (hasPinProtection()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + Internal.hashBoolean(this.pinProtection_);
            }
            if (hasLanguage()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + getLanguage().hashCode();
            }
            if (hasLabel()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + getLabel().hashCode();
            }
            if (hasDryRun()) {
                hash = 37 * hash + 10;
                hash = 53 * hash + Internal.hashBoolean(this.dryRun_);
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static RecoveryDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RecoveryDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RecoveryDevice prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static RecoveryDevice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RecoveryDevice> parser() {
            return PARSER;
        }

        @Override
        public Parser<RecoveryDevice> getParserForType() {
            return PARSER;
        }

        @Override
        public RecoveryDevice getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private int wordCount_ = 0;
            private boolean pinProtection_ = false;
            private String language_ = "";
            private String label_ = "";
            private boolean dryRun_ = false;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.recoveryDeviceFieldAccessorTable.ensureFieldAccessorsInitialized(RecoveryDevice.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.wordCount_ = 0;
                this.pinProtection_ = false;
                this.language_ = "";
                this.label_ = "";
                this.dryRun_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.recoveryDeviceDescriptor;
            }

            @Override
            public RecoveryDevice getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public RecoveryDevice build() {
                RecoveryDevice result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RecoveryDevice buildPartial() {
                RecoveryDevice result = new RecoveryDevice(this);
                result.bitField0_ = this.bitField0_;
                result.wordCount_ = this.wordCount_;
                result.pinProtection_ = this.pinProtection_;
                result.language_ = this.language_;
                result.label_ = this.label_;
                result.dryRun_ = this.dryRun_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RecoveryDevice) {
                    return mergeFrom((RecoveryDevice) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(RecoveryDevice other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasWordCount()) {
                    this.wordCount_ = other.wordCount_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasPinProtection()) {
                    this.pinProtection_ = other.pinProtection_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasLanguage()) {
                    this.language_ = other.language_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasLabel()) {
                    this.label_ = other.label_;
                    this.bitField0_ |= 0x8;
                }
                if (other.hasDryRun()) {
                    this.dryRun_ = other.dryRun_;
                    this.bitField0_ |= 0x10;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RecoveryDevice parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (RecoveryDevice) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasWordCount() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public int getWordCount() {
                return this.wordCount_;
            }

            public Builder setWordCount(int value) {
                this.bitField0_ |= 0x1;
                this.wordCount_ = value;
                onChanged();
                return this;
            }

            public Builder clearWordCount() {
                this.bitField0_ &= ~0x1;
                this.wordCount_ = 0;
                onChanged();
                return this;
            }

            public boolean hasPinProtection() {
                return (this.bitField0_ & 0x2) != 0;
            }

            public boolean getPinProtection() {
                return this.pinProtection_;
            }

            public Builder setPinProtection(boolean value) {
                this.bitField0_ |= 0x2;
                this.pinProtection_ = value;
                onChanged();
                return this;
            }

            public Builder clearPinProtection() {
                this.bitField0_ &= ~0x2;
                this.pinProtection_ = false;
                onChanged();
                return this;
            }

            public boolean hasLanguage() {
                return (this.bitField0_ & 0x4) != 0;
            }

            public String getLanguage() {
                return this.language_;
            }

            public Builder setLanguage(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.language_ = value;
                onChanged();
                return this;
            }

            public ByteString getLanguageBytes() {
                return ByteString.copyFromUtf8(this.language_);
            }

            public Builder setLanguageBytes(ByteString value) {
                return setLanguage(value.toStringUtf8());
            }

            public Builder clearLanguage() {
                this.bitField0_ &= ~0x4;
                this.language_ = "";
                onChanged();
                return this;
            }

            public boolean hasLabel() {
                return (this.bitField0_ & 0x8) != 0;
            }

            public String getLabel() {
                return this.label_;
            }

            public Builder setLabel(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.label_ = value;
                onChanged();
                return this;
            }

            public ByteString getLabelBytes() {
                return ByteString.copyFromUtf8(this.label_);
            }

            public Builder setLabelBytes(ByteString value) {
                return setLabel(value.toStringUtf8());
            }

            public Builder clearLabel() {
                this.bitField0_ &= ~0x8;
                this.label_ = "";
                onChanged();
                return this;
            }

            public boolean hasDryRun() {
                return (this.bitField0_ & 0x10) != 0;
            }

            public boolean getDryRun() {
                return this.dryRun_;
            }

            public Builder setDryRun(boolean value) {
                this.bitField0_ |= 0x10;
                this.dryRun_ = value;
                onChanged();
                return this;
            }

            public Builder clearDryRun() {
                this.bitField0_ &= ~0x10;
                this.dryRun_ = false;
                onChanged();
                return this;
            }
        }
    }

    public static final class WordRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final WordRequest DEFAULT_INSTANCE = new WordRequest();
        public static final Parser<WordRequest> PARSER = new AbstractParser<WordRequest>() {
            @Override
            public WordRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WordRequest(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int type_;
        private byte memoizedIsInitialized = -1;

        private WordRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private WordRequest() {
        }

        private WordRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int value = input.readEnum();
                            if (TrezorType.WordRequestType.forNumber(value) == null) {
                                unknownFields.mergeVarintField(1, value);
                            } else {
                                this.bitField0_ |= 0x1;
                                this.type_ = value;
                            }
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.wordRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.wordRequestFieldAccessorTable.ensureFieldAccessorsInitialized(WordRequest.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasType() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public TrezorType.WordRequestType getType() {
            TrezorType.WordRequestType result = TrezorType.WordRequestType.forNumber(this.type_);
            return result == null ? TrezorType.WordRequestType.forNumber(0) : result;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeEnum(1, this.type_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.type_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WordRequest)) {
                return super.equals(obj);
            }
            WordRequest other = (WordRequest) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasType() == other.hasType() && (!hasType() || this.type_ == other.type_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasType()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.type_;
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static WordRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WordRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WordRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static WordRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WordRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<WordRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public WordRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private int type_ = 0;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.wordRequestFieldAccessorTable.ensureFieldAccessorsInitialized(WordRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.type_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.wordRequestDescriptor;
            }

            @Override
            public WordRequest getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public WordRequest build() {
                WordRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WordRequest buildPartial() {
                WordRequest result = new WordRequest(this);
                result.bitField0_ = this.bitField0_;
                result.type_ = this.type_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof WordRequest) {
                    return mergeFrom((WordRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(WordRequest other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasType()) {
                    this.type_ = other.type_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WordRequest parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (WordRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasType() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public TrezorType.WordRequestType getType() {
                TrezorType.WordRequestType result = TrezorType.WordRequestType.forNumber(this.type_);
                return result == null ? TrezorType.WordRequestType.forNumber(0) : result;
            }

            public Builder setType(TrezorType.WordRequestType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.type_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= ~0x1;
                this.type_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public static final class WordAck extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final WordAck DEFAULT_INSTANCE = new WordAck();
        public static final Parser<WordAck> PARSER = new AbstractParser<WordAck>() {
            @Override
            public WordAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WordAck(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private String word_;
        private byte memoizedIsInitialized = -1;

        private WordAck(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private WordAck() {
            this.word_ = "";
        }

        private WordAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 0x1;
                            this.word_ = input.readString();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.wordAckDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.wordAckFieldAccessorTable.ensureFieldAccessorsInitialized(WordAck.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasWord() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public String getWord() {
            return this.word_;
        }

        public ByteString getWordBytes() {
            return ByteString.copyFromUtf8(this.word_);
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeString(1, this.word_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeStringSize(1, this.word_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WordAck)) {
                return super.equals(obj);
            }
            WordAck other = (WordAck) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasWord() == other.hasWord() && (!hasWord() || getWord().equals(other.getWord()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasWord()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getWord().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static WordAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WordAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WordAck prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static WordAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WordAck> parser() {
            return PARSER;
        }

        @Override
        public Parser<WordAck> getParserForType() {
            return PARSER;
        }

        @Override
        public WordAck getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private String word_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.wordAckFieldAccessorTable.ensureFieldAccessorsInitialized(WordAck.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.word_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.wordAckDescriptor;
            }

            @Override
            public WordAck getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public WordAck build() {
                WordAck result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WordAck buildPartial() {
                WordAck result = new WordAck(this);
                result.bitField0_ = this.bitField0_;
                result.word_ = this.word_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof WordAck) {
                    return mergeFrom((WordAck) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(WordAck other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasWord()) {
                    this.word_ = other.word_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WordAck parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (WordAck) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return buildPartial().isInitialized();
            }

            public boolean hasWord() {
                return (this.bitField0_ & 0x1) != 0;
            }

            public String getWord() {
                return this.word_;
            }

            public Builder setWord(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.word_ = value;
                onChanged();
                return this;
            }

            public ByteString getWordBytes() {
                return ByteString.copyFromUtf8(this.word_);
            }

            public Builder setWordBytes(ByteString value) {
                return setWord(value.toStringUtf8());
            }

            public Builder clearWord() {
                this.bitField0_ &= ~0x1;
                this.word_ = "";
                onChanged();
                return this;
            }
        }
    }

    public interface SignTxOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        boolean hasOutputsCount();
        int getOutputsCount();

        boolean hasInputsCount();
        int getInputsCount();

        boolean hasCoinName();
        java.lang.String getCoinName();
        com.google.protobuf.ByteString
                getCoinNameBytes();

        boolean hasVersion();
        int getVersion();

        boolean hasLockTime();
        int getLockTime();
    }

    public  static final class SignTx extends
            com.google.protobuf.GeneratedMessageV3 implements
            SignTxOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use SignTx.newBuilder() to construct.
        private SignTx(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private SignTx() {
            coinName_ = "Bitcoin";
            version_ = 1;
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private SignTx(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            outputsCount_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            inputsCount_ = input.readUInt32();
                            break;
                        }
                        case 26: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            coinName_ = bs;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            version_ = input.readUInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            lockTime_ = input.readUInt32();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return TrezorMessage.signTxDescriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return TrezorMessage.signTxFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrezorMessage.SignTx.class, TrezorMessage.SignTx.Builder.class);
        }

        private int bitField0_;
        public static final int OUTPUTS_COUNT_FIELD_NUMBER = 1;
        private int outputsCount_;
        public boolean hasOutputsCount() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public int getOutputsCount() {
            return outputsCount_;
        }

        public static final int INPUTS_COUNT_FIELD_NUMBER = 2;
        private int inputsCount_;
        public boolean hasInputsCount() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        public int getInputsCount() {
            return inputsCount_;
        }

        public static final int COIN_NAME_FIELD_NUMBER = 3;
        private volatile java.lang.Object coinName_;
        public boolean hasCoinName() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        public java.lang.String getCoinName() {
            java.lang.Object ref = coinName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    coinName_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
                getCoinNameBytes() {
            java.lang.Object ref = coinName_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                coinName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int VERSION_FIELD_NUMBER = 4;
        private int version_;
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        public int getVersion() {
            return version_;
        }

        public static final int LOCK_TIME_FIELD_NUMBER = 5;
        private int lockTime_;
        public boolean hasLockTime() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        public int getLockTime() {
            return lockTime_;
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasOutputsCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasInputsCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeUInt32(1, outputsCount_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeUInt32(2, inputsCount_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 3, coinName_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeUInt32(4, version_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeUInt32(5, lockTime_);
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, outputsCount_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(2, inputsCount_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, coinName_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(4, version_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(5, lockTime_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
              return true;
            }
            if (!(obj instanceof TrezorMessage.SignTx)) {
                return super.equals(obj);
            }
            TrezorMessage.SignTx other = (TrezorMessage.SignTx) obj;

            if (hasOutputsCount() != other.hasOutputsCount()) return false;
            if (hasOutputsCount()) {
                if (getOutputsCount()
                        != other.getOutputsCount()) return false;
            }
            if (hasInputsCount() != other.hasInputsCount()) return false;
            if (hasInputsCount()) {
                if (getInputsCount()
                        != other.getInputsCount()) return false;
            }
            if (hasCoinName() != other.hasCoinName()) return false;
            if (hasCoinName()) {
                if (!getCoinName()
                        .equals(other.getCoinName())) return false;
            }
            if (hasVersion() != other.hasVersion()) return false;
            if (hasVersion()) {
                if (getVersion()
                        != other.getVersion()) return false;
            }
            if (hasLockTime() != other.hasLockTime()) return false;
            if (hasLockTime()) {
                if (getLockTime()
                        != other.getLockTime()) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasOutputsCount()) {
                hash = (37 * hash) + OUTPUTS_COUNT_FIELD_NUMBER;
                hash = (53 * hash) + getOutputsCount();
            }
            if (hasInputsCount()) {
                hash = (37 * hash) + INPUTS_COUNT_FIELD_NUMBER;
                hash = (53 * hash) + getInputsCount();
            }
            if (hasCoinName()) {
                hash = (37 * hash) + COIN_NAME_FIELD_NUMBER;
                hash = (53 * hash) + getCoinName().hashCode();
            }
            if (hasVersion()) {
                hash = (37 * hash) + VERSION_FIELD_NUMBER;
                hash = (53 * hash) + getVersion();
            }
            if (hasLockTime()) {
                hash = (37 * hash) + LOCK_TIME_FIELD_NUMBER;
                hash = (53 * hash) + getLockTime();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static TrezorMessage.SignTx parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.SignTx parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.SignTx parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.SignTx parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.SignTx parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.SignTx parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.SignTx parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorMessage.SignTx parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorMessage.SignTx parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static TrezorMessage.SignTx parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorMessage.SignTx parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorMessage.SignTx parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TrezorMessage.SignTx prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                TrezorMessage.SignTxOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                return TrezorMessage.signTxDescriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return TrezorMessage.signTxFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrezorMessage.SignTx.class, TrezorMessage.SignTx.Builder.class);
            }

            // Construct using TrezorMessage.SignTx.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                                .alwaysUseFieldBuilders) {
                }
            }
            @java.lang.Override
            public Builder clear() {
                super.clear();
                outputsCount_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                inputsCount_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                coinName_ = "Bitcoin";
                bitField0_ = (bitField0_ & ~0x00000004);
                version_ = 1;
                bitField0_ = (bitField0_ & ~0x00000008);
                lockTime_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return TrezorMessage.signTxDescriptor;
            }

            @java.lang.Override
            public TrezorMessage.SignTx getDefaultInstanceForType() {
                return TrezorMessage.SignTx.getDefaultInstance();
            }

            @java.lang.Override
            public TrezorMessage.SignTx build() {
                TrezorMessage.SignTx result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public TrezorMessage.SignTx buildPartial() {
                TrezorMessage.SignTx result = new TrezorMessage.SignTx(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.outputsCount_ = outputsCount_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.inputsCount_ = inputsCount_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.coinName_ = coinName_;
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.version_ = version_;
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.lockTime_ = lockTime_;
                    to_bitField0_ |= 0x00000010;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TrezorMessage.SignTx) {
                    return mergeFrom((TrezorMessage.SignTx)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TrezorMessage.SignTx other) {
                if (other == TrezorMessage.SignTx.getDefaultInstance()) return this;
                if (other.hasOutputsCount()) {
                    setOutputsCount(other.getOutputsCount());
                }
                if (other.hasInputsCount()) {
                    setInputsCount(other.getInputsCount());
                }
                if (other.hasCoinName()) {
                    bitField0_ |= 0x00000004;
                    coinName_ = other.coinName_;
                    onChanged();
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasLockTime()) {
                    setLockTime(other.getLockTime());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                if (!hasOutputsCount()) {
                    return false;
                }
                if (!hasInputsCount()) {
                    return false;
                }
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrezorMessage.SignTx parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrezorMessage.SignTx) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int outputsCount_ ;
            public boolean hasOutputsCount() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            public int getOutputsCount() {
                return outputsCount_;
            }
            public Builder setOutputsCount(int value) {
                bitField0_ |= 0x00000001;
                outputsCount_ = value;
                onChanged();
                return this;
            }
            public Builder clearOutputsCount() {
                bitField0_ = (bitField0_ & ~0x00000001);
                outputsCount_ = 0;
                onChanged();
                return this;
            }

            private int inputsCount_ ;
            public boolean hasInputsCount() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            public int getInputsCount() {
                return inputsCount_;
            }
            public Builder setInputsCount(int value) {
                bitField0_ |= 0x00000002;
                inputsCount_ = value;
                onChanged();
                return this;
            }
            public Builder clearInputsCount() {
                bitField0_ = (bitField0_ & ~0x00000002);
                inputsCount_ = 0;
                onChanged();
                return this;
            }

            private java.lang.Object coinName_ = "Bitcoin";
            public boolean hasCoinName() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            public java.lang.String getCoinName() {
                java.lang.Object ref = coinName_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        coinName_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
                    getCoinNameBytes() {
                java.lang.Object ref = coinName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = 
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (java.lang.String) ref);
                    coinName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            public Builder setCoinName(
                    java.lang.String value) {
                if (value == null) {
        throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
                coinName_ = value;
                onChanged();
                return this;
            }
            public Builder clearCoinName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                coinName_ = getDefaultInstance().getCoinName();
                onChanged();
                return this;
            }
            public Builder setCoinNameBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
        throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
                coinName_ = value;
                onChanged();
                return this;
            }

            private int version_ = 1;
            public boolean hasVersion() {
                return ((bitField0_ & 0x00000008) != 0);
            }
            public int getVersion() {
                return version_;
            }
            public Builder setVersion(int value) {
                bitField0_ |= 0x00000008;
                version_ = value;
                onChanged();
                return this;
            }
            public Builder clearVersion() {
                bitField0_ = (bitField0_ & ~0x00000008);
                version_ = 1;
                onChanged();
                return this;
            }

            private int lockTime_ ;
            public boolean hasLockTime() {
                return ((bitField0_ & 0x00000010) != 0);
            }
            public int getLockTime() {
                return lockTime_;
            }
            public Builder setLockTime(int value) {
                bitField0_ |= 0x00000010;
                lockTime_ = value;
                onChanged();
                return this;
            }
            public Builder clearLockTime() {
                bitField0_ = (bitField0_ & ~0x00000010);
                lockTime_ = 0;
                onChanged();
                return this;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        private static final TrezorMessage.SignTx DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TrezorMessage.SignTx();
        }

        public static TrezorMessage.SignTx getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Deprecated public static final com.google.protobuf.Parser<SignTx>
                PARSER = new com.google.protobuf.AbstractParser<SignTx>() {
            @java.lang.Override
            public SignTx parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new SignTx(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<SignTx> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<SignTx> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public TrezorMessage.SignTx getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface TxRequestOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        boolean hasRequestType();
        TrezorType.RequestType getRequestType();

        boolean hasDetails();
        TrezorType.TxRequestDetailsType getDetails();
        TrezorType.TxRequestDetailsTypeOrBuilder getDetailsOrBuilder();

        boolean hasSerialized();
        TrezorType.TxRequestSerializedType getSerialized();
        TrezorType.TxRequestSerializedTypeOrBuilder getSerializedOrBuilder();
    }

    public  static final class TxRequest extends
            com.google.protobuf.GeneratedMessageV3 implements
            TxRequestOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use TxRequest.newBuilder() to construct.
        private TxRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private TxRequest() {
            requestType_ = 0;
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private TxRequest(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();
                                @SuppressWarnings("deprecation")
                            TrezorType.RequestType value = TrezorType.RequestType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 0x00000001;
                                requestType_ = rawValue;
                            }
                            break;
                        }
                        case 18: {
                            TrezorType.TxRequestDetailsType.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = details_.toBuilder();
                            }
                            details_ = input.readMessage(TrezorType.TxRequestDetailsType.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(details_);
                                details_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            TrezorType.TxRequestSerializedType.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = serialized_.toBuilder();
                            }
                            serialized_ = input.readMessage(TrezorType.TxRequestSerializedType.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(serialized_);
                                serialized_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return TrezorMessage.txRequestDescriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return TrezorMessage.txRequestFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrezorMessage.TxRequest.class, TrezorMessage.TxRequest.Builder.class);
        }

        private int bitField0_;
        public static final int REQUEST_TYPE_FIELD_NUMBER = 1;
        private int requestType_;
        public boolean hasRequestType() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public TrezorType.RequestType getRequestType() {
            @SuppressWarnings("deprecation")
            TrezorType.RequestType result = TrezorType.RequestType.valueOf(requestType_);
            return result == null ? TrezorType.RequestType.TXINPUT : result;
        }

        public static final int DETAILS_FIELD_NUMBER = 2;
        private TrezorType.TxRequestDetailsType details_;
        public boolean hasDetails() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        public TrezorType.TxRequestDetailsType getDetails() {
            return details_ == null ? TrezorType.TxRequestDetailsType.getDefaultInstance() : details_;
        }
        public TrezorType.TxRequestDetailsTypeOrBuilder getDetailsOrBuilder() {
            return details_ == null ? TrezorType.TxRequestDetailsType.getDefaultInstance() : details_;
        }

        public static final int SERIALIZED_FIELD_NUMBER = 3;
        private TrezorType.TxRequestSerializedType serialized_;
        public boolean hasSerialized() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        public TrezorType.TxRequestSerializedType getSerialized() {
            return serialized_ == null ? TrezorType.TxRequestSerializedType.getDefaultInstance() : serialized_;
        }
        public TrezorType.TxRequestSerializedTypeOrBuilder getSerializedOrBuilder() {
            return serialized_ == null ? TrezorType.TxRequestSerializedType.getDefaultInstance() : serialized_;
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeEnum(1, requestType_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getDetails());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(3, getSerialized());
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(1, requestType_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, getDetails());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, getSerialized());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
              return true;
            }
            if (!(obj instanceof TrezorMessage.TxRequest)) {
                return super.equals(obj);
            }
            TrezorMessage.TxRequest other = (TrezorMessage.TxRequest) obj;

            if (hasRequestType() != other.hasRequestType()) return false;
            if (hasRequestType()) {
                if (requestType_ != other.requestType_) return false;
            }
            if (hasDetails() != other.hasDetails()) return false;
            if (hasDetails()) {
                if (!getDetails()
                        .equals(other.getDetails())) return false;
            }
            if (hasSerialized() != other.hasSerialized()) return false;
            if (hasSerialized()) {
                if (!getSerialized()
                        .equals(other.getSerialized())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasRequestType()) {
                hash = (37 * hash) + REQUEST_TYPE_FIELD_NUMBER;
                hash = (53 * hash) + requestType_;
            }
            if (hasDetails()) {
                hash = (37 * hash) + DETAILS_FIELD_NUMBER;
                hash = (53 * hash) + getDetails().hashCode();
            }
            if (hasSerialized()) {
                hash = (37 * hash) + SERIALIZED_FIELD_NUMBER;
                hash = (53 * hash) + getSerialized().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static TrezorMessage.TxRequest parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.TxRequest parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.TxRequest parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.TxRequest parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.TxRequest parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.TxRequest parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.TxRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorMessage.TxRequest parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorMessage.TxRequest parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static TrezorMessage.TxRequest parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorMessage.TxRequest parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorMessage.TxRequest parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TrezorMessage.TxRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                TrezorMessage.TxRequestOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                return TrezorMessage.txRequestDescriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return TrezorMessage.txRequestFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrezorMessage.TxRequest.class, TrezorMessage.TxRequest.Builder.class);
            }

            // Construct using TrezorMessage.TxRequest.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                                .alwaysUseFieldBuilders) {
                    getDetailsFieldBuilder();
                    getSerializedFieldBuilder();
                }
            }
            @java.lang.Override
            public Builder clear() {
                super.clear();
                requestType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                if (detailsBuilder_ == null) {
                    details_ = null;
                } else {
                    detailsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (serializedBuilder_ == null) {
                    serialized_ = null;
                } else {
                    serializedBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return TrezorMessage.txRequestDescriptor;
            }

            @java.lang.Override
            public TrezorMessage.TxRequest getDefaultInstanceForType() {
                return TrezorMessage.TxRequest.getDefaultInstance();
            }

            @java.lang.Override
            public TrezorMessage.TxRequest build() {
                TrezorMessage.TxRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public TrezorMessage.TxRequest buildPartial() {
                TrezorMessage.TxRequest result = new TrezorMessage.TxRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.requestType_ = requestType_;
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (detailsBuilder_ == null) {
                        result.details_ = details_;
                    } else {
                        result.details_ = detailsBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (serializedBuilder_ == null) {
                        result.serialized_ = serialized_;
                    } else {
                        result.serialized_ = serializedBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TrezorMessage.TxRequest) {
                    return mergeFrom((TrezorMessage.TxRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TrezorMessage.TxRequest other) {
                if (other == TrezorMessage.TxRequest.getDefaultInstance()) return this;
                if (other.hasRequestType()) {
                    setRequestType(other.getRequestType());
                }
                if (other.hasDetails()) {
                    mergeDetails(other.getDetails());
                }
                if (other.hasSerialized()) {
                    mergeSerialized(other.getSerialized());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrezorMessage.TxRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrezorMessage.TxRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int requestType_ = 0;
            public boolean hasRequestType() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            public TrezorType.RequestType getRequestType() {
                @SuppressWarnings("deprecation")
                TrezorType.RequestType result = TrezorType.RequestType.valueOf(requestType_);
                return result == null ? TrezorType.RequestType.TXINPUT : result;
            }
            public Builder setRequestType(TrezorType.RequestType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                requestType_ = value.getNumber();
                onChanged();
                return this;
            }
            public Builder clearRequestType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                requestType_ = 0;
                onChanged();
                return this;
            }

            private TrezorType.TxRequestDetailsType details_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    TrezorType.TxRequestDetailsType, TrezorType.TxRequestDetailsType.Builder, TrezorType.TxRequestDetailsTypeOrBuilder> detailsBuilder_;
            public boolean hasDetails() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            public TrezorType.TxRequestDetailsType getDetails() {
                if (detailsBuilder_ == null) {
                    return details_ == null ? TrezorType.TxRequestDetailsType.getDefaultInstance() : details_;
                } else {
                    return detailsBuilder_.getMessage();
                }
            }
            public Builder setDetails(TrezorType.TxRequestDetailsType value) {
                if (detailsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    details_ = value;
                    onChanged();
                } else {
                    detailsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            public Builder setDetails(
                    TrezorType.TxRequestDetailsType.Builder builderForValue) {
                if (detailsBuilder_ == null) {
                    details_ = builderForValue.build();
                    onChanged();
                } else {
                    detailsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            public Builder mergeDetails(TrezorType.TxRequestDetailsType value) {
                if (detailsBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0) &&
                            details_ != null &&
                            details_ != TrezorType.TxRequestDetailsType.getDefaultInstance()) {
                        details_ =
                            TrezorType.TxRequestDetailsType.newBuilder(details_).mergeFrom(value).buildPartial();
                    } else {
                        details_ = value;
                    }
                    onChanged();
                } else {
                    detailsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            public Builder clearDetails() {
                if (detailsBuilder_ == null) {
                    details_ = null;
                    onChanged();
                } else {
                    detailsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            public TrezorType.TxRequestDetailsType.Builder getDetailsBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getDetailsFieldBuilder().getBuilder();
            }
            public TrezorType.TxRequestDetailsTypeOrBuilder getDetailsOrBuilder() {
                if (detailsBuilder_ != null) {
                    return detailsBuilder_.getMessageOrBuilder();
                } else {
                    return details_ == null ?
                            TrezorType.TxRequestDetailsType.getDefaultInstance() : details_;
                }
            }
            private com.google.protobuf.SingleFieldBuilderV3<
                    TrezorType.TxRequestDetailsType, TrezorType.TxRequestDetailsType.Builder, TrezorType.TxRequestDetailsTypeOrBuilder> 
                    getDetailsFieldBuilder() {
                if (detailsBuilder_ == null) {
                    detailsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            TrezorType.TxRequestDetailsType, TrezorType.TxRequestDetailsType.Builder, TrezorType.TxRequestDetailsTypeOrBuilder>(
                                    getDetails(),
                                    getParentForChildren(),
                                    isClean());
                    details_ = null;
                }
                return detailsBuilder_;
            }

            private TrezorType.TxRequestSerializedType serialized_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    TrezorType.TxRequestSerializedType, TrezorType.TxRequestSerializedType.Builder, TrezorType.TxRequestSerializedTypeOrBuilder> serializedBuilder_;
            public boolean hasSerialized() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            public TrezorType.TxRequestSerializedType getSerialized() {
                if (serializedBuilder_ == null) {
                    return serialized_ == null ? TrezorType.TxRequestSerializedType.getDefaultInstance() : serialized_;
                } else {
                    return serializedBuilder_.getMessage();
                }
            }
            public Builder setSerialized(TrezorType.TxRequestSerializedType value) {
                if (serializedBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    serialized_ = value;
                    onChanged();
                } else {
                    serializedBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            public Builder setSerialized(
                    TrezorType.TxRequestSerializedType.Builder builderForValue) {
                if (serializedBuilder_ == null) {
                    serialized_ = builderForValue.build();
                    onChanged();
                } else {
                    serializedBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            public Builder mergeSerialized(TrezorType.TxRequestSerializedType value) {
                if (serializedBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) &&
                            serialized_ != null &&
                            serialized_ != TrezorType.TxRequestSerializedType.getDefaultInstance()) {
                        serialized_ =
                            TrezorType.TxRequestSerializedType.newBuilder(serialized_).mergeFrom(value).buildPartial();
                    } else {
                        serialized_ = value;
                    }
                    onChanged();
                } else {
                    serializedBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            public Builder clearSerialized() {
                if (serializedBuilder_ == null) {
                    serialized_ = null;
                    onChanged();
                } else {
                    serializedBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            public TrezorType.TxRequestSerializedType.Builder getSerializedBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getSerializedFieldBuilder().getBuilder();
            }
            public TrezorType.TxRequestSerializedTypeOrBuilder getSerializedOrBuilder() {
                if (serializedBuilder_ != null) {
                    return serializedBuilder_.getMessageOrBuilder();
                } else {
                    return serialized_ == null ?
                            TrezorType.TxRequestSerializedType.getDefaultInstance() : serialized_;
                }
            }
            private com.google.protobuf.SingleFieldBuilderV3<
                    TrezorType.TxRequestSerializedType, TrezorType.TxRequestSerializedType.Builder, TrezorType.TxRequestSerializedTypeOrBuilder> 
                    getSerializedFieldBuilder() {
                if (serializedBuilder_ == null) {
                    serializedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            TrezorType.TxRequestSerializedType, TrezorType.TxRequestSerializedType.Builder, TrezorType.TxRequestSerializedTypeOrBuilder>(
                                    getSerialized(),
                                    getParentForChildren(),
                                    isClean());
                    serialized_ = null;
                }
                return serializedBuilder_;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        private static final TrezorMessage.TxRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TrezorMessage.TxRequest();
        }

        public static TrezorMessage.TxRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Deprecated public static final com.google.protobuf.Parser<TxRequest>
                PARSER = new com.google.protobuf.AbstractParser<TxRequest>() {
            @java.lang.Override
            public TxRequest parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TxRequest(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<TxRequest> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<TxRequest> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public TrezorMessage.TxRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface TxAckOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        boolean hasTx();
        TrezorType.TransactionType getTx();
        TrezorType.TransactionTypeOrBuilder getTxOrBuilder();
    }

    public  static final class TxAck extends
            com.google.protobuf.GeneratedMessageV3 implements
            TxAckOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use TxAck.newBuilder() to construct.
        private TxAck(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private TxAck() {
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private TxAck(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            TrezorType.TransactionType.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = tx_.toBuilder();
                            }
                            tx_ = input.readMessage(TrezorType.TransactionType.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(tx_);
                                tx_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return TrezorMessage.txAckDescriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return TrezorMessage.txAckFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrezorMessage.TxAck.class, TrezorMessage.TxAck.Builder.class);
        }

        private int bitField0_;
        public static final int TX_FIELD_NUMBER = 1;
        private TrezorType.TransactionType tx_;
        public boolean hasTx() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public TrezorType.TransactionType getTx() {
            return tx_ == null ? TrezorType.TransactionType.getDefaultInstance() : tx_;
        }
        public TrezorType.TransactionTypeOrBuilder getTxOrBuilder() {
            return tx_ == null ? TrezorType.TransactionType.getDefaultInstance() : tx_;
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (hasTx()) {
                if (!getTx().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getTx());
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getTx());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
              return true;
            }
            if (!(obj instanceof TrezorMessage.TxAck)) {
                return super.equals(obj);
            }
            TrezorMessage.TxAck other = (TrezorMessage.TxAck) obj;

            if (hasTx() != other.hasTx()) return false;
            if (hasTx()) {
                if (!getTx()
                        .equals(other.getTx())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasTx()) {
                hash = (37 * hash) + TX_FIELD_NUMBER;
                hash = (53 * hash) + getTx().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static TrezorMessage.TxAck parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.TxAck parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.TxAck parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.TxAck parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.TxAck parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorMessage.TxAck parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorMessage.TxAck parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorMessage.TxAck parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorMessage.TxAck parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static TrezorMessage.TxAck parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorMessage.TxAck parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorMessage.TxAck parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TrezorMessage.TxAck prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                TrezorMessage.TxAckOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                return TrezorMessage.txAckDescriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return TrezorMessage.txAckFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrezorMessage.TxAck.class, TrezorMessage.TxAck.Builder.class);
            }

            // Construct using TrezorMessage.TxAck.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                                .alwaysUseFieldBuilders) {
                    getTxFieldBuilder();
                }
            }
            @java.lang.Override
            public Builder clear() {
                super.clear();
                if (txBuilder_ == null) {
                    tx_ = null;
                } else {
                    txBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return TrezorMessage.txAckDescriptor;
            }

            @java.lang.Override
            public TrezorMessage.TxAck getDefaultInstanceForType() {
                return TrezorMessage.TxAck.getDefaultInstance();
            }

            @java.lang.Override
            public TrezorMessage.TxAck build() {
                TrezorMessage.TxAck result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public TrezorMessage.TxAck buildPartial() {
                TrezorMessage.TxAck result = new TrezorMessage.TxAck(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (txBuilder_ == null) {
                        result.tx_ = tx_;
                    } else {
                        result.tx_ = txBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TrezorMessage.TxAck) {
                    return mergeFrom((TrezorMessage.TxAck)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TrezorMessage.TxAck other) {
                if (other == TrezorMessage.TxAck.getDefaultInstance()) return this;
                if (other.hasTx()) {
                    mergeTx(other.getTx());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                if (hasTx()) {
                    if (!getTx().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrezorMessage.TxAck parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrezorMessage.TxAck) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private TrezorType.TransactionType tx_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    TrezorType.TransactionType, TrezorType.TransactionType.Builder, TrezorType.TransactionTypeOrBuilder> txBuilder_;
            public boolean hasTx() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            public TrezorType.TransactionType getTx() {
                if (txBuilder_ == null) {
                    return tx_ == null ? TrezorType.TransactionType.getDefaultInstance() : tx_;
                } else {
                    return txBuilder_.getMessage();
                }
            }
            public Builder setTx(TrezorType.TransactionType value) {
                if (txBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    tx_ = value;
                    onChanged();
                } else {
                    txBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            public Builder setTx(
                    TrezorType.TransactionType.Builder builderForValue) {
                if (txBuilder_ == null) {
                    tx_ = builderForValue.build();
                    onChanged();
                } else {
                    txBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            public Builder mergeTx(TrezorType.TransactionType value) {
                if (txBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            tx_ != null &&
                            tx_ != TrezorType.TransactionType.getDefaultInstance()) {
                        tx_ =
                            TrezorType.TransactionType.newBuilder(tx_).mergeFrom(value).buildPartial();
                    } else {
                        tx_ = value;
                    }
                    onChanged();
                } else {
                    txBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            public Builder clearTx() {
                if (txBuilder_ == null) {
                    tx_ = null;
                    onChanged();
                } else {
                    txBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            public TrezorType.TransactionType.Builder getTxBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getTxFieldBuilder().getBuilder();
            }
            public TrezorType.TransactionTypeOrBuilder getTxOrBuilder() {
                if (txBuilder_ != null) {
                    return txBuilder_.getMessageOrBuilder();
                } else {
                    return tx_ == null ?
                            TrezorType.TransactionType.getDefaultInstance() : tx_;
                }
            }
            private com.google.protobuf.SingleFieldBuilderV3<
                    TrezorType.TransactionType, TrezorType.TransactionType.Builder, TrezorType.TransactionTypeOrBuilder> 
                    getTxFieldBuilder() {
                if (txBuilder_ == null) {
                    txBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            TrezorType.TransactionType, TrezorType.TransactionType.Builder, TrezorType.TransactionTypeOrBuilder>(
                                    getTx(),
                                    getParentForChildren(),
                                    isClean());
                    tx_ = null;
                }
                return txBuilder_;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        private static final TrezorMessage.TxAck DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TrezorMessage.TxAck();
        }

        public static TrezorMessage.TxAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Deprecated public static final com.google.protobuf.Parser<TxAck>
                PARSER = new com.google.protobuf.AbstractParser<TxAck>() {
            @java.lang.Override
            public TxAck parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TxAck(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<TxAck> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<TxAck> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public TrezorMessage.TxAck getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }
}
