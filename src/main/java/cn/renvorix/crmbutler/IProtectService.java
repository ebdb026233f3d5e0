/*
 * Defines the two calls a caller makes on the protect service across a binder. It has a Binder
 * stub that the service extends and a proxy that callers get from asInterface. reset takes no
 * arguments, and update sends a title and a content string. The stub and the proxy share one
 * interface descriptor and two transaction codes, and they write and read the arguments in the
 * same order.
 */
package cn.renvorix.crmbutler;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 保护服务接口 (hand-written in the shape aidl generates): the screens tell ProtectService whether
 * the app is in the foreground (reset) or what the background notification shows (update).
 */
public interface IProtectService extends IInterface {

    void reset() throws RemoteException;

    void update(String title, String content) throws RemoteException;

    abstract class ProtectServiceStub extends Binder implements IProtectService {
        private static final String DESCRIPTOR = "cn.renvorix.crmbutler.IProtectService";
        /**
         * Codes below FIRST_CALL_TRANSACTION are reserved by the system, and these two must be the
         * same on the stub and the proxy side.
         */
        private static final int TRANSACTION_RESET = IBinder.FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_UPDATE = IBinder.FIRST_CALL_TRANSACTION + 1;

        public ProtectServiceStub() {
            // Registering the stub under DESCRIPTOR is what lets queryLocalInterface return it
            // within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local stub when the service runs in this process, otherwise a proxy over the binder.
         */
        public static IProtectService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IProtectService) {
                return (IProtectService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code, such as the binder's built-in ones, goes to Binder's default
            // handling.
            if (code == TRANSACTION_RESET || code == TRANSACTION_UPDATE) {
                // enforceInterface checks the token the proxy wrote first; the two strings are
                // then read in the order written: title, then content.
                data.enforceInterface(DESCRIPTOR);
                if (code == TRANSACTION_RESET) {
                    reset();
                } else {
                    update(data.readString(), data.readString());
                }
                // Writes the no-exception header that the proxy's readException expects.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProtectService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void reset() throws RemoteException {
                call(TRANSACTION_RESET, null, null);
            }

            @Override
            public void update(String title, String content) throws RemoteException {
                call(TRANSACTION_UPDATE, title, content);
            }

            /**
             * Makes a blocking call with flags 0: transact waits for the reply, and readException
             * rethrows any exception the remote side reported. Both parcels are recycled in
             * finally, even when transact throws.
             */
            private void call(int code, String title, String content) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_UPDATE) {
                        data.writeString(title);
                        data.writeString(content);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
