/*
 * Defines a Binder IPC contract for adding, removing, pausing and resuming listener callbacks and
 * Message tasks across processes. A client turns an IBinder into an MqttService with
 * Stub.asInterface and gets either the local object or a Proxy. Each Proxy method writes the
 * interface token, its arguments and a numeric code into a Parcel and calls transact. On the
 * service side, Stub.onTransact reads them back in the same order and calls the matching abstract
 * method. Codes 1 to 8 and the argument order are shared by Proxy and onTransact, so both must
 * change together.
 */
package com.tencent.tpns.mqttchannel.core.common.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tpns.mqttchannel.core.common.model.Message;

/**
 * Every method can throw RemoteException because on the client it runs through a Binder
 * transaction; in declaration order the eight methods map to transaction codes 1 to 8.
 */
public interface MqttService extends IInterface {
    void addListener(Callback listener)
            throws RemoteException;

    void removeListener(Callback listener)
            throws RemoteException;

    void pauseListener(Callback listener)
            throws RemoteException;

    void resumeListener(Callback listener)
            throws RemoteException;

    /**
     * The four task methods send the Message as an int presence flag followed by its parcel body,
     * so a null message reaches the service side as null.
     */
    void addTask(Message message, Callback callback)
            throws RemoteException;

    void removeTask(Message message, Callback callback)
            throws RemoteException;

    void pauseTask(Message message, Callback callback)
            throws RemoteException;

    void resumeTask(Message message, Callback callback)
            throws RemoteException;

    /**
     * Service-side base: a subclass implements the eight methods, and incoming calls reach them
     * through onTransact.
     */
    abstract class Stub extends Binder implements MqttService {

        /**
         * Proxy writes this exact token and onTransact checks it, so changing it on one side only
         * makes enforceInterface reject every call with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.tencent.tpns.mqttchannel.core.common.inf.IMqttService";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // returns it directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local Stub when the binder lives in this
         * process, so calls skip parceling. Any other binder is wrapped in a new Proxy.
         */
        public static MqttService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterfaceQueryLocalInterface != null && (iInterfaceQueryLocalInterface instanceof MqttService)) {
                return (MqttService) iInterfaceQueryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            Message message = null;
            switch (i) {
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    addListener(Callback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    removeListener(Callback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    pauseListener(Callback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    resumeListener(Callback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    // A nonzero flag means a Message body follows and Message.CREATOR rebuilds it,
                    // while zero means null. The callback binder is read only after that, matching
                    // Proxy's write order.
                    addTask(parcel.readInt() != 0 ? Message.CREATOR.createFromParcel(parcel) : null, Callback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    removeTask(parcel.readInt() != 0 ? Message.CREATOR.createFromParcel(parcel) : null, Callback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 7:
                    parcel.enforceInterface(DESCRIPTOR);
                    pauseTask(parcel.readInt() != 0 ? Message.CREATOR.createFromParcel(parcel) : null, Callback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 8:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Same decoding as codes 5 to 7, written with the message variable declared at
                    // the top instead of an inline conditional.
                    if (parcel.readInt() != 0) {
                        message = Message.CREATOR.createFromParcel(parcel);
                    }
                    resumeTask(message, Callback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                // This value is IBinder.INTERFACE_TRANSACTION; the request carries no interface
                // token, so no enforceInterface check is made.
                case 1598968902:
                    // interface transaction: reply with the descriptor
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * Client-side object that marshals each call into a transaction on mRemote; it holds no
         * per-call state beyond the binder.
         */
        public static class Proxy implements MqttService {
            /**
             * Process-wide fallback returned by Stub.getDefaultImpl; when one is set, it receives
             * any call whose transact returned false.
             */
            public static MqttService sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void addListener(Callback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    // Order matters: token, then arguments, then transact with flags 0, a
                    // synchronous call that blocks until the reply is written. If transact returns
                    // true or no default implementation exists, readException rethrows any
                    // exception the service wrote. Otherwise the same call is repeated on the
                    // default implementation.
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(1, parcelObtain, parcelObtain2, 0) || MqttService.Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        MqttService.Stub.getDefaultImpl().addListener(callback);
                    }
                } finally {
                    // Recycling both parcels in finally returns them to the pool even when
                    // transact or readException throws.
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void removeListener(Callback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(2, parcelObtain, parcelObtain2, 0) || MqttService.Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        MqttService.Stub.getDefaultImpl().removeListener(callback);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void pauseListener(Callback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(3, parcelObtain, parcelObtain2, 0) || MqttService.Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        MqttService.Stub.getDefaultImpl().pauseListener(callback);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void resumeListener(Callback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(4, parcelObtain, parcelObtain2, 0) || MqttService.Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        MqttService.Stub.getDefaultImpl().resumeListener(callback);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void addTask(Message message, Callback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the Message body, or only 0 for null, matching the flag
                    // check in onTransact case 5.
                    if (message != null) {
                        parcelObtain.writeInt(1);
                        message.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(5, parcelObtain, parcelObtain2, 0) || MqttService.Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        MqttService.Stub.getDefaultImpl().addTask(message, callback);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void removeTask(Message message, Callback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        parcelObtain.writeInt(1);
                        message.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(6, parcelObtain, parcelObtain2, 0) || MqttService.Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        MqttService.Stub.getDefaultImpl().removeTask(message, callback);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void pauseTask(Message message, Callback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        parcelObtain.writeInt(1);
                        message.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(7, parcelObtain, parcelObtain2, 0) || MqttService.Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        MqttService.Stub.getDefaultImpl().pauseTask(message, callback);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void resumeTask(Message message, Callback callback) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        parcelObtain.writeInt(1);
                        message.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    parcelObtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(8, parcelObtain, parcelObtain2, 0) || MqttService.Stub.getDefaultImpl() == null) {
                        parcelObtain2.readException();
                    } else {
                        MqttService.Stub.getDefaultImpl().resumeTask(message, callback);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }

        /**
         * Returns whatever Proxy.sDefaultImpl currently holds; while it is null, every Proxy
         * method relies solely on the reply parcel.
         */
        public static MqttService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
