package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Drives the device for a screen that listens with a DeviceEventListener: writes a firmware file
 * to a device in upgrade mode, piece by piece (progress in percent), ended by its SHA-256 (status
 * STATUS_UPGRADED once the device took it), and answers the device's PIN requests. The device's replies reach the listener.
 */
public class DeviceManager {
    /** Bytes written per FLASH frame (the frame size is not named anywhere here). */
    public static final int CHUNK_SIZE = 1024;
    /** The status told once the device has taken the whole firmware. */
    public static final int STATUS_UPGRADED = 1;

    public final DeviceEventListener listener;
    public final CommandPresenter presenter;
    public final CommandHandler handler;

    public DeviceManager(DeviceEventListener listener) {
        this.listener = listener;
        this.presenter = new CommandPresenter();
        this.handler = new CommandHandler(new ListenerView(), presenter);
    }

    /**
     * Reads the whole file, then writes it; a read error or a refused piece ends in onUploadFailure.
     */
    public void uploadFirmware(InputStream in) {
        byte[] firmware;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            firmware = out.toByteArray();
        } catch (IOException e) {
            listener.onUploadFailure();
            return;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        if (firmware.length == 0) {
            listener.onUploadFailure();
            return;
        }
        listener.onProgress(0);
        writeFrom(firmware, 0);
    }

    private void writeFrom(final byte[] firmware, int offset) {
        final int end = Math.min(firmware.length, offset + CHUNK_SIZE);
        byte[] chunk = new byte[end - offset];
        System.arraycopy(firmware, offset, chunk, 0, chunk.length);
        presenter.flash(chunk, new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        listener.onProgress((int) (end * 100L / firmware.length));
                        if (end < firmware.length) {
                            writeFrom(firmware, end);
                        } else {
                            finish(firmware);
                        }
                        return;
                    case DISCONNECTED:
                        listener.onDisconnected();
                        return;
                    default:
                        listener.onUploadFailure();
                }
            }
        });
    }

    /** The last piece is written: the firmware's SHA-256 ends the upload, and the device tells whether it took it. */
    private void finish(byte[] firmware) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(firmware);
        } catch (NoSuchAlgorithmException e) {
            listener.onUploadFailure();
            return;
        }
        presenter.finishUpload(hash, new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        listener.onStatusChanged(STATUS_UPGRADED);
                        return;
                    case DISCONNECTED:
                        listener.onDisconnected();
                        return;
                    default:
                        listener.onUploadFailure();
                }
            }
        });
    }

    public void sendPin(String pin, Message request) {
        handler.sendPin(pin, request);
    }

    public void cancelPin(Message request) {
        handler.cancelPin(request);
    }

    /** Hands the device's replies on to the listener. */
    private class ListenerView implements TrezorReplyCallbacks {
        @Override
        public void onMessage(Message message) {
            listener.onMessage(message);
        }

        @Override
        public void onFailure(TrezorMessage.Failure failure) {
            listener.onFailure(failure);
        }

        @Override
        public void onFailureNotified(TrezorMessage.Failure failure) {
            listener.onFailureReceived(failure);
        }

        @Override
        public void onFailureRetry(TrezorMessage.Failure failure) {
            listener.onFailureReceived2(failure);
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onEthereumMessageSigned(TrezorMessage.EthereumMessageSignature signature) {
            listener.onEthereumMessageSignature(signature);
        }

        @Override
        public void onMessageSigned(TrezorMessage.MessageSignature signature) {
            listener.onMessageSignature(signature);
        }

        @Override
        public void onPassphraseRequest(TrezorMessage.PassphraseRequest request, Message message) {
            listener.onPassphraseRequest(request, message);
        }

        @Override
        public void onPinMatrixRequest(TrezorMessage.PinMatrixRequest request, Message message) {
            listener.onPinMatrixRequest(request, message);
        }

        @Override
        public void onPublicKey(TrezorMessage.PublicKey publicKey) {
            listener.onPublicKey(publicKey);
        }

        @Override
        public void onTronMessageSigned(TrezorMessage.TronMessageSignature signature) {
            listener.onTronMessageSignature(signature);
        }

        @Override
        public void onTronSigned(TrezorMessage.TronSignature signature) {
            listener.onTronSignature(signature);
        }
    }
}
