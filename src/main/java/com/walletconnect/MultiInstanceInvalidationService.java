/*
 * Binder interface through which database instances register a callback with a shared service,
 * receive an integer client id, and broadcast the names of changed tables to the other instances.
 * Stub receives transactions and dispatches them to the implementation; Proxy2 runs on the
 * caller's side and marshals each call into a Parcel. Codes 1, 2 and 3 mean register, unregister
 * and broadcast, and both sides must write and read the descriptor string and arguments in the
 * same order.
 */
package com.walletconnect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    /**
     * The proxy sends this one-way, so it returns without waiting and nothing is reported back
     * from the receiver.
     */
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    /**
     * The returned id is what callers later pass to unregisterClient and broadcastInvalidation.
     */
    int registerClient(MultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    void unregisterClient(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;

    public static abstract class Stub extends Binder implements MultiInstanceInvalidationService {
        /**
         * Used by asInterface when the binder belongs to another process; each method packs its
         * arguments and calls transact on the remote binder.
         */
        public static class Proxy2 implements MultiInstanceInvalidationService {
            public IBinder remote;

            public Proxy2(IBinder remote2) {
                this.remote = remote2;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The token goes first so the receiver's enforceInterface check passes; the
                    // int then string array order matches the reads in onTransact.
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(clientId);
                    data.writeStringArray(tables);
                    // one-way call, no reply expected
                    this.remote.transact(3, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public int registerClient(MultiInstanceInvalidationCallback callback, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // A null callback is sent as a null binder, which Stub.asInterface turns back
                    // into null on the receiving side.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeString(name);
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the receiver wrote, and must come before readInt
                    // because the result follows the exception marker.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels go back to the pool in finally, so they are released even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterClient(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(clientId);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process return it directly, avoiding the proxy.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        /**
         * Returns null for a null binder, the local object when one is attached, and otherwise a
         * Proxy2 wrapping the binder.
         */
        public static MultiInstanceInvalidationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            if (iin == null || !(iin instanceof MultiInstanceInvalidationService)) {
                return new Proxy2(obj);
            }
            return (MultiInstanceInvalidationService) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code == 3) {
                        data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                        // Nothing is written to reply because the proxy sends this code one-way
                        // without a reply parcel.
                        broadcastInvalidation(data.readInt(), data.createStringArray());
                        return true;
                    } else if (code != 1598968902) {
                        // Unknown codes fall back to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                    } else {
                        // interface descriptor query
                        reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                        return true;
                    }
                } else {
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // Reads the binder then the int, the order Proxy2.unregisterClient writes
                    // them.
                    unregisterClient(MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                }
            } else {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int _result = registerClient(MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
                // Writes the no-exception marker before the result, matching the proxy's
                // readException followed by readInt.
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
        }
    }
}
