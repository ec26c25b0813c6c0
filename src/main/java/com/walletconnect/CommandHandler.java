package com.walletconnect;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.util.Utils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Exchanges wallet messages with the device inside the session the CommandPresenter opened. A
 * message crosses the link as a frame: "##", its MessageType id (2 bytes), the payload length
 * (4 bytes, big endian) and the protobuf payload. Each reply is handed to the hook of its kind;
 * replies that are neither failures nor cancels also reach onResponse. A button request is
 * acknowledged at once.
 */
public class CommandHandler {
    public static final int HEADER_LENGTH = 8;

    public final BaseView view;
    public final CommandPresenter presenter;

    public CommandHandler(BaseView view) {
        this(view, new CommandPresenter());
    }

    public CommandHandler(BaseView view, CommandPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public void openSession(CommandPresenter.CommandCallback callback) {
        presenter.openSession(callback);
    }

    public void closeSession() {
        presenter.closeSession();
    }

    /**
     * Sends a request; a quiet request's replies are not passed on to the view's onMessage.
     */
    public void sendMessage(final Message request, final boolean quiet) {
        presenter.sendWalletMessage(encode(request), new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                Message reply = result == CommandPresenter.CommandResult.SUCCESS ? decode(session.getData()) : null;
                if (reply == null) {
                    onRequestFailure(TrezorMessage.Failure.newBuilder()
                            .setCode(TrezorType.FailureType.Failure_UnexpectedMessage)
                            .setMessage(String.valueOf(result)).build(), request);
                    return;
                }
                dispatch(reply, request, quiet);
            }
        });
    }

    public void requestPublicKey(HdKeyPath path) {
        sendMessage(TrezorMessage.GetPublicKey.newBuilder().addAllAddressN(path.toList()).build(), false);
    }

    /**
     * Answers a PIN matrix request: the device then goes on with the request that asked for it.
     */
    public void sendPin(String pin, Message request) {
        sendMessage(TrezorMessage.PinMatrixAck.newBuilder().setPin(pin).build(), false);
    }

    public void cancelPin(Message request) {
        sendMessage(TrezorMessage.Cancel.getDefaultInstance(), false);
    }

    private void dispatch(Message reply, Message request, boolean quiet) {
        switch (getMessageType(reply)) {
            case MessageType_Failure:
                onRequestFailure((TrezorMessage.Failure) reply, request);
                return;
            case MessageType_Cancel:
                onCancel((TrezorMessage.Cancel) reply, request);
                return;
            case MessageType_PublicKey:
                onPublicKey((TrezorMessage.PublicKey) reply);
                break;
            case MessageType_ButtonRequest:
                // The device goes on once its button is pressed; the answer comes to the ack.
                sendMessage(TrezorMessage.ButtonAck.getDefaultInstance(), quiet);
                break;
            case MessageType_PinMatrixRequest:
                if (view instanceof TrezorReplyCallbacks) {
                    ((TrezorReplyCallbacks) view).onPinMatrixRequest((TrezorMessage.PinMatrixRequest) reply, request);
                }
                break;
            case MessageType_PassphraseRequest:
                if (view instanceof TrezorReplyCallbacks) {
                    ((TrezorReplyCallbacks) view).onPassphraseRequest((TrezorMessage.PassphraseRequest) reply, request);
                }
                break;
            case MessageType_MessageSignature:
                if (view instanceof TrezorReplyCallbacks) {
                    ((TrezorReplyCallbacks) view).onMessageSigned((TrezorMessage.MessageSignature) reply);
                }
                break;
            case MessageType_EthereumMessageSignature:
                if (view instanceof TrezorReplyCallbacks) {
                    ((TrezorReplyCallbacks) view).onEthereumMessageSigned((TrezorMessage.EthereumMessageSignature) reply);
                }
                break;
            default:
                break;
        }
        if (!quiet) {
            view.onMessage(reply);
        }
        onResponse(reply, request);
    }

    public void onResponse(Message incoming, Message outgoing) {
    }

    public void onPublicKey(TrezorMessage.PublicKey key) {
        if (view instanceof TrezorReplyCallbacks) {
            ((TrezorReplyCallbacks) view).onPublicKey(key);
        }
    }

    public void onFailure(TrezorMessage.Failure failure) {
        view.onFailure(failure);
    }

    /**
     * The device turned a request down.
     */
    public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
        onFailure(failure);
    }

    /**
     * The request was cancelled on the device: told as an ActionCancelled failure.
     */
    public void onCancel(TrezorMessage.Cancel cancel, Message request) {
        onRequestFailure(TrezorMessage.Failure.newBuilder().setCode(TrezorType.FailureType.Failure_ActionCancelled).build(), request);
    }

    /**
     * The device's own text, else the failure's kind.
     */
    public String getFailureMessage(TrezorMessage.Failure failure) {
        if (failure == null) {
            return "";
        }
        return !Utils.isNullOrEmpty(failure.getMessage()) ? failure.getMessage() : failure.getCode().name();
    }

    public static TrezorMessage.MessageType getMessageType(Message message) {
        return TrezorMessage.MessageType.valueOf("MessageType_" + message.getDescriptorForType().getName());
    }

    public static byte[] encode(Message message) {
        byte[] payload = message.toByteArray();
        return ByteBuffer.allocate(HEADER_LENGTH + payload.length).put((byte) '#').put((byte) '#')
                .putShort((short) getMessageType(message).getNumber()).putInt(payload.length).put(payload).array();
    }

    /**
     * Null for a frame that is cut short or names no known message.
     */
    public static Message decode(byte[] frame) {
        if (frame == null || frame.length < HEADER_LENGTH || frame[0] != '#' || frame[1] != '#') {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        TrezorMessage.MessageType type = TrezorMessage.MessageType.forNumber(buffer.getShort(2) & 0xffff);
        int length = buffer.getInt(4);
        if (type == null || length < 0 || frame.length < HEADER_LENGTH + length) {
            return null;
        }
        try {
            Class<?> messageClass = Class.forName(TrezorMessage.class.getName() + "$" + type.name().substring("MessageType_".length()));
            Method parseFrom = messageClass.getMethod("parseFrom", byte[].class);
            return (Message) parseFrom.invoke(null, (Object) Arrays.copyOfRange(frame, HEADER_LENGTH, HEADER_LENGTH + length));
        } catch (Exception e) {
            return null;
        }
    }
}
